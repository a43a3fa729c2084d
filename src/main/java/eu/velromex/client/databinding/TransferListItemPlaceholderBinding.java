/*
 * Declares the typed view fields and the transferModel variable for the
 * transfer_list_item_placeholder layout, plus static inflate and bind entry points that each
 * delegate to ViewDataBinding with that layout id. A subclass supplies setTransferModel and the
 * binding logic.
 */
package eu.velromex.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import eu.velromex.client.R;
import eu.velromex.library.repository.model.transfer.client.ClientTransferModel;

public abstract class TransferListItemPlaceholderBinding extends ViewDataBinding {
  /**
   * Held as a plain View, so TextView methods need a cast.
   */
  @NonNull
  public final View dateTimeTv;

  @NonNull
  public final LinearLayout header;

  /**
   * Written by the subclass's setTransferModel; getTransferModel returns whatever was last stored,
   * or null before any call.
   */
  @Bindable
  protected ClientTransferModel mTransferModel;

  /**
   * Subclasses pass the located views in this order: the date view, then the header layout.
   */
  protected TransferListItemPlaceholderBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View dateTimeTv, LinearLayout header) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dateTimeTv = dateTimeTv;
    this.header = header;
  }

  public abstract void setTransferModel(@Nullable ClientTransferModel transferModel);

  @Nullable
  public ClientTransferModel getTransferModel() {
    return mTransferModel;
  }

  @NonNull
  public static TransferListItemPlaceholderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingComponent, which is null when none has been set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static TransferListItemPlaceholderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<TransferListItemPlaceholderBinding>inflateInternal(inflater, R.layout.transfer_list_item_placeholder, root, attachToRoot, component);
  }

  @NonNull
  public static TransferListItemPlaceholderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static TransferListItemPlaceholderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attaching, so the caller adds the root view to a container
    // itself.
    return ViewDataBinding.<TransferListItemPlaceholderBinding>inflateInternal(inflater, R.layout.transfer_list_item_placeholder, null, false, component);
  }

  public static TransferListItemPlaceholderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static TransferListItemPlaceholderBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Works on a view already inflated from this layout and casts the general ViewDataBinding
    // result to this type.
    return (TransferListItemPlaceholderBinding)bind(component, view, R.layout.transfer_list_item_placeholder);
  }
}
