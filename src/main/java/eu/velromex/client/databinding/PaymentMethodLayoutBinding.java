/*
 * Declares the payment method layout's view fields and three bindable variables: a PaymentContract
 * and the two Boolean switches CanChange and HideDiscount. Callers set the variables through
 * abstract setters, which a concrete subclass must implement to store and apply them. The getters
 * read back the protected fields directly. Instances come only from the static inflate and bind
 * methods, which pass R.layout.payment_method_layout to ViewDataBinding and fall back to
 * DataBindingUtil.getDefaultComponent() when no component is given.
 */
package eu.velromex.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import eu.velromex.client.R;
import eu.velromex.client.main.PaymentContract;

public abstract class PaymentMethodLayoutBinding extends ViewDataBinding {
  @NonNull
  public final TextView changePaymentMethodTv;

  @NonNull
  public final TextView discountTv;

  @NonNull
  public final ImageView paymentExtraInfoIv;

  @NonNull
  public final TextView paymentMethodTv;

  @NonNull
  public final LinearLayout rootElement;

  @Bindable
  protected PaymentContract mPaymentContract;

  /**
   * Boxed Boolean, so it can be true, false or null; it stays null until setCanChange stores a
   * value.
   */
  @Bindable
  protected Boolean mCanChange;

  /**
   * Also boxed, so the layout sees null rather than false until setHideDiscount is called.
   */
  @Bindable
  protected Boolean mHideDiscount;

  /**
   * Stores only the views; the three variables stay null until their setters run.
   */
  protected PaymentMethodLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView changePaymentMethodTv, TextView discountTv, ImageView paymentExtraInfoIv,
      TextView paymentMethodTv, LinearLayout rootElement) {
    super(_bindingComponent, _root, _localFieldCount);
    this.changePaymentMethodTv = changePaymentMethodTv;
    this.discountTv = discountTv;
    this.paymentExtraInfoIv = paymentExtraInfoIv;
    this.paymentMethodTv = paymentMethodTv;
    this.rootElement = rootElement;
  }

  /**
   * Abstract: each subclass decides how the new value is stored and when the layout rebinds.
   */
  public abstract void setPaymentContract(@Nullable PaymentContract paymentContract);

  @Nullable
  public PaymentContract getPaymentContract() {
    // Returns the stored field, which is null until a setter stores a value.
    return mPaymentContract;
  }

  public abstract void setCanChange(@Nullable Boolean canChange);

  @Nullable
  public Boolean getCanChange() {
    return mCanChange;
  }

  public abstract void setHideDiscount(@Nullable Boolean hideDiscount);

  @Nullable
  public Boolean getHideDiscount() {
    return mHideDiscount;
  }

  @NonNull
  public static PaymentMethodLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, which stays null unless one has been set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The component is a DataBindingComponent passed as Object.
   */
  @NonNull
  @Deprecated
  public static PaymentMethodLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the inflated tree is added to root. The binding for the inflated
    // layout is returned either way.
    return ViewDataBinding.<PaymentMethodLayoutBinding>inflateInternal(inflater, R.layout.payment_method_layout, root, attachToRoot, component);
  }

  @NonNull
  public static PaymentMethodLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The component is a DataBindingComponent passed as Object.
   */
  @NonNull
  @Deprecated
  public static PaymentMethodLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attachment.
    return ViewDataBinding.<PaymentMethodLayoutBinding>inflateInternal(inflater, R.layout.payment_method_layout, null, false, component);
  }

  public static PaymentMethodLayoutBinding bind(@NonNull View view) {
    // The view must be an inflated payment_method_layout tree; the result is cast to this abstract
    // type.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The component is a DataBindingComponent passed as Object.
   */
  @Deprecated
  public static PaymentMethodLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (PaymentMethodLayoutBinding)bind(component, view, R.layout.payment_method_layout);
  }
}
