/*
 * Declares the typed handle over the inflated add-card layout, exposing the web view and the
 * progress bar as final fields. Static inflate and bind entry points all resolve
 * R.layout.fragment_add_card through ViewDataBinding. The overloads without a component argument
 * fetch DataBindingUtil.getDefaultComponent() and forward to the deprecated variants, so every
 * path ends in either inflateInternal or bind with the same layout id.
 */
package eu.velromex.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import eu.velromex.client.R;

/**
 * Base type for the fragment_add_card layout: the payment page shown in webView, with progressBar
 * visible while a page loads. The layout binds no variable.
 */
public abstract class FragmentAddCardBinding extends ViewDataBinding {
  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final WebView webView;

  protected FragmentAddCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ProgressBar progressBar, WebView webView) {
    // _localFieldCount is the number of observable slots the concrete binding tracks, and it is
    // passed through untouched.
    super(_bindingComponent, _root, _localFieldCount);
    this.progressBar = progressBar;
    this.webView = webView;
  }

  @NonNull
  public static FragmentAddCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAddCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast relies on the layout id resolving to a binding of this type, and the inflated tree
    // joins root only when attachToRoot is true.
    return (FragmentAddCardBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_add_card, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentAddCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAddCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent the tree is inflated detached, so the caller must add getRoot() to a
    // container itself.
    return (FragmentAddCardBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_add_card, null, false, component);
  }

  public static FragmentAddCardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAddCardBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentAddCardBinding)bind(component, view, R.layout.fragment_add_card);
  }
}
