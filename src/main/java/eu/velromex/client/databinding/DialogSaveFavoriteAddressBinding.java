/*
 * Declares the data-binding handle for dialog_save_favorite_address: five view references plus a
 * bindable SaveFavoriteAddressViewModel slot whose setter is left to a subclass. Every inflate and
 * bind overload ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind, passing this
 * layout id and a binding component. The shorter overloads supply
 * DataBindingUtil.getDefaultComponent(). The view fields are set once by the protected constructor
 * and are final afterwards.
 */
package eu.velromex.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import eu.velromex.client.R;
import eu.velromex.client.main.menu.favaddresses.save.SaveFavoriteAddressViewModel;

public abstract class DialogSaveFavoriteAddressBinding extends ViewDataBinding {
  @NonNull
  public final TextView addrTv;

  @NonNull
  public final View dragIcon;

  @NonNull
  public final TextView errTv;

  @NonNull
  public final EditText favNameEt;

  @NonNull
  public final Button saveBtn;

  /**
   * Written by the subclass's setViewModel; getViewModel returns null until a view model has been
   * set.
   */
  @Bindable
  protected SaveFavoriteAddressViewModel mViewModel;

  /**
   * _bindingComponent, _root and _localFieldCount go straight to ViewDataBinding. The view
   * arguments arrive already resolved from the layout.
   */
  protected DialogSaveFavoriteAddressBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView addrTv, View dragIcon, TextView errTv, EditText favNameEt,
      Button saveBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addrTv = addrTv;
    this.dragIcon = dragIcon;
    this.errTv = errTv;
    this.favNameEt = favNameEt;
    this.saveBtn = saveBtn;
  }

  public abstract void setViewModel(@Nullable SaveFavoriteAddressViewModel viewModel);

  @Nullable
  public SaveFavoriteAddressViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static DialogSaveFavoriteAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument form with the default component. With attachToRoot true, the view
    // is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogSaveFavoriteAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogSaveFavoriteAddressBinding>inflateInternal(inflater, R.layout.dialog_save_favorite_address, root, attachToRoot, component);
  }

  @NonNull
  public static DialogSaveFavoriteAddressBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogSaveFavoriteAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Always passes a null parent and attach false.
    return ViewDataBinding.<DialogSaveFavoriteAddressBinding>inflateInternal(inflater, R.layout.dialog_save_favorite_address, null, false, component);
  }

  public static DialogSaveFavoriteAddressBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogSaveFavoriteAddressBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast requires the layout id to map to a subclass of this type; the base bind resolves it
    // through the given component.
    return (DialogSaveFavoriteAddressBinding)bind(component, view, R.layout.dialog_save_favorite_address);
  }
}
