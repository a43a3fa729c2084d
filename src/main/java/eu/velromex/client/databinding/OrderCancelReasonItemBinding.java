/*
 * Declares the data-binding form of the order_cancel_reason_item layout, exposing a single Button.
 * Each inflate and bind overload either takes an explicit component or fills in DataBindingUtil's
 * default one. It then hands the layout id to the library, which builds the concrete binding. The
 * deprecated overloads are the ones that take the component directly.
 */
package eu.velromex.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import eu.velromex.client.R;

public abstract class OrderCancelReasonItemBinding extends ViewDataBinding {
  @NonNull
  public final Button reasonBtn;

  /**
   * Subclasses pass the component, the root view and their count of observed fields; reasonBtn is
   * fixed at construction.
   */
  protected OrderCancelReasonItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button reasonBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.reasonBtn = reasonBtn;
  }

  @NonNull
  public static OrderCancelReasonItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in DataBindingUtil's default component and delegates to the four-argument form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OrderCancelReasonItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout, using root as the parent and attaching to it when
    // attachToRoot is true, and returns the binding typed for this layout.
    return ViewDataBinding.<OrderCancelReasonItemBinding>inflateInternal(inflater, R.layout.order_cancel_reason_item, root, attachToRoot, component);
  }

  @NonNull
  public static OrderCancelReasonItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OrderCancelReasonItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null root and no attach, so the returned binding's root has no parent.
    return ViewDataBinding.<OrderCancelReasonItemBinding>inflateInternal(inflater, R.layout.order_cancel_reason_item, null, false, component);
  }

  @NonNull
  public static OrderCancelReasonItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OrderCancelReasonItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The library's bind returns a general ViewDataBinding for this layout id; the cast narrows it
    // to this type.
    return (OrderCancelReasonItemBinding)bind(component, view, R.layout.order_cancel_reason_item);
  }
}
