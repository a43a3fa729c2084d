/*
 * Declares the blocked-drivers screen's two views and the static entry points that inflate or bind
 * its layout; the binding logic itself is left to a subclass. Each inflate and bind overload
 * without a component fills in DataBindingUtil.getDefaultComponent() and forwards to the overload
 * that takes one. Those forms go through ViewDataBinding with R.layout.fragment_blocked_drivers.
 * The view model is stored here for the subclass to read, but only setViewModel in a subclass can
 * change it.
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
import eu.velromex.client.main.menu.ordershistory.blockeddrivers.BlockedDriversViewModel;

/**
 * Base type for the fragment_blocked_drivers layout; the concrete wiring lives in
 * FragmentBlockedDriversBindingImpl, which shows emptyTv while the view model's list is empty.
 */
public abstract class FragmentBlockedDriversBinding extends ViewDataBinding {
  /**
   * Final and assigned once in the constructor from the view the subclass mapped; no binding
   * expression writes to it.
   */
  @NonNull
  public final RecyclerView driversList;

  @NonNull
  public final TextView emptyTv;

  /**
   * Read by the subclass on every rebind; its listEmpty shows emptyTv.
   */
  @Bindable
  protected BlockedDriversViewModel mViewModel;

  /**
   * Both views must come from the same inflated layout; _localFieldCount reserves that many
   * observable slots in ViewDataBinding for the subclass's registrations.
   */
  protected FragmentBlockedDriversBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView driversList, TextView emptyTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.driversList = driversList;
    this.emptyTv = emptyTv;
  }

  public abstract void setViewModel(@Nullable BlockedDriversViewModel viewModel);

  @Nullable
  public BlockedDriversViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentBlockedDriversBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentBlockedDriversBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (FragmentBlockedDriversBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_blocked_drivers, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentBlockedDriversBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentBlockedDriversBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and attachToRoot false, the root view is returned detached and without layout
    // params from a container.
    return (FragmentBlockedDriversBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_blocked_drivers, null, false, component);
  }

  public static FragmentBlockedDriversBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentBlockedDriversBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id lets the framework pick the concrete binding for this layout, and the result
    // is cast to this base type.
    return (FragmentBlockedDriversBinding)bind(component, view, R.layout.fragment_blocked_drivers);
  }
}
