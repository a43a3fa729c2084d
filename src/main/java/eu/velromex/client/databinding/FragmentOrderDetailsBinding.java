/*
 * Declares the typed view holder for the fragment_order_details layout: a final field for each
 * view with an id, set once by the constructor, and a bindable OrderDetailsViewModel slot whose
 * setter is left to a subclass. The static inflate and bind factories name the layout resource and
 * let ViewDataBinding create and return the concrete binding. The overloads without a component
 * argument pass DataBindingUtil.getDefaultComponent() and delegate to the deprecated overloads
 * that take one.
 */
package eu.velromex.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.facebook.shimmer.ShimmerFrameLayout;

import eu.velromex.client.R;
import eu.velromex.client.main.menu.ordershistory.details.OrderDetailsViewModel;
import eu.velromex.client.widget.CheckableButton;

/**
 * Abstract so that a subclass provides setViewModel and the work of pushing values into these
 * views.
 */
public abstract class FragmentOrderDetailsBinding extends ViewDataBinding {
  @NonNull
  public final Button blockDriverBtn;

  @NonNull
  public final CheckableButton btnTips1;

  @NonNull
  public final CheckableButton btnTips2;

  @NonNull
  public final CheckableButton btnTips3;

  @NonNull
  public final CheckableButton btnTips4;

  @NonNull
  public final TextView cancelFeeTv;

  @NonNull
  public final LinearLayout carAssignedLl;

  @NonNull
  public final TextView carInfoTv;

  @NonNull
  public final TextView costTv;

  @NonNull
  public final TextView destTsTv;

  @NonNull
  public final TextView destTv;

  @NonNull
  public final Button downloadInvoiceBtn;

  @NonNull
  public final TextView driverNameTv;

  @NonNull
  public final ConstraintLayout layoutRating;

  @NonNull
  public final ConstraintLayout layoutTips;

  @NonNull
  public final ImageView mapImageView;

  @NonNull
  public final ShimmerFrameLayout mapShimmer;

  @NonNull
  public final TextView orderDiscountTv;

  @NonNull
  public final TextView orderTipsTv;

  @NonNull
  public final TextView paymentTypeTv;

  @NonNull
  public final TextView pickupTsTv;

  @NonNull
  public final TextView pickupTv;

  @NonNull
  public final RatingBar ratingBar;

  @NonNull
  public final TextView ratingTv;

  @NonNull
  public final Button reportIssueBtn;

  @NonNull
  public final TextView statusTv;

  @NonNull
  public final TableRow stop1Tr;

  @NonNull
  public final TextView stop1TsTv;

  @NonNull
  public final TextView stop1Tv;

  @NonNull
  public final TableRow stop2Tr;

  @NonNull
  public final TextView stop2TsTv;

  @NonNull
  public final TextView stop2Tv;

  @NonNull
  public final TableRow stop3Tr;

  @NonNull
  public final TextView stop3TsTv;

  @NonNull
  public final TextView stop3Tv;

  @NonNull
  public final Button submitBtn;

  @NonNull
  public final TextView tipsTv;

  @NonNull
  public final View viewDropshadowBottom;

  @NonNull
  public final View viewDropshadowTop;

  /**
   * Backing field for getViewModel, marked bindable so it can be observed as a property. Only
   * subclasses assign it, through setViewModel.
   */
  @Bindable
  protected OrderDetailsViewModel mViewModel;

