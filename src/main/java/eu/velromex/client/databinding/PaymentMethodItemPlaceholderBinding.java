/*
 * Declares the view fields of the payment method placeholder row, an abstract data binding type
 * obtained only through its static inflate and bind methods. Each overload reaches
 * ViewDataBinding.inflateInternal or bind with R.layout.payment_method_item_placeholder. When no
 * component is given, it fills in DataBindingUtil.getDefaultComponent(). Apart from checkBox the
 * fields are typed as plain View, so the layout may use any view class under those ids.
 */
package eu.velromex.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import eu.velromex.client.R;

public abstract class PaymentMethodItemPlaceholderBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final View discountTv;

  @NonNull
  public final View iconIv;

  @NonNull
  public final View tvMethod;

  /**
   * _localFieldCount is passed straight to ViewDataBinding; the placeholder subclass passes 0.
   */
  protected PaymentMethodItemPlaceholderBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CheckBox checkBox, View discountTv, View iconIv, View tvMethod) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkBox = checkBox;
    this.discountTv = discountTv;
    this.iconIv = iconIv;
    this.tvMethod = tvMethod;
  }

  @NonNull
  public static PaymentMethodItemPlaceholderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Falls back to the default component, which stays null unless one has been set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The component is a DataBindingComponent passed as Object.
   */
  @NonNull
  @Deprecated
  public static PaymentMethodItemPlaceholderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the inflated tree is added to root. The binding for the inflated
    // layout is returned either way.
    return ViewDataBinding.<PaymentMethodItemPlaceholderBinding>inflateInternal(inflater, R.layout.payment_method_item_placeholder, root, attachToRoot, component);
  }

  @NonNull
  public static PaymentMethodItemPlaceholderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The component is a DataBindingComponent passed as Object.
   */
  @NonNull
  @Deprecated
  public static PaymentMethodItemPlaceholderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attachment.
    return ViewDataBinding.<PaymentMethodItemPlaceholderBinding>inflateInternal(inflater, R.layout.payment_method_item_placeholder, null, false, component);
  }

  public static PaymentMethodItemPlaceholderBinding bind(@NonNull View view) {
    // The view must be an inflated payment_method_item_placeholder tree.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The component is a DataBindingComponent passed as Object.
   */
  @Deprecated
  public static PaymentMethodItemPlaceholderBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast targets this abstract type, so any concrete subclass returned for the layout fits
    // it.
    return (PaymentMethodItemPlaceholderBinding)bind(component, view, R.layout.payment_method_item_placeholder);
  }
}
