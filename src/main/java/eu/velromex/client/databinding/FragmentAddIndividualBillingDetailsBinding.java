/*
 * Declares the binding for the individual billing-details layout. It holds public references to
 * the save button, the country, county and city dropdowns, and the name, email and phone inputs
 * with their layouts, plus the bindable view-model slot. The static inflate and bind methods
 * create or attach a binding for that layout and return it typed as this class. A subclass must
 * supply setViewModel and the rebinding work.
 */
package eu.velromex.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import eu.velromex.client.R;
import eu.velromex.client.main.menu.payment.details.individual.AddIndividualBillingDetailsViewModel;

/**
 * Each view field is assigned once in the constructor from views the subclass has already located,
 * and each is declared non-null.
 */
public abstract class FragmentAddIndividualBillingDetailsBinding extends ViewDataBinding {

  @NonNull
  public final Button btnSave;

  @NonNull
  public final AutoCompleteTextView cityDropdown;

  @NonNull
  public final TextInputLayout cityDropdownLayout;

  @NonNull
  public final AutoCompleteTextView countryDropdown;

  @NonNull
  public final TextInputLayout countryDropdownLayout;

  @NonNull
  public final AutoCompleteTextView countyDropdown;

  @NonNull
  public final TextInputLayout countyDropdownLayout;

  @NonNull
  public final TextInputLayout emailLayout;

  @NonNull
  public final TextInputLayout firstNameLayout;

  @NonNull
  public final TextInputEditText inputEmail;

  @NonNull
  public final TextInputEditText inputFirstName;

  @NonNull
  public final TextInputEditText inputLastName;

  @NonNull
  public final TextInputEditText inputPhone;

  @NonNull
  public final TextInputLayout lastNameLayout;

  @NonNull
  public final TextInputLayout phoneLayout;

  /**
   * Written through the subclass's setViewModel and read back by getViewModel; it stays null until
   * a view model is set.
   */
  @Bindable
  protected AddIndividualBillingDetailsViewModel mViewModel;

  protected FragmentAddIndividualBillingDetailsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btnSave, AutoCompleteTextView cityDropdown,
      TextInputLayout cityDropdownLayout, AutoCompleteTextView countryDropdown,
      TextInputLayout countryDropdownLayout, AutoCompleteTextView countyDropdown,
      TextInputLayout countyDropdownLayout, TextInputLayout emailLayout,
      TextInputLayout firstNameLayout, TextInputEditText inputEmail,
      TextInputEditText inputFirstName, TextInputEditText inputLastName,
      TextInputEditText inputPhone, TextInputLayout lastNameLayout, TextInputLayout phoneLayout) {
    // _localFieldCount tells the base class how many observable slots the subclass will register.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSave = btnSave;
    this.cityDropdown = cityDropdown;
    this.cityDropdownLayout = cityDropdownLayout;
    this.countryDropdown = countryDropdown;
    this.countryDropdownLayout = countryDropdownLayout;
    this.countyDropdown = countyDropdown;
    this.countyDropdownLayout = countyDropdownLayout;
    this.emailLayout = emailLayout;
    this.firstNameLayout = firstNameLayout;
    this.inputEmail = inputEmail;
    this.inputFirstName = inputFirstName;
    this.inputLastName = inputLastName;
    this.inputPhone = inputPhone;
    this.lastNameLayout = lastNameLayout;
    this.phoneLayout = phoneLayout;
  }

  public abstract void setViewModel(@Nullable AddIndividualBillingDetailsViewModel viewModel);

  @Nullable
  public AddIndividualBillingDetailsViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentAddIndividualBillingDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component set through DataBindingUtil and delegates the inflation to the
    // deprecated overload below.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of 
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static FragmentAddIndividualBillingDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, the layout is inflated using root for its layout parameters but is
    // not added to it.
    return ViewDataBinding.<FragmentAddIndividualBillingDetailsBinding>inflateInternal(inflater, R.layout.fragment_add_individual_billing_details, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentAddIndividualBillingDetailsBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of 
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static FragmentAddIndividualBillingDetailsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is given, so no container layout parameters apply and the new view is not attached
    // anywhere.
    return ViewDataBinding.<FragmentAddIndividualBillingDetailsBinding>inflateInternal(inflater, R.layout.fragment_add_individual_billing_details, null, false, component);
  }

  @NonNull
  public static FragmentAddIndividualBillingDetailsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of 
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static FragmentAddIndividualBillingDetailsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds an already inflated view; the cast expects that view to come from
    // fragment_add_individual_billing_details.
    return (FragmentAddIndividualBillingDetailsBinding)bind(component, view, R.layout.fragment_add_individual_billing_details);
  }
}
