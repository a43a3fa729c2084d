/*
 * Holds typed references to the views of the order start layout and the two view models it binds
 * to: an OrderStartViewModel and the shared MainViewModel. Instances come only through the static
 * inflate and bind factories, which hand the layout id to ViewDataBinding so that it builds the
 * matching concrete subclass. That subclass supplies the view references through the constructor
 * and implements the abstract setters, which store the models in the protected fields and schedule
 * a rebind. The getters just return whatever the setters last stored.
 */
package eu.velromex.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import eu.velromex.client.R;
import eu.velromex.client.main.MainViewModel;
import eu.velromex.client.main.order.start.OrderStartViewModel;
import eu.velromex.client.utils.trail.RouteOverlayView;
import eu.velromex.client.widget.RequestBottomSheet;

public abstract class FragmentOrderStartBinding extends ViewDataBinding {
  /**
   * Each view field is final and filled once by the constructor, so it stays valid for the life of
   * this binding and never points at a replaced view.
   */
  @NonNull
  public final FloatingActionButton backFb;

  @NonNull
  public final RelativeLayout bannerLayout;

  @NonNull
  public final ImageView bkgImg;

  @NonNull
  public final FrameLayout bottomSheetCollapsedShadow;

  @NonNull
  public final FloatingActionButton centerCameraFb;

  @NonNull
  public final FloatingActionButton centerLocationFb;

  @NonNull
  public final LinearLayout destinationBubbleLayout;

  @NonNull
  public final TextView discountBanner;

  @NonNull
  public final ImageView imgLocation;

  @NonNull
  public final CoordinatorLayout mainContainer;

  @NonNull
  public final FrameLayout mapFrameLayout;

  @NonNull
  public final FrameLayout mapMarkers;

  @NonNull
  public final RouteOverlayView mapOverlayView;

  @NonNull
  public final LinearLayout middleLayout;

  @NonNull
  public final ConstraintLayout movingLayout;

  @NonNull
  public final TextView pickupAddrTv;

  @NonNull
  public final LinearLayout pickupBubbleLayout;

  @NonNull
  public final RelativeLayout pickupLayout;

  @NonNull
  public final ImageView pin;

  @NonNull
  public final ConstraintLayout pinLayout;

  @NonNull
  public final LinearLayout promoBanner;

  @NonNull
  public final TextView promoVoucherBanner;

  @NonNull
  public final RequestBottomSheet requestBottomSheet;

  @NonNull
  public final RelativeLayout rightButtons;

  @NonNull
  public final ImageButton searchPickupIb;

  @NonNull
  public final LinearLayout searchPickupLinearLayout;

  @NonNull
  public final View shadow;

  @NonNull
  public final CoordinatorLayout snackbarWarningRoot;

  @Bindable
  protected OrderStartViewModel mModel;

  /**
   * Same pattern for the shared main view model, set through setMainViewModel.
   */
  @Bindable
  protected MainViewModel mMainViewModel;

  /**
   * The concrete subclass calls this with views already looked up from the inflated layout;
   * _localFieldCount is the number of observable slots the subclass registers.
   */
  protected FragmentOrderStartBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FloatingActionButton backFb, RelativeLayout bannerLayout, ImageView bkgImg,
      FrameLayout bottomSheetCollapsedShadow, FloatingActionButton centerCameraFb,
      FloatingActionButton centerLocationFb, LinearLayout destinationBubbleLayout,
      TextView discountBanner, ImageView imgLocation, CoordinatorLayout mainContainer,
      FrameLayout mapFrameLayout, FrameLayout mapMarkers, RouteOverlayView mapOverlayView,
      LinearLayout middleLayout, ConstraintLayout movingLayout, TextView pickupAddrTv,
      LinearLayout pickupBubbleLayout, RelativeLayout pickupLayout, ImageView pin,
      ConstraintLayout pinLayout, LinearLayout promoBanner, TextView promoVoucherBanner,
      RequestBottomSheet requestBottomSheet, RelativeLayout rightButtons,
      ImageButton searchPickupIb, LinearLayout searchPickupLinearLayout, View shadow,
      CoordinatorLayout snackbarWarningRoot) {
    // The base class must be built first, since it sets up the root view and the observable slot
    // storage that the field setters rely on.
    super(_bindingComponent, _root, _localFieldCount);
    this.backFb = backFb;
    this.bannerLayout = bannerLayout;
    this.bkgImg = bkgImg;
    this.bottomSheetCollapsedShadow = bottomSheetCollapsedShadow;
    this.centerCameraFb = centerCameraFb;
    this.centerLocationFb = centerLocationFb;
    this.destinationBubbleLayout = destinationBubbleLayout;
    this.discountBanner = discountBanner;
    this.imgLocation = imgLocation;
    this.mainContainer = mainContainer;
    this.mapFrameLayout = mapFrameLayout;
    this.mapMarkers = mapMarkers;
    this.mapOverlayView = mapOverlayView;
    this.middleLayout = middleLayout;
    this.movingLayout = movingLayout;
    this.pickupAddrTv = pickupAddrTv;
    this.pickupBubbleLayout = pickupBubbleLayout;
    this.pickupLayout = pickupLayout;
    this.pin = pin;
    this.pinLayout = pinLayout;
    this.promoBanner = promoBanner;
    this.promoVoucherBanner = promoVoucherBanner;
    this.requestBottomSheet = requestBottomSheet;
    this.rightButtons = rightButtons;
    this.searchPickupIb = searchPickupIb;
    this.searchPickupLinearLayout = searchPickupLinearLayout;
    this.shadow = shadow;
    this.snackbarWarningRoot = snackbarWarningRoot;
  }

  /**
   * Implemented by the concrete binding, which records the model and triggers a rebind; passing
   * null unbinds it.
   */
  public abstract void setModel(@Nullable OrderStartViewModel model);

  @Nullable
  public OrderStartViewModel getModel() {
    return mModel;
  }

  public abstract void setMainViewModel(@Nullable MainViewModel mainViewModel);

  @Nullable
  public MainViewModel getMainViewModel() {
    return mMainViewModel;
  }

  @NonNull
  public static FragmentOrderStartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default DataBindingComponent, so callers do not have to supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentOrderStartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.fragment_order_start and returns the binding class
    // registered for that layout; with attachToRoot false the view is sized for root but not added
    // to it.
    return ViewDataBinding.<FragmentOrderStartBinding>inflateInternal(inflater, R.layout.fragment_order_start, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentOrderStartBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the layout's root layout params are not resolved against a
    // container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentOrderStartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false attach give a detached view tree that the caller places itself.
    return ViewDataBinding.<FragmentOrderStartBinding>inflateInternal(inflater, R.layout.fragment_order_start, null, false, component);
  }

  public static FragmentOrderStartBinding bind(@NonNull View view) {
    // For an already inflated view tree, such as one whose root came from this layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentOrderStartBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view was inflated from fragment_order_start; a view from another
    // layout yields a different binding type.
    return (FragmentOrderStartBinding)bind(component, view, R.layout.fragment_order_start);
  }
}
