/*
 * Declares the data-binding type for the phone registration layout. It exposes eight of the
 * layout's views as typed fields and stores the RegisterPhoneViewModel that the layout reads.
 * Every static inflate and bind overload ends in the data binding library, which creates the
 * concrete binding for fragment_register_phone. The overloads that take no component pass
 * DataBindingUtil's default component. A concrete subclass supplies setViewModel.
 */
package eu.velromex.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.checkbox.MaterialCheckBox;

import eu.velromex.client.R;
import eu.velromex.client.auth.phone.RegisterPhoneViewModel;
import eu.velromex.client.widget.PhoneEditText;

public abstract class FragmentRegisterPhoneBinding extends ViewDataBinding {
  @NonNull
  public final MaterialCheckBox acceptPrivacyPolicyCb;

  @NonNull
  public final TextView acceptPrivacyPolicyTv;

  @NonNull
  public final MaterialCheckBox acceptTermsCondsCb;

  @NonNull
  public final TextView acceptTermsCondsTv;

  @NonNull
  public final TextView errTv;

  @NonNull
  public final PhoneEditText inputPhone;

  @NonNull
  public final Button nextBtn;

  @NonNull
  public final LinearLayout phoneLayout;

  /**
   * Assigned by setViewModel. The Bindable annotation lets notifyPropertyChanged refer to this
   * property by its generated id.
   */
  @Bindable
  protected RegisterPhoneViewModel mViewModel;

  protected FragmentRegisterPhoneBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialCheckBox acceptPrivacyPolicyCb, TextView acceptPrivacyPolicyTv,
      MaterialCheckBox acceptTermsCondsCb, TextView acceptTermsCondsTv, TextView errTv,
      PhoneEditText inputPhone, Button nextBtn, LinearLayout phoneLayout) {
    // _localFieldCount is the number of observable slots the subclass may register listeners on.
    super(_bindingComponent, _root, _localFieldCount);
    this.acceptPrivacyPolicyCb = acceptPrivacyPolicyCb;
    this.acceptPrivacyPolicyTv = acceptPrivacyPolicyTv;
    this.acceptTermsCondsCb = acceptTermsCondsCb;
    this.acceptTermsCondsTv = acceptTermsCondsTv;
    this.errTv = errTv;
    this.inputPhone = inputPhone;
    this.nextBtn = nextBtn;
    this.phoneLayout = phoneLayout;
  }

  /**
   * The concrete binding stores the model and requests a rebind, so views change at the next
   * binding pass and not during this call.
   */
  public abstract void setViewModel(@Nullable RegisterPhoneViewModel viewModel);

  @Nullable
  public RegisterPhoneViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentRegisterPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument overload, using the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRegisterPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout through the data binding library and returns the binding
    // created for it. component may be null.
    return ViewDataBinding.<FragmentRegisterPhoneBinding>inflateInternal(inflater, R.layout.fragment_register_phone, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentRegisterPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRegisterPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false gives a detached view tree with no parent layout
    // params.
    return ViewDataBinding.<FragmentRegisterPhoneBinding>inflateInternal(inflater, R.layout.fragment_register_phone, null, false, component);
  }

  public static FragmentRegisterPhoneBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentRegisterPhoneBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an already inflated view by naming the fragment_register_phone layout, then casts the
    // library's result to this type.
    return (FragmentRegisterPhoneBinding)bind(component, view, R.layout.fragment_register_phone);
  }
}
