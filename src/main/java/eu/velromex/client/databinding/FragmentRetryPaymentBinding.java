/*
 * Declares the data-binding type for the retry payment layout. It exposes seven of the layout's
 * views as typed fields, among them the payment methods RecyclerView and two buttons. It also
 * stores the RetryPaymentViewModel the layout reads. Every inflate and bind overload goes through
 * the data binding library for fragment_retry_payment, and overloads without a component use
 * DataBindingUtil's default component. A concrete subclass supplies setViewModel.
 */
package eu.velromex.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import eu.velromex.client.R;
import eu.velromex.client.main.menu.payment.retry.RetryPaymentViewModel;

public abstract class FragmentRetryPaymentBinding extends ViewDataBinding {
  @NonNull
  public final Button addCardButton;

  @NonNull
  public final ImageView icProvider;

  @NonNull
  public final TextView msgTv;

  @NonNull
  public final RecyclerView paymentMethodsList;

  @NonNull
  public final Button retryPaymentBtn;

  @NonNull
  public final TextView titleAddCard;

  @NonNull
  public final TextView titlePaymentMethods;

  /**
   * Assigned through setViewModel. The Bindable annotation lets property-change notices refer to
   * it by its generated id.
   */
  @Bindable
  protected RetryPaymentViewModel mViewModel;

  protected FragmentRetryPaymentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button addCardButton, ImageView icProvider, TextView msgTv,
      RecyclerView paymentMethodsList, Button retryPaymentBtn, TextView titleAddCard,
      TextView titlePaymentMethods) {
    // _localFieldCount is the number of observable slots the concrete binding tracks.
    super(_bindingComponent, _root, _localFieldCount);
    this.addCardButton = addCardButton;
    this.icProvider = icProvider;
    this.msgTv = msgTv;
    this.paymentMethodsList = paymentMethodsList;
    this.retryPaymentBtn = retryPaymentBtn;
    this.titleAddCard = titleAddCard;
    this.titlePaymentMethods = titlePaymentMethods;
  }

  /**
   * Implemented by the concrete binding, which decides how a new model is applied to the views.
   */
  public abstract void setViewModel(@Nullable RetryPaymentViewModel viewModel);

  @Nullable
  public RetryPaymentViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentRetryPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument overload, using the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRetryPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout through the data binding library and returns the binding
    // created for it. component may be null.
    return ViewDataBinding.<FragmentRetryPaymentBinding>inflateInternal(inflater, R.layout.fragment_retry_payment, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentRetryPaymentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRetryPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false gives a detached tree with no parent layout params.
    return ViewDataBinding.<FragmentRetryPaymentBinding>inflateInternal(inflater, R.layout.fragment_retry_payment, null, false, component);
  }

  public static FragmentRetryPaymentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentRetryPaymentBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an existing view by naming the fragment_retry_payment layout and casts the library's
    // result to this type.
    return (FragmentRetryPaymentBinding)bind(component, view, R.layout.fragment_retry_payment);
  }
}