  /**
   * Receives every view already located by the caller, in the order of the parameter list, and
   * stores each in its final field. Nothing is looked up here.
   */
  protected FragmentOrderDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button blockDriverBtn, CheckableButton btnTips1, CheckableButton btnTips2,
      CheckableButton btnTips3, CheckableButton btnTips4, TextView cancelFeeTv,
      LinearLayout carAssignedLl, TextView carInfoTv, TextView costTv, TextView destTsTv,
      TextView destTv, Button downloadInvoiceBtn, TextView driverNameTv,
      ConstraintLayout layoutRating, ConstraintLayout layoutTips, ImageView mapImageView,
      ShimmerFrameLayout mapShimmer, TextView orderDiscountTv, TextView orderTipsTv,
      TextView paymentTypeTv, TextView pickupTsTv, TextView pickupTv, RatingBar ratingBar,
      TextView ratingTv, Button reportIssueBtn, TextView statusTv, TableRow stop1Tr,
      TextView stop1TsTv, TextView stop1Tv, TableRow stop2Tr, TextView stop2TsTv, TextView stop2Tv,
      TableRow stop3Tr, TextView stop3TsTv, TextView stop3Tv, Button submitBtn, TextView tipsTv,
      View viewDropshadowBottom, View viewDropshadowTop) {
    // _localFieldCount is forwarded unchanged, so the superclass knows how many observable slots
    // the concrete subclass will register.
    super(_bindingComponent, _root, _localFieldCount);
    this.blockDriverBtn = blockDriverBtn;
    this.btnTips1 = btnTips1;
    this.btnTips2 = btnTips2;
    this.btnTips3 = btnTips3;
    this.btnTips4 = btnTips4;
    this.cancelFeeTv = cancelFeeTv;
    this.carAssignedLl = carAssignedLl;
    this.carInfoTv = carInfoTv;
    this.costTv = costTv;
    this.destTsTv = destTsTv;
    this.destTv = destTv;
    this.downloadInvoiceBtn = downloadInvoiceBtn;
    this.driverNameTv = driverNameTv;
    this.layoutRating = layoutRating;
    this.layoutTips = layoutTips;
    this.mapImageView = mapImageView;
    this.mapShimmer = mapShimmer;
    this.orderDiscountTv = orderDiscountTv;
    this.orderTipsTv = orderTipsTv;
    this.paymentTypeTv = paymentTypeTv;
    this.pickupTsTv = pickupTsTv;
    this.pickupTv = pickupTv;
    this.ratingBar = ratingBar;
    this.ratingTv = ratingTv;
    this.reportIssueBtn = reportIssueBtn;
    this.statusTv = statusTv;
    this.stop1Tr = stop1Tr;
    this.stop1TsTv = stop1TsTv;
    this.stop1Tv = stop1Tv;
    this.stop2Tr = stop2Tr;
    this.stop2TsTv = stop2TsTv;
    this.stop2Tv = stop2Tv;
    this.stop3Tr = stop3Tr;
    this.stop3TsTv = stop3TsTv;
    this.stop3Tv = stop3Tv;
    this.submitBtn = submitBtn;
    this.tipsTv = tipsTv;
    this.viewDropshadowBottom = viewDropshadowBottom;
    this.viewDropshadowTop = viewDropshadowTop;
  }

  /**
   * The subclass stores the model and schedules a rebind. Null is permitted by the annotation.
   */
  public abstract void setViewModel(@Nullable OrderDetailsViewModel viewModel);

  @Nullable
  public OrderDetailsViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * When attachToRoot is true the inflated layout is added to root, and root must then be
   * non-null. When false, root only supplies layout parameters.
   */
  @NonNull
  public static FragmentOrderDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes the component through unchanged, so custom binding adapters it provides apply to this
   * one inflation.
   */
  @NonNull
  @Deprecated
  public static FragmentOrderDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentOrderDetailsBinding>inflateInternal(inflater, R.layout.fragment_order_details, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so the root view gets no layout parameters from a container.
   */
  @NonNull
  public static FragmentOrderDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentOrderDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Equivalent to the four-argument form with a null root and attachToRoot false.
    return ViewDataBinding.<FragmentOrderDetailsBinding>inflateInternal(inflater, R.layout.fragment_order_details, null, false, component);
  }

  /**
   * Binds a view tree that was already inflated elsewhere instead of inflating a new one.
   */
  @NonNull
  public static FragmentOrderDetailsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentOrderDetailsBinding bind(@NonNull View view, @Nullable Object component) {
    // The result is cast to this type, so the view must come from the fragment_order_details
    // layout.
    return (FragmentOrderDetailsBinding)bind(component, view, R.layout.fragment_order_details);
  }
}
