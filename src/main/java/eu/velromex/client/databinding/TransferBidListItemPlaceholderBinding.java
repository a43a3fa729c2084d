/*
 * Declares the typed handle for the bid-list placeholder layout: six final view fields, plus
 * static factories that either inflate R.layout.transfer_bid_list_item_placeholder or wrap a view
 * that is already inflated. Each factory ends in ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind. Those calls build the concrete subclass and return it through this
 * abstract type, so callers never construct it directly.
 */
package eu.velromex.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import eu.velromex.client.R;

public abstract class TransferBidListItemPlaceholderBinding extends ViewDataBinding {
  @NonNull
  public final Button acceptBtn;

  @NonNull
  public final LinearLayout carAndRating;

  @NonNull
  public final LinearLayout carOptions;

  /**
   * leftArea and priceTv are typed only as View, so callers get no widget-specific API on them
   * without a cast.
   */
  @NonNull
  public final View leftArea;

  @NonNull
  public final View priceTv;

  @NonNull
  public final ConstraintLayout rightArea;

  /**
   * Only subclasses call this, passing views already found in the inflated tree; because the
   * fields are final, the view set is fixed for the binding's lifetime.
   */
  protected TransferBidListItemPlaceholderBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button acceptBtn, LinearLayout carAndRating, LinearLayout carOptions,
      View leftArea, View priceTv, ConstraintLayout rightArea) {
    super(_bindingComponent, _root, _localFieldCount);
    this.acceptBtn = acceptBtn;
    this.carAndRating = carAndRating;
    this.carOptions = carOptions;
    this.leftArea = leftArea;
    this.priceTv = priceTv;
    this.rightArea = rightArea;
  }

  @NonNull
  public static TransferBidListItemPlaceholderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses whatever component DataBindingUtil holds as its default, which is null unless one was
    // installed.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TransferBidListItemPlaceholderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the fixed placeholder layout id with the given root and attach flag, then returns
    // the binding the library builds for that tree.
    return ViewDataBinding.<TransferBidListItemPlaceholderBinding>inflateInternal(inflater, R.layout.transfer_bid_list_item_placeholder, root, attachToRoot, component);
  }

  @NonNull
  public static TransferBidListItemPlaceholderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TransferBidListItemPlaceholderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null root and false, so the new tree is detached and its root gets no layout
    // parameters from a parent.
    return ViewDataBinding.<TransferBidListItemPlaceholderBinding>inflateInternal(inflater, R.layout.transfer_bid_list_item_placeholder, null, false, component);
  }

  public static TransferBidListItemPlaceholderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TransferBidListItemPlaceholderBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the library resolving the placeholder layout id to a subclass of this
    // type.
    return (TransferBidListItemPlaceholderBinding)bind(component, view, R.layout.transfer_bid_list_item_placeholder);
  }
}
