/*
 * Gives typed access to the views of the transfers list layout, among them the tab and chip
 * filters, the list, a loading shimmer and an error page, and to one bindable
 * TransfersListViewModel. The inflate and bind overloads without a component pass
 * DataBindingUtil's default component to the overloads that take one, and those hand
 * R.layout.fragment_transfers_list to ViewDataBinding. View references are set once in the
 * constructor. The view model is replaced only through the abstract setViewModel.
 */
package eu.velromex.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.tabs.TabLayout;

import eu.velromex.client.R;
import eu.velromex.client.main.transfer.list.TransfersListViewModel;
import eu.velromex.library.widget.CategoryHeaderView;
import eu.velromex.library.widget.FullPageError;

public abstract class FragmentTransfersListBinding extends ViewDataBinding {
  @NonNull
  public final Chip chip;

  @NonNull
  public final ChipGroup deleteFilters;

  @NonNull
  public final FullPageError errorLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ShimmerFrameLayout shimmerContainer;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final CategoryHeaderView transferCategory;

  /**
   * Stored by the subclass's setViewModel; null until one is set, and getViewModel returns it
   * unchanged.
   */
  @Bindable
  protected TransfersListViewModel mViewModel;

  protected FragmentTransfersListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Chip chip, ChipGroup deleteFilters, FullPageError errorLayout,
      RecyclerView recyclerView, ShimmerFrameLayout shimmerContainer, TabLayout tabLayout,
      CategoryHeaderView transferCategory) {
    // The local field count is the number of observable inputs the subclass watches, numbered from
    // zero.
    super(_bindingComponent, _root, _localFieldCount);
    this.chip = chip;
    this.deleteFilters = deleteFilters;
    this.errorLayout = errorLayout;
    this.recyclerView = recyclerView;
    this.shimmerContainer = shimmerContainer;
    this.tabLayout = tabLayout;
    this.transferCategory = transferCategory;
  }

  /**
   * Implementations store the view model and schedule a rebind; null is accepted.
   */
  public abstract void setViewModel(@Nullable TransfersListViewModel viewModel);

  @Nullable
  public TransfersListViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentTransfersListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTransfersListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates fragment_transfers_list, attaching it to root only when attachToRoot is true, and
    // returns the binding for the new tree.
    return ViewDataBinding.<FragmentTransfersListBinding>inflateInternal(inflater, R.layout.fragment_transfers_list, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentTransfersListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTransfersListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false returns the tree detached, with its root layout params
    // not resolved against a parent.
    return ViewDataBinding.<FragmentTransfersListBinding>inflateInternal(inflater, R.layout.fragment_transfers_list, null, false, component);
  }

  public static FragmentTransfersListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentTransfersListBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast depends on the view coming from fragment_transfers_list, since the layout id
    // selects which binding class is built for it.
    return (FragmentTransfersListBinding)bind(component, view, R.layout.fragment_transfers_list);
  }
}
