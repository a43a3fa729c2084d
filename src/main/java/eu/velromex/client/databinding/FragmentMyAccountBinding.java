/*
 * Declares the typed binding for the account screen layout: sixteen views exposed as public final
 * fields, plus the MyAccountViewModel that is bound against them. setViewModel is abstract, so a
 * subclass decides how the view model is applied; this class only stores the views and the view
 * model reference. Every static inflate and bind helper builds the instance through
 * ViewDataBinding for R.layout.fragment_my_account and casts it to this type.
 */
package eu.velromex.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import eu.velromex.client.R;
import eu.velromex.client.main.menu.account.MyAccountViewModel;
import eu.velromex.library.widget.ProfilePictureUploadButton;

public abstract class FragmentMyAccountBinding extends ViewDataBinding {
  @NonNull
  public final ProfilePictureUploadButton avatarIv;

  @NonNull
  public final TextView btnLogOut;

  @NonNull
  public final TextView deleteAccountBtn;

  @NonNull
  public final TextInputLayout emailLayout;

  @NonNull
  public final TextInputEditText emailTv;

  @NonNull
  public final TextView facebookLoginButton;

  @NonNull
  public final TextInputLayout firstNameLayout;

  @NonNull
  public final TextInputEditText firstnameTv;

  @NonNull
  public final ConstraintLayout getOnlineAccountsInfoLayout;

  @NonNull
  public final TextView googleSignInButton;

  @NonNull
  public final ScrollView infoScrollView;

  @NonNull
  public final TextInputLayout lastNameLayout;

  @NonNull
  public final TextInputEditText lastnameTv;

  @NonNull
  public final TextInputEditText phoneTv;

  @NonNull
  public final Button saveInfoButton;

  @NonNull
  public final TextView validateEmailBtn;

  @Bindable
  protected MyAccountViewModel mViewModel;

  /**
   * The sixteen view parameters are assigned to fields in this same order, so a subclass must pass
   * them in exactly this sequence. _localFieldCount sets how many observables it may register.
   */
  protected FragmentMyAccountBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ProfilePictureUploadButton avatarIv, TextView btnLogOut, TextView deleteAccountBtn,
      TextInputLayout emailLayout, TextInputEditText emailTv, TextView facebookLoginButton,
      TextInputLayout firstNameLayout, TextInputEditText firstnameTv,
      ConstraintLayout getOnlineAccountsInfoLayout, TextView googleSignInButton,
      ScrollView infoScrollView, TextInputLayout lastNameLayout, TextInputEditText lastnameTv,
      TextInputEditText phoneTv, Button saveInfoButton, TextView validateEmailBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatarIv = avatarIv;
    this.btnLogOut = btnLogOut;
    this.deleteAccountBtn = deleteAccountBtn;
    this.emailLayout = emailLayout;
    this.emailTv = emailTv;
    this.facebookLoginButton = facebookLoginButton;
    this.firstNameLayout = firstNameLayout;
    this.firstnameTv = firstnameTv;
    this.getOnlineAccountsInfoLayout = getOnlineAccountsInfoLayout;
    this.googleSignInButton = googleSignInButton;
    this.infoScrollView = infoScrollView;
    this.lastNameLayout = lastNameLayout;
    this.lastnameTv = lastnameTv;
    this.phoneTv = phoneTv;
    this.saveInfoButton = saveInfoButton;
    this.validateEmailBtn = validateEmailBtn;
  }

  /**
   * A subclass must store the value in mViewModel, or getViewModel keeps returning the old one.
   */
  public abstract void setViewModel(@Nullable MyAccountViewModel viewModel);

  @Nullable
  public MyAccountViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentMyAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies DataBindingUtil's default component; when attachToRoot is true the inflated root is
    // added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMyAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (FragmentMyAccountBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_my_account, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMyAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is used, so no parent layout params are applied, and the caller attaches getRoot()
    // itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMyAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (FragmentMyAccountBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_my_account, null, false, component);
  }

  public static FragmentMyAccountBinding bind(@NonNull View view) {
    // Wraps an already inflated view instead of inflating a new one, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMyAccountBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from fragment_my_account.
    return (FragmentMyAccountBinding)bind(component, view, R.layout.fragment_my_account);
  }
}
