/*
 * Declares the typed view fields of the payment method row for the data binding library. Because
 * the class is abstract, every inflate and bind call returns an instance of a concrete subclass.
 * Each overload ends in ViewDataBinding.inflateInternal or bind, keyed by
 * R.layout.payment_method_item. The overloads that take no component pass
 * DataBindingUtil.getDefaultComponent(), so the result depends on whatever default component is
 * set at call time.
 */
package eu.velromex.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import eu.velromex.client.R;

public abstract class PaymentMethodItemBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final TextView discountTv;

  @NonNull
  public final ImageView iconIv;

  @NonNull
  public final LinearLayout layoutVoucherAmount;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvExpire;

  @NonNull
  public final TextView tvMethod;

  protected PaymentMethodItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox checkBox, TextView discountTv, ImageView iconIv, LinearLayout layoutVoucherAmount,
      TextView tvAmount, TextView tvExpire, TextView tvMethod) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkBox = checkBox;
    this.discountTv = discountTv;
    this.iconIv = iconIv;
    this.layoutVoucherAmount = layoutVoucherAmount;
    this.tvAmount = tvAmount;
    this.tvExpire = tvExpire;
    this.tvMethod = tvMethod;
  }

  @NonNull
  public static PaymentMethodItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, which stays null unless one was set through
    // DataBindingUtil.setDefaultComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The component is a DataBindingComponent passed as Object.
   */
  @NonNull
  @Deprecated
  public static PaymentMethodItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot is forwarded: when true the new tree is added to root. The binding for the
    // inflated layout is returned either way.
    return ViewDataBinding.<PaymentMethodItemBinding>inflateInternal(inflater, R.layout.payment_method_item, root, attachToRoot, component);
  }

  @NonNull
  public static PaymentMethodItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The component is a DataBindingComponent passed as Object.
   */
  @NonNull
  @Deprecated
  public static PaymentMethodItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching.
    return ViewDataBinding.<PaymentMethodItemBinding>inflateInternal(inflater, R.layout.payment_method_item, null, false, component);
  }

  public static PaymentMethodItemBinding bind(@NonNull View view) {
    // The view must be an inflated payment_method_item tree, since the result is cast to this
    // type.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The component is a DataBindingComponent passed as Object.
   */
  @Deprecated
  public static PaymentMethodItemBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind resolves the binding for this layout id. The cast targets the abstract
    // type, so any subclass instance returned fits it.
    return (PaymentMethodItemBinding)bind(component, view, R.layout.payment_method_item);
  }
}
