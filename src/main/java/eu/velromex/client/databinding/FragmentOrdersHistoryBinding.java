/*
 * Declares the typed view handles and the view-model slot for the orders-history layout, along
 * with static helpers that inflate or bind that layout and return its binding. The view fields are
 * fixed at construction. The view model is assigned through the abstract setViewModel, which the
 * concrete subclass implements, and read back through getViewModel.
 */
package eu.velromex.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;

import eu.velromex.client.R;
import eu.velromex.client.main.menu.ordershistory.OrdersHistoryViewModel;
import eu.velromex.library.widget.FullPageError;

public abstract class FragmentOrdersHistoryBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout blockedDriversLayout;

  @NonNull
  public final FullPageError fullPageError;

  @NonNull
  public final RecyclerView ordersList;

  @NonNull
  public final View separator;

  @NonNull
  public final ShimmerFrameLayout shimmerContainer;

  @NonNull
  public final TextView textviewBlockedClients;

  @NonNull
  public final TextView textviewEmpty;

  @Bindable
  protected OrdersHistoryViewModel mViewModel;

  /**
   * Receives views already located and cast by the subclass; _localFieldCount is how many
   * observable sources that subclass can register.
   */
  protected FragmentOrdersHistoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout blockedDriversLayout, FullPageError fullPageError, RecyclerView ordersList,
      View separator, ShimmerFrameLayout shimmerContainer, TextView textviewBlockedClients,
      TextView textviewEmpty) {
    super(_bindingComponent, _root, _localFieldCount);
    this.blockedDriversLayout = blockedDriversLayout;
    this.fullPageError = fullPageError;
    this.ordersList = ordersList;
    this.separator = separator;
    this.shimmerContainer = shimmerContainer;
    this.textviewBlockedClients = textviewBlockedClients;
    this.textviewEmpty = textviewEmpty;
  }

  public abstract void setViewModel(@Nullable OrdersHistoryViewModel viewModel);

  @Nullable
  public OrdersHistoryViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentOrdersHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentOrdersHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentOrdersHistoryBinding>inflateInternal(inflater, R.layout.fragment_orders_history, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentOrdersHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentOrdersHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentOrdersHistoryBinding>inflateInternal(inflater, R.layout.fragment_orders_history, null, false, component);
  }

  @NonNull
  public static FragmentOrdersHistoryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentOrdersHistoryBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from fragment_orders_history.
    return (FragmentOrdersHistoryBinding)bind(component, view, R.layout.fragment_orders_history);
  }
}
