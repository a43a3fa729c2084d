/*
 * Holds typed references to the views of the order trip layout and the two view models it binds
 * to: an OrderTripViewModel and the shared MainViewModel. The static inflate and bind factories
 * pass the layout id to ViewDataBinding, which builds the concrete subclass. That subclass
 * supplies the views through the constructor and implements the abstract setters that store the
 * models and schedule a rebind.
 */
package eu.velromex.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import eu.velromex.client.R;
import eu.velromex.client.main.MainViewModel;
import eu.velromex.client.main.order.trip.OrderTripViewModel;
import eu.velromex.client.utils.trail.RouteOverlayView;

public abstract class FragmentOrderTripBinding extends ViewDataBinding {
  @NonNull
  public final View alignmentView;

  @NonNull
  public final LinearLayout destinationBubbleLayout;

  /**
   * A nested binding for the driver card layout, so its views are reached through this object
   * rather than directly from this class.
   */
  @NonNull
  public final DriverSelectedItemBinding layoutDriver;

  @NonNull
  public final LinearLayout layoutDriverCard;

  @NonNull
  public final ConstraintLayout mainContainer;

  @NonNull
  public final FrameLayout mapFrameLayout;

  @NonNull
  public final FrameLayout mapMarkers;

  @NonNull
  public final RouteOverlayView mapOverlayView;

  @NonNull
  public final LinearLayout pickupBubbleLayout;

  @NonNull
  public final CoordinatorLayout snackbarWarningRoot;

  /**
   * Written by the subclass's setViewModel and returned by getViewModel; null until it is first
   * set.
   */
  @Bindable
  protected OrderTripViewModel mViewModel;

  @Bindable
  protected MainViewModel mMainViewModel;

  /**
   * The subclass passes views taken from the inflated layout, including the already built nested
   * driver binding.
   */
  protected FragmentOrderTripBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View alignmentView, LinearLayout destinationBubbleLayout,
      DriverSelectedItemBinding layoutDriver, LinearLayout layoutDriverCard,
      ConstraintLayout mainContainer, FrameLayout mapFrameLayout, FrameLayout mapMarkers,
      RouteOverlayView mapOverlayView, LinearLayout pickupBubbleLayout,
      CoordinatorLayout snackbarWarningRoot) {
    super(_bindingComponent, _root, _localFieldCount);
    this.alignmentView = alignmentView;
    this.destinationBubbleLayout = destinationBubbleLayout;
    this.layoutDriver = layoutDriver;
    this.layoutDriverCard = layoutDriverCard;
    this.mainContainer = mainContainer;
    this.mapFrameLayout = mapFrameLayout;
    this.mapMarkers = mapMarkers;
    this.mapOverlayView = mapOverlayView;
    this.pickupBubbleLayout = pickupBubbleLayout;
    this.snackbarWarningRoot = snackbarWarningRoot;
  }

  /**
   * Implemented by the concrete binding; passing null unbinds the trip model.
   */
  public abstract void setViewModel(@Nullable OrderTripViewModel viewModel);

  @Nullable
  public OrderTripViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setMainViewModel(@Nullable MainViewModel mainViewModel);

  @Nullable
  public MainViewModel getMainViewModel() {
    return mMainViewModel;
  }

  @NonNull
  public static FragmentOrderTripBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default DataBindingComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentOrderTripBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.fragment_order_trip; attachToRoot decides whether the new tree is added to
    // root.
    return ViewDataBinding.<FragmentOrderTripBinding>inflateInternal(inflater, R.layout.fragment_order_trip, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentOrderTripBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentOrderTripBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the caller must attach the returned root view.
    return ViewDataBinding.<FragmentOrderTripBinding>inflateInternal(inflater, R.layout.fragment_order_trip, null, false, component);
  }

  public static FragmentOrderTripBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentOrderTripBinding bind(@NonNull View view, @Nullable Object component) {
    // Valid only for a view tree inflated from fragment_order_trip, since the cast depends on the
    // binding made for that layout.
    return (FragmentOrderTripBinding)bind(component, view, R.layout.fragment_order_trip);
  }
}
