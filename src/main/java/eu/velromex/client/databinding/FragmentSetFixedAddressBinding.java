/*
 * Declares the view fields and the view-model slot for the fixed-address layout, and leaves the
 * binding logic to a concrete subclass. Every inflate and bind overload passes the
 * fragment_set_fixed_address layout id to the ViewDataBinding helpers, using the default binding
 * component when none is given. The data binding runtime creates the concrete binding, and these
 * methods return it as this type. setViewModel is abstract, so the subclass decides how to mark
 * changes and rebind; getViewModel returns whatever was last stored in mViewModel.
 */
package eu.velromex.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import eu.velromex.client.R;
import eu.velromex.client.main.order.address.corporate.SetFixedAddressViewModel;

public abstract class FragmentSetFixedAddressBinding extends ViewDataBinding {
  @NonNull
  public final Button btnAddStops;

  @NonNull
  public final TextView destinationTv;

  @NonNull
  public final Button nextBtn;

  @NonNull
  public final TextView pickupTV;

  /**
   * Written by the subclass's setViewModel and read by its executeBindings and by getViewModel.
   */
  @Bindable
  protected SetFixedAddressViewModel mViewModel;

  protected FragmentSetFixedAddressBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btnAddStops, TextView destinationTv, Button nextBtn,
      TextView pickupTV) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAddStops = btnAddStops;
    this.destinationTv = destinationTv;
    this.nextBtn = nextBtn;
    this.pickupTV = pickupTV;
  }

  public abstract void setViewModel(@Nullable SetFixedAddressViewModel viewModel);

  @Nullable
  public SetFixedAddressViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentSetFixedAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSetFixedAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns the binding the runtime creates for it.
    return ViewDataBinding.<FragmentSetFixedAddressBinding>inflateInternal(inflater, R.layout.fragment_set_fixed_address, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSetFixedAddressBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSetFixedAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentSetFixedAddressBinding>inflateInternal(inflater, R.layout.fragment_set_fixed_address, null, false, component);
  }

  @NonNull
  public static FragmentSetFixedAddressBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSetFixedAddressBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from fragment_set_fixed_address.
    return (FragmentSetFixedAddressBinding)bind(component, view, R.layout.fragment_set_fixed_address);
  }
}
