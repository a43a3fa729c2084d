/*
 * Abstract handle for a transfer list row, holding eight views plus one bindable
 * ClientTransferModel; one of the eight is a nested binding for the trip section. Factories either
 * inflate R.layout.transfer_list_item or wrap an existing view, and return the concrete subclass
 * the library creates. The model goes in through the abstract setTransferModel and is read back
 * from mTransferModel by getTransferModel.
 */
package eu.velromex.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import eu.velromex.client.R;
import eu.velromex.library.repository.model.transfer.client.ClientTransferModel;
import eu.velromex.library.widget.CategoryHeaderView;
import eu.velromex.library.widget.transfer.TransferOptionsList;

public abstract class TransferListItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView badgeAnchor;

  @NonNull
  public final CategoryHeaderView categoryHeader;

  @NonNull
  public final TextView dateTimeTv;

  @NonNull
  public final TextView startsInTv;

  @NonNull
  public final TextView transferId;

  @NonNull
  public final TransferOptionsList transferOptionsList;

  @NonNull
  public final TextView transferStatus;

  /**
   * tripLayout is a whole binding for an included layout, not a single view; the trip section's
   * children are reached through its own fields.
   */
  @NonNull
  public final TransferTripLayoutBinding tripLayout;

  @Bindable
  protected ClientTransferModel mTransferModel;

  /**
   * dateTimeTv, startsInTv, transferId and transferStatus share the TextView type, so a subclass
   * passing them out of order would still compile but fill the wrong fields.
   */
  protected TransferListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView badgeAnchor, CategoryHeaderView categoryHeader, TextView dateTimeTv,
      TextView startsInTv, TextView transferId, TransferOptionsList transferOptionsList,
      TextView transferStatus, TransferTripLayoutBinding tripLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.badgeAnchor = badgeAnchor;
    this.categoryHeader = categoryHeader;
    this.dateTimeTv = dateTimeTv;
    this.startsInTv = startsInTv;
    this.transferId = transferId;
    this.transferOptionsList = transferOptionsList;
    this.transferStatus = transferStatus;
    this.tripLayout = tripLayout;
  }

  /**
   * Abstract here, so what setting a model does depends entirely on the concrete subclass.
   */
  public abstract void setTransferModel(@Nullable ClientTransferModel transferModel);

  @Nullable
  public ClientTransferModel getTransferModel() {
    return mTransferModel;
  }

  @NonNull
  public static TransferListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, which is null unless one was installed through DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TransferListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<TransferListItemBinding>inflateInternal(inflater, R.layout.transfer_list_item, root, attachToRoot, component);
  }

  @NonNull
  public static TransferListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TransferListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached, with a null root and no attaching, so the row's root gets no layout
    // parameters from a parent.
    return ViewDataBinding.<TransferListItemBinding>inflateInternal(inflater, R.layout.transfer_list_item, null, false, component);
  }

  public static TransferListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TransferListItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the library resolving transfer_list_item to a subclass of this type.
    return (TransferListItemBinding)bind(component, view, R.layout.transfer_list_item);
  }
}
