/*
 * Binds the terms-and-conditions screen layout to a TermsConditionsViewModel. It keeps final
 * references to the layout's views, which are passed in once through the constructor. It also
 * exposes the view model that an implementing class stores through setViewModel. Each inflate and
 * bind overload ends in the base class's inflateInternal or bind with the
 * fragment_terms_conditions layout, and the overloads without a component argument fill in
 * DataBindingUtil's default component.
 */
package eu.velromex.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import eu.velromex.client.R;
import eu.velromex.client.main.menu.termsconds.TermsConditionsViewModel;

public abstract class FragmentTermsConditionsBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox agreeCb;

  @NonNull
  public final LinearLayout bottomSheet;

  @NonNull
  public final Button nextButton;

  @NonNull
  public final View shadow;

  @NonNull
  public final WebView tcWebView;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Written by the implementing class's setViewModel and returned unchanged by getViewModel; it
   * stays null until a model is set.
   */
  @Bindable
  protected TermsConditionsViewModel mViewModel;

  /**
   * _localFieldCount goes straight to the base class as the number of observable fields the
   * subclass tracks; every view argument is stored as given.
   */
  protected FragmentTermsConditionsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox agreeCb, LinearLayout bottomSheet, Button nextButton, View shadow, WebView tcWebView,
      Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.agreeCb = agreeCb;
    this.bottomSheet = bottomSheet;
    this.nextButton = nextButton;
    this.shadow = shadow;
    this.tcWebView = tcWebView;
    this.toolbar = toolbar;
  }

  /**
   * The implementation stores the model, marks it dirty and requests a rebind; passing null is
   * allowed and makes the screen read its LiveData values as absent.
   */
  public abstract void setViewModel(@Nullable TermsConditionsViewModel viewModel);

  @Nullable
  public TermsConditionsViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentTermsConditionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload with the default binding component, so both paths
    // produce the same layout binding.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTermsConditionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentTermsConditionsBinding>inflateInternal(inflater, R.layout.fragment_terms_conditions, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentTermsConditionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTermsConditionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null parent and attachToRoot false, so the returned root view is detached
    // and the caller must add it to a hierarchy itself.
    return ViewDataBinding.<FragmentTermsConditionsBinding>inflateInternal(inflater, R.layout.fragment_terms_conditions, null, false, component);
  }

  @NonNull
  public static FragmentTermsConditionsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTermsConditionsBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated fragment_terms_conditions layout, because the cast
    // assumes the base bind returned this layout's binding.
    return (FragmentTermsConditionsBinding)bind(component, view, R.layout.fragment_terms_conditions);
  }
}
