/*
 * Inflates or attaches the card payment selector layout and exposes its named views as final
 * fields, along with a bindable PaymentMethodViewModel slot. Each factory without a component
 * argument passes DataBindingUtil's default component to the overload that takes one. That
 * overload then calls inflateInternal or bind with R.layout.fragment_card_payment_selector. A
 * concrete subclass supplies setViewModel, which decides how model values reach the views.
 * getViewModel only returns what was last stored, which is null until a model is set.
 */
package eu.velromex.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;

import eu.velromex.client.R;
import eu.velromex.client.main.menu.payment.PaymentMethodViewModel;

/**
 * Abstract because only the subclass knows which views depend on which model values; this class
 * just receives the views the layout mapping found.
 */
public abstract class FragmentCardPaymentSelectorBinding extends ViewDataBinding {
  @NonNull
  public final Button addCardButton;

  @NonNull
  public final View addCardButtonPlaceholder;

  @NonNull
  public final Barrier barrier;

  @NonNull
  public final Button confirmBtn;

  @NonNull
  public final ImageView icProvider;

  @NonNull
  public final ScrollView infoScrollView;

  @NonNull
  public final RecyclerView paymentMethodsList;

  @NonNull
  public final ShimmerFrameLayout paymentMethodsListPlaceholder;

  @NonNull
  public final TextView titleAddCard;

  @NonNull
  public final TextView titlePaymentMethods;

  @Bindable
  protected PaymentMethodViewModel mViewModel;

  /**
   * The views arrive already located in the inflated layout, so every field below is assigned
   * exactly once here and never reassigned.
   */
  protected FragmentCardPaymentSelectorBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button addCardButton, View addCardButtonPlaceholder, Barrier barrier,
      Button confirmBtn, ImageView icProvider, ScrollView infoScrollView,
      RecyclerView paymentMethodsList, ShimmerFrameLayout paymentMethodsListPlaceholder,
      TextView titleAddCard, TextView titlePaymentMethods) {
    // _localFieldCount is how many observable values the subclass tracks; the concrete subclass
    // passes 2, one per LiveData it watches.
    super(_bindingComponent, _root, _localFieldCount);
    this.addCardButton = addCardButton;
    this.addCardButtonPlaceholder = addCardButtonPlaceholder;
    this.barrier = barrier;
    this.confirmBtn = confirmBtn;
    this.icProvider = icProvider;
    this.infoScrollView = infoScrollView;
    this.paymentMethodsList = paymentMethodsList;
    this.paymentMethodsListPlaceholder = paymentMethodsListPlaceholder;
    this.titleAddCard = titleAddCard;
    this.titlePaymentMethods = titlePaymentMethods;
  }

  /**
   * Null is accepted and clears the model; the subclass still schedules a rebind so the views fall
   * back to their no-model state.
   */
  public abstract void setViewModel(@Nullable PaymentMethodViewModel viewModel);

  @Nullable
  public PaymentMethodViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentCardPaymentSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the process-wide default component so callers that never configured one need not pass
    // anything.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, layoutId, root, attachToRoot,
   * component) where component is of the type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static FragmentCardPaymentSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The explicit type argument lets inflateInternal return this abstract type while the actual
    // object is whatever subclass the layout resolves to.
    return ViewDataBinding.<FragmentCardPaymentSelectorBinding>inflateInternal(inflater, R.layout.fragment_card_payment_selector, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentCardPaymentSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, layoutId, null, false, component) 
   * where component is of the type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static FragmentCardPaymentSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the returned root view
    // to a container itself.
    return ViewDataBinding.<FragmentCardPaymentSelectorBinding>inflateInternal(inflater, R.layout.fragment_card_payment_selector, null, false, component);
  }

  public static FragmentCardPaymentSelectorBinding bind(@NonNull View view) {
    // Same default-component pattern as the inflate overloads, for a view that is already
    // inflated.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.bind(view, component) where component is of the 
   * type DataBindingComponent.
   */
  @Deprecated
  public static FragmentCardPaymentSelectorBinding bind(@NonNull View view,
      @Nullable Object component) {
    // ViewDataBinding.bind is checked against this layout id before the result is cast to the
    // typed binding.
    return (FragmentCardPaymentSelectorBinding)bind(component, view, R.layout.fragment_card_payment_selector);
  }
}
