/*
 * Gives typed access to the views of the transfer info layout and to the two view models bound to
 * it, and offers static factories that inflate or bind that layout. The inflate and bind overloads
 * that take no component pass DataBindingUtil's default component to the overloads that do, and
 * those hand the layout id to ViewDataBinding. View references are fixed once in the constructor.
 * The two view models are replaced only through the abstract setters that a subclass implements,
 * and the getters return whatever was last stored there.
 */
package eu.velromex.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import eu.velromex.client.R;
import eu.velromex.client.main.transfer.TransferViewModel;
import eu.velromex.client.main.transfer.info.TransferInfoViewModel;
import eu.velromex.client.widget.transfer.TransferForm;

public abstract class FragmentTransferInfoBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout bottomButtons;

  @NonNull
  public final Button cancelBtn;

  @NonNull
  public final PaymentMethodLayoutBinding paymentMethodLayout;

  @NonNull
  public final View rowDriverDivider;

  @NonNull
  public final TransferForm transferForm;

  @NonNull
  public final TransferTripLayoutBinding tripLayout;

  @NonNull
  public final LinearLayout tripLayoutContainer;

  /**
   * Stored by the subclass's setViewModel; stays null until a view model is set, so the getter can
   * return null.
   */
  @Bindable
  protected TransferInfoViewModel mViewModel;

  /**
   * Filled the same way by setTransferViewModel; holds the view model whose click and status data
   * the layout uses.
   */
  @Bindable
  protected TransferViewModel mTransferViewModel;

  protected FragmentTransferInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout bottomButtons, Button cancelBtn, PaymentMethodLayoutBinding paymentMethodLayout,
      View rowDriverDivider, TransferForm transferForm, TransferTripLayoutBinding tripLayout,
      LinearLayout tripLayoutContainer) {
    // The local field count tells ViewDataBinding how many observable inputs the subclass watches,
    // numbered from zero.
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomButtons = bottomButtons;
    this.cancelBtn = cancelBtn;
    this.paymentMethodLayout = paymentMethodLayout;
    this.rowDriverDivider = rowDriverDivider;
    this.transferForm = transferForm;
    this.tripLayout = tripLayout;
    this.tripLayoutContainer = tripLayoutContainer;
  }

  /**
   * Implementations store the value, mark it changed and schedule a rebind; null is accepted and
   * clears the binding's inputs.
   */
  public abstract void setViewModel(@Nullable TransferInfoViewModel viewModel);

  @Nullable
  public TransferInfoViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Same contract as setViewModel, for the transfer-level view model.
   */
  public abstract void setTransferViewModel(@Nullable TransferViewModel transferViewModel);

  @Nullable
  public TransferViewModel getTransferViewModel() {
    return mTransferViewModel;
  }

  @NonNull
  public static FragmentTransferInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default binding component, which is null unless one has been set through
    // DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTransferInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.fragment_transfer_info, attaching it to root only when attachToRoot is
    // true, and returns the binding made for the inflated tree.
    return ViewDataBinding.<FragmentTransferInfoBinding>inflateInternal(inflater, R.layout.fragment_transfer_info, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentTransferInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTransferInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the new view tree is returned detached and its root
    // layout params are not resolved against any parent.
    return ViewDataBinding.<FragmentTransferInfoBinding>inflateInternal(inflater, R.layout.fragment_transfer_info, null, false, component);
  }

  public static FragmentTransferInfoBinding bind(@NonNull View view) {
    // For a view that is already inflated, for example a fragment's root view, rather than
    // inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentTransferInfoBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast depends on the view having been inflated from fragment_transfer_info, since the
    // layout id decides which binding class is created.
    return (FragmentTransferInfoBinding)bind(component, view, R.layout.fragment_transfer_info);
  }
}
