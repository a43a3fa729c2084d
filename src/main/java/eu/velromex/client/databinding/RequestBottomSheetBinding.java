/*
 * Declares typed, non-null references to the views of the request_bottom_sheet layout, together
 * with two bindable variables: an OrderStartViewModel and a MainViewModel. Callers get an instance
 * only through the static inflate or bind methods. These pass the layout resource to the
 * data-binding library and return the binding it builds. The constructor then sets each view field
 * once. Both variable setters are abstract, so the object returned at runtime decides what storing
 * a model does, while the getters just read the protected fields.
 */
package eu.velromex.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.tabs.TabLayout;

import eu.velromex.client.R;
import eu.velromex.client.main.MainViewModel;
import eu.velromex.client.main.order.start.OrderStartViewModel;
import eu.velromex.client.widget.LockableNestedScrollView;
import eu.velromex.client.widget.OrderBidsGroup;
import eu.velromex.client.widget.PreOrderItem;
import eu.velromex.client.widget.transfer.TransferForm;

public abstract class RequestBottomSheetBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout bodyExpandableArea;

  @NonNull
  public final FrameLayout bottomSheetContainer;

  @NonNull
  public final RelativeLayout buttonLoadingView;

  @NonNull
  public final RelativeLayout cardDestination;

  @NonNull
  public final OrderBidsGroup cardDrivers;

  @NonNull
  public final LinearLayout cardEstimations;

  @NonNull
  public final TextView destEt;

  @NonNull
  public final View dragIcon;

  @NonNull
  public final View dummySpacer;

  @NonNull
  public final View extraSpace;

  @NonNull
  public final TextView hasActiveTransferTv;

  @NonNull
  public final LinearLayout layoutComfort;

  @NonNull
  public final LinearLayout layoutPremium;

  @NonNull
  public final ProgressBar loadingIndicator;

  @NonNull
  public final Button nextBtn;

  @NonNull
  public final Button orderTaxiBtn;

  /**
   * Holds the binding of an included layout rather than a plain view, so the payment-method
   * section's own views and variables are reached through this nested object.
   */
  @NonNull
  public final PaymentMethodLayoutBinding paymentMethodLayout;

  @NonNull
  public final TextView pickupEt;

  @NonNull
  public final PreOrderItem rideComfortPreOrderItem;

  @NonNull
  public final PreOrderItem ridePremiumPreOrderItem;

  @NonNull
  public final View rowDriver1;

  @NonNull
  public final LockableNestedScrollView scrollView;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final MaterialCardView tabLayoutParent;

  @NonNull
  public final PreOrderItem taxiPreOrderItem;

  @NonNull
  public final LinearLayout topExpandableArea;

  @NonNull
  public final TransferForm transferForm;

  @NonNull
  public final View viewLoading;

  /**
   * Backing field for the model variable. It stays null until setModel runs, and getModel returns
   * it unchanged, so callers must handle null.
   */
  @Bindable
  protected OrderStartViewModel mModel;

  /**
   * Backing field read by getMainViewModel; it is null until setMainViewModel is called.
   */
  @Bindable
  protected MainViewModel mMainViewModel;

  protected RequestBottomSheetBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout bodyExpandableArea, FrameLayout bottomSheetContainer,
      RelativeLayout buttonLoadingView, RelativeLayout cardDestination,
      OrderBidsGroup cardDrivers, LinearLayout cardEstimations, TextView destEt, View dragIcon,
      View dummySpacer, View extraSpace, TextView hasActiveTransferTv, LinearLayout layoutComfort,
      LinearLayout layoutPremium, ProgressBar loadingIndicator, Button nextBtn,
      Button orderTaxiBtn, PaymentMethodLayoutBinding paymentMethodLayout, TextView pickupEt,
      PreOrderItem rideComfortPreOrderItem, PreOrderItem ridePremiumPreOrderItem, View rowDriver1,
      LockableNestedScrollView scrollView, TabLayout tabLayout, MaterialCardView tabLayoutParent,
      PreOrderItem taxiPreOrderItem, LinearLayout topExpandableArea, TransferForm transferForm,
      View viewLoading) {
    // The superclass records the binding component, the root view and the count of observed local
    // fields before the view references are stored. Every field below is final, so these
    // references cannot change for the life of the binding.
    super(_bindingComponent, _root, _localFieldCount);
    this.bodyExpandableArea = bodyExpandableArea;
    this.bottomSheetContainer = bottomSheetContainer;
    this.buttonLoadingView = buttonLoadingView;
    this.cardDestination = cardDestination;
    this.cardDrivers = cardDrivers;
    this.cardEstimations = cardEstimations;
    this.destEt = destEt;
    this.dragIcon = dragIcon;
    this.dummySpacer = dummySpacer;
    this.extraSpace = extraSpace;
    this.hasActiveTransferTv = hasActiveTransferTv;
    this.layoutComfort = layoutComfort;
    this.layoutPremium = layoutPremium;
    this.loadingIndicator = loadingIndicator;
    this.nextBtn = nextBtn;
    this.orderTaxiBtn = orderTaxiBtn;
    this.paymentMethodLayout = paymentMethodLayout;
    this.pickupEt = pickupEt;
    this.rideComfortPreOrderItem = rideComfortPreOrderItem;
    this.ridePremiumPreOrderItem = ridePremiumPreOrderItem;
    this.rowDriver1 = rowDriver1;
    this.scrollView = scrollView;
    this.tabLayout = tabLayout;
    this.tabLayoutParent = tabLayoutParent;
    this.taxiPreOrderItem = taxiPreOrderItem;
    this.topExpandableArea = topExpandableArea;
    this.transferForm = transferForm;
    this.viewLoading = viewLoading;
  }

  /**
   * Abstract: the concrete binding behind the returned instance decides how a stored model reaches
   * the views. The annotation allows null, which clears the variable.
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
  public static RequestBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the deprecated overload with the default DataBindingComponent registered
    // through DataBindingUtil, which is null when none was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static RequestBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.request_bottom_sheet and builds the matching binding. When attachToRoot is
    // false, root only supplies layout parameters, and the caller must add the returned root view
    // to a parent itself.
    return ViewDataBinding.<RequestBottomSheetBinding>inflateInternal(inflater, R.layout.request_bottom_sheet, root, attachToRoot, component);
  }

  @NonNull
  public static RequestBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root view gets no layout parameters from a container until
    // someone adds it to one.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static RequestBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same layout, but with a null root and attachToRoot fixed to false.
    return ViewDataBinding.<RequestBottomSheetBinding>inflateInternal(inflater, R.layout.request_bottom_sheet, null, false, component);
  }

  @NonNull
  public static RequestBottomSheetBinding bind(@NonNull View view) {
    // Wraps a view already inflated from request_bottom_sheet, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static RequestBottomSheetBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the library which binding to build, and the cast relies on the view
    // being the root of request_bottom_sheet.
    return (RequestBottomSheetBinding)bind(component, view, R.layout.request_bottom_sheet);
  }
}
