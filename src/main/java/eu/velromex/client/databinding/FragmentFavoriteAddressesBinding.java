/*
 * Data-binding base for the favorite-addresses screen. It exposes the list, the empty text and the
 * title, and holds the view model that the layout expressions read. Every static inflate and bind
 * overload funnels into the ViewDataBinding library, which creates the concrete subclass for this
 * layout and returns it cast to this type. The view model is only ever set through the subclass's
 * setViewModel, which also schedules a rebind.
 */
package eu.velromex.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import eu.velromex.client.R;
import eu.velromex.client.main.menu.favaddresses.FavoriteAddressesViewModel;

/**
 * Base type for the fragment_favorite_addresses layout; the concrete wiring lives in
 * FragmentFavoriteAddressesBindingImpl, which shows emptyTv while the view model's list is empty.
 */
public abstract class FragmentFavoriteAddressesBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView addressesList;

  @NonNull
  public final TextView emptyTv;

  @NonNull
  public final TextView title;

  /**
   * Read by the subclass on every rebind; its listEmpty shows emptyTv.
   */
  @Bindable
  protected FavoriteAddressesViewModel mViewModel;

  /**
   * _localFieldCount tells the library how many observable values the subclass listens to; the
   * subclass passes 1.
   */
  protected FragmentFavoriteAddressesBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView addressesList, TextView emptyTv, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addressesList = addressesList;
    this.emptyTv = emptyTv;
    this.title = title;
  }

  /**
   * Implementations must store the model in mViewModel and schedule a rebind; assigning the field
   * alone would leave the views unchanged.
   */
  public abstract void setViewModel(@Nullable FavoriteAddressesViewModel viewModel);

  @Nullable
  public FavoriteAddressesViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentFavoriteAddressesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Overloads without a component use DataBindingUtil's default component, so both paths produce
    // the same binding.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFavoriteAddressesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and binds it in one step; attachToRoot is passed
    // through, so with true the root is added to the given parent.
    return (FragmentFavoriteAddressesBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_favorite_addresses, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentFavoriteAddressesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFavoriteAddressesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (FragmentFavoriteAddressesBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_favorite_addresses, null, false, component);
  }

  /**
   * For a view already inflated from this layout; bind looks for no other layout.
   */
  public static FragmentFavoriteAddressesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentFavoriteAddressesBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the library which generated binding to build for this view.
    return (FragmentFavoriteAddressesBinding)bind(component, view, R.layout.fragment_favorite_addresses);
  }
}
