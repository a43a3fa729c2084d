/*
 * Declares the views of full_page_error_layout as public final fields that a subclass constructor
 * fills: the outer ConstraintLayout, a Lottie animation, a text-and-button container, the error
 * text and a retry button. The static inflate and bind methods are the ways to get an instance.
 * Each convenience overload supplies DataBindingUtil's default component and delegates to the
 * deprecated overload that takes an explicit component, which passes the layout id to
 * ViewDataBinding's inflateInternal or bind.
 */
package eu.velromex.library.databinding;

import androidx.databinding.ViewDataBinding;

public abstract class FullPageErrorLayoutBinding extends androidx.databinding.ViewDataBinding {

  public final androidx.constraintlayout.widget.ConstraintLayout errorLayout;

  public final android.widget.TextView errorText;

  public final android.widget.LinearLayout errorTextAndBtn;

  public final com.airbnb.lottie.LottieAnimationView lottieNotFound;

  public final android.widget.TextView retryButton;

  /**
   * _localFieldCount is the number of observed fields the concrete binding tracks;
   * FullPageErrorLayoutBindingImpl passes 0.
   */
  protected FullPageErrorLayoutBinding(java.lang.Object _bindingComponent, android.view.View _root,
      int _localFieldCount, androidx.constraintlayout.widget.ConstraintLayout errorLayout,
      android.widget.TextView errorText, android.widget.LinearLayout errorTextAndBtn,
      com.airbnb.lottie.LottieAnimationView lottieNotFound, android.widget.TextView retryButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.errorLayout = errorLayout;
    this.errorText = errorText;
    this.errorTextAndBtn = errorTextAndBtn;
    this.lottieNotFound = lottieNotFound;
    this.retryButton = retryButton;
  }

  @androidx.annotation.NonNull
  public static FullPageErrorLayoutBinding inflate(
      @androidx.annotation.NonNull android.view.LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @androidx.annotation.NonNull
  @Deprecated
  public static FullPageErrorLayoutBinding inflate(
      @androidx.annotation.NonNull android.view.LayoutInflater inflater,
      @androidx.annotation.Nullable java.lang.Object component) {
    // Inflates with no parent and unattached, so the caller must add the root view to a hierarchy
    // itself.
    return ViewDataBinding.<FullPageErrorLayoutBinding>inflateInternal(inflater, eu.velromex.library.R.layout.full_page_error_layout, null, false, component);
  }

  @androidx.annotation.NonNull
  public static FullPageErrorLayoutBinding inflate(
      @androidx.annotation.NonNull android.view.LayoutInflater inflater,
      @androidx.annotation.Nullable android.view.ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @androidx.annotation.NonNull
  @Deprecated
  public static FullPageErrorLayoutBinding inflate(
      @androidx.annotation.NonNull android.view.LayoutInflater inflater,
      @androidx.annotation.Nullable android.view.ViewGroup parent, boolean attachToParent,
      @androidx.annotation.Nullable java.lang.Object component) {
    // With attachToParent true, the inflated root is added to parent; the parent is also used for
    // the root's layout params.
    return ViewDataBinding.<FullPageErrorLayoutBinding>inflateInternal(inflater, eu.velromex.library.R.layout.full_page_error_layout, parent, attachToParent, component);
  }

  public static FullPageErrorLayoutBinding bind(@androidx.annotation.NonNull android.view.View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FullPageErrorLayoutBinding bind(@androidx.annotation.NonNull android.view.View view,
      @androidx.annotation.Nullable java.lang.Object component) {
    // The binding is resolved against the full_page_error_layout id, and the result is cast to
    // this type.
    return (FullPageErrorLayoutBinding)bind(component, view, eu.velromex.library.R.layout.full_page_error_layout);
  }
}
