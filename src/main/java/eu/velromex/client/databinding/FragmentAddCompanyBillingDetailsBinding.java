/*
 * Declares the typed handle over the company billing form: final view fields for the
 * billing-method selector, the three text inputs with their layouts and the save button, plus the
 * bindable view model reference. Callers inflate or bind through the static methods, which all
 * resolve R.layout.fragment_add_company_billing_details, and then call setViewModel. getViewModel
 * simply returns whatever was last stored in the field.
 */
package eu.velromex.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import eu.velromex.client.R;
import eu.velromex.client.main.menu.payment.details.company.AddCompanyBillingDetailsViewModel;

/**
 * Base type for the fragment_add_company_billing_details layout; the concrete wiring lives in
 * FragmentAddCompanyBillingDetailsBindingImpl, which fills these fields from the inflated view tree.
 */
public abstract class FragmentAddCompanyBillingDetailsBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout billingMethodLayout;

  @NonNull
  public final TextView billingMethodTitle;

  @NonNull
  public final Button btnSave;

  @NonNull
  public final TextInputLayout cuiLayout;

  @NonNull
  public final TextInputEditText inputCui;

  @NonNull
  public final TextInputEditText inputName;

  @NonNull
  public final TextInputEditText inputReg;

  @NonNull
  public final TextInputLayout nameLayout;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final RadioButton radioMonth;

  @NonNull
  public final RadioButton radioTrip;

  @NonNull
  public final TextInputLayout regLayout;

  /**
   * Read by the subclass on every rebind; setViewModel must be used to change it so the dirty flag is raised.
   */
  @Bindable
  protected AddCompanyBillingDetailsViewModel mViewModel;

  protected FragmentAddCompanyBillingDetailsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout billingMethodLayout, TextView billingMethodTitle,
      Button btnSave, TextInputLayout cuiLayout, TextInputEditText inputCui,
      TextInputEditText inputName, TextInputEditText inputReg, TextInputLayout nameLayout,
      RadioGroup radioGroup, RadioButton radioMonth, RadioButton radioTrip,
      TextInputLayout regLayout) {
    // _localFieldCount tells ViewDataBinding how many observable slots the subclass will register.
    // The views are stored once here and can never be reassigned, because the fields are final.
    super(_bindingComponent, _root, _localFieldCount);
    this.billingMethodLayout = billingMethodLayout;
    this.billingMethodTitle = billingMethodTitle;
    this.btnSave = btnSave;
    this.cuiLayout = cuiLayout;
    this.inputCui = inputCui;
    this.inputName = inputName;
    this.inputReg = inputReg;
    this.nameLayout = nameLayout;
    this.radioGroup = radioGroup;
    this.radioMonth = radioMonth;
    this.radioTrip = radioTrip;
    this.regLayout = regLayout;
  }

  /**
   * Null is accepted, so anything read through getViewModel must allow for a missing view model.
   */
  public abstract void setViewModel(@Nullable AddCompanyBillingDetailsViewModel viewModel);

  @Nullable
  public AddCompanyBillingDetailsViewModel getViewModel() {
    // Returns the stored field directly; it is null until something assigns mViewModel.
    return mViewModel;
  }

  @NonNull
  public static FragmentAddCompanyBillingDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAddCompanyBillingDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast assumes the layout id resolves to a binding of this type, and attachToRoot decides
    // whether the inflated tree joins root.
    return (FragmentAddCompanyBillingDetailsBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_add_company_billing_details, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentAddCompanyBillingDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAddCompanyBillingDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached with no parent to supply layout params, so the caller adds getRoot() to a
    // container itself.
    return (FragmentAddCompanyBillingDetailsBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_add_company_billing_details, null, false, component);
  }

  public static FragmentAddCompanyBillingDetailsBinding bind(@NonNull View view) {
    // Wraps a view tree already inflated from this layout instead of inflating a new one,
    // forwarding with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAddCompanyBillingDetailsBinding bind(@NonNull View view, @Nullable Object component) {
    // The helper receives the layout id so it can build the binding type registered for that
    // layout.
    return (FragmentAddCompanyBillingDetailsBinding)bind(component, view, R.layout.fragment_add_company_billing_details);
  }
}
