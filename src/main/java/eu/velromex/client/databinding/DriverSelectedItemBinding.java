/*
 * Exposes the views of the driver_selected_item layout as non-null fields and holds the order
 * values that layout reads: the driver bid, payment method, order state and type, callbacks, next
 * stop index, payment contract and two LiveData flags. Static inflate and bind methods create an
 * instance either by inflating the layout or by attaching to a view that is already inflated. Both
 * paths take a binding component, which defaults to DataBindingUtil.getDefaultComponent(). Each
 * value goes in through an abstract setter, so the concrete subclass decides how a change reaches
 * the views, while the getters here only return the stored field.
 */
package eu.velromex.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import eu.velromex.client.R;
import eu.velromex.client.main.OrderCallbacks;
import eu.velromex.client.main.PaymentContract;
import eu.velromex.library.repository.model.order.DriverBid;
import eu.velromex.library.repository.model.order.OrderState;
import eu.velromex.library.repository.model.order.OrderType;
import eu.velromex.library.repository.model.payment.PaymentMethod;

/**
 * Because the class is abstract, callers get instances through the static inflate and bind
 * methods, never by calling the constructor.
 */
public abstract class DriverSelectedItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView buttonCall;

  @NonNull
  public final TextView buttonChat;

  @NonNull
  public final TextView cancelBtn;

  @NonNull
  public final LinearLayout chatButtons;

  @NonNull
  public final TextView driverNameTv;

  @NonNull
  public final TextView driverNoShowButton;

  @NonNull
  public final TextView driverRating;

  @NonNull
  public final TextView estimatedPriceTv;

  @NonNull
  public final LinearLayout layoutDriverName;

  @NonNull
  public final LinearLayout layoutPrice;

  @NonNull
  public final LinearLayout layoutTop;

  @NonNull
  public final TextView makeModelTv;

  @NonNull
  public final TextView orderStateTv;

  @NonNull
  public final ConstraintLayout paymentLayout;

  @NonNull
  public final View rowDriverDivider;

  @NonNull
  public final View rowPaymentDivider;

  @NonNull
  public final View shadow;

  @NonNull
  public final TextView typeAndCarNumberTv;

  /**
   * Bindable fields are protected so the subclass setters can store the new value before
   * refreshing views; each object-valued getter returns null until its setter has run.
   */
  @Bindable
  protected DriverBid mDriverBid;

  @Bindable
  protected PaymentMethod mPaymentMethod;

  @Bindable
  protected OrderState mOrderState;

  @Bindable
  protected OrderType mOrderType;

  /**
   * These flags are LiveData rather than Boolean so the layout can follow later changes, which the
   * data binding library only observes once a lifecycle owner has been set on the binding.
   */
  @Bindable
  protected LiveData<Boolean> mLiveOnBoardVisible;

  @Bindable
  protected LiveData<Boolean> mDriverNoShowEnabled;

  @Bindable
  protected OrderCallbacks mOrderCallbacks;

  /**
   * As a primitive int, getNextStopIndex returns 0 before setNextStopIndex is called, unlike the
   * object-valued getters, which return null.
   */
  @Bindable
  protected int mNextStopIndex;

  @Bindable
  protected PaymentContract mPaymentContract;

  /**
   * Receives the child views already resolved from the root and stores each unchanged;
   * _localFieldCount tells the base class how many observable local fields it tracks.
   */
  protected DriverSelectedItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView buttonCall, TextView buttonChat, TextView cancelBtn, LinearLayout chatButtons,
      TextView driverNameTv, TextView driverNoShowButton, TextView driverRating,
      TextView estimatedPriceTv, LinearLayout layoutDriverName, LinearLayout layoutPrice,
      LinearLayout layoutTop, TextView makeModelTv, TextView orderStateTv,
      ConstraintLayout paymentLayout, View rowDriverDivider, View rowPaymentDivider, View shadow,
      TextView typeAndCarNumberTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonCall = buttonCall;
    this.buttonChat = buttonChat;
    this.cancelBtn = cancelBtn;
    this.chatButtons = chatButtons;
    this.driverNameTv = driverNameTv;
    this.driverNoShowButton = driverNoShowButton;
    this.driverRating = driverRating;
    this.estimatedPriceTv = estimatedPriceTv;
    this.layoutDriverName = layoutDriverName;
    this.layoutPrice = layoutPrice;
    this.layoutTop = layoutTop;
    this.makeModelTv = makeModelTv;
    this.orderStateTv = orderStateTv;
    this.paymentLayout = paymentLayout;
    this.rowDriverDivider = rowDriverDivider;
    this.rowPaymentDivider = rowPaymentDivider;
    this.shadow = shadow;
    this.typeAndCarNumberTv = typeAndCarNumberTv;
  }

  public abstract void setDriverBid(@Nullable DriverBid driverBid);

  @Nullable
  public DriverBid getDriverBid() {
    return mDriverBid;
  }

  public abstract void setPaymentMethod(@Nullable PaymentMethod paymentMethod);

  @Nullable
  public PaymentMethod getPaymentMethod() {
    return mPaymentMethod;
  }

  public abstract void setOrderState(@Nullable OrderState orderState);

  @Nullable
  public OrderState getOrderState() {
    return mOrderState;
  }

  public abstract void setOrderType(@Nullable OrderType orderType);

  @Nullable
  public OrderType getOrderType() {
    return mOrderType;
  }

  public abstract void setLiveOnBoardVisible(@Nullable LiveData<Boolean> liveOnBoardVisible);

  @Nullable
  public LiveData<Boolean> getLiveOnBoardVisible() {
    return mLiveOnBoardVisible;
  }

  public abstract void setDriverNoShowEnabled(@Nullable LiveData<Boolean> driverNoShowEnabled);

  @Nullable
  public LiveData<Boolean> getDriverNoShowEnabled() {
    return mDriverNoShowEnabled;
  }

  public abstract void setOrderCallbacks(@Nullable OrderCallbacks orderCallbacks);

  @Nullable
  public OrderCallbacks getOrderCallbacks() {
    return mOrderCallbacks;
  }

  /**
   * Takes a primitive, so unlike the other setters there is no null case to handle.
   */
  public abstract void setNextStopIndex(int nextStopIndex);

  public int getNextStopIndex() {
    return mNextStopIndex;
  }

  public abstract void setPaymentContract(@Nullable PaymentContract paymentContract);

  @Nullable
  public PaymentContract getPaymentContract() {
    return mPaymentContract;
  }

  @NonNull
  public static DriverSelectedItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument form with the default component, so both calls give the same
    // result when no custom component is needed.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of 
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.driver_selected_item, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static DriverSelectedItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated layout is added to root; root may be null, in which case
    // no parent layout parameters are applied to the inflated root.
    return ViewDataBinding.<DriverSelectedItemBinding>inflateInternal(inflater, R.layout.driver_selected_item, root, attachToRoot, component);
  }

  @NonNull
  public static DriverSelectedItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller must add getRoot() to a view
    // hierarchy itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of 
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.driver_selected_item, null, false, component)
   */
  @NonNull
  @Deprecated
  public static DriverSelectedItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes null as root and false for attaching, which is why the returned root view has no
    // parent yet.
    return ViewDataBinding.<DriverSelectedItemBinding>inflateInternal(inflater, R.layout.driver_selected_item, null, false, component);
  }

  /**
   * Use this for a view that already came from driver_selected_item, such as one inflated
   * elsewhere; it applies the default component.
   */
  public static DriverSelectedItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of 
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static DriverSelectedItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from driver_selected_item, since the base
    // bind looks the binding up by that layout id.
    return (DriverSelectedItemBinding)bind(component, view, R.layout.driver_selected_item);
  }
}
