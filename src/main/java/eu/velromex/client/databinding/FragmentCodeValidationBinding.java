package eu.velromex.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import eu.velromex.client.R;
import eu.velromex.client.auth.codevalidation.CodeValidationViewModel;
import eu.velromex.library.widget.DigitEditText;

/**
 * Binding for the code validation layout. It has four digit fields, an error text, a message text
 * and a resend text, and holds one bindable CodeValidationViewModel.
 */
public abstract class FragmentCodeValidationBinding extends ViewDataBinding {
  @NonNull
  public final DigitEditText digit1Et;

  @NonNull
  public final DigitEditText digit2Et;

  @NonNull
  public final DigitEditText digit3Et;

  @NonNull
  public final DigitEditText digit4Et;

  @NonNull
  public final TextView errTv;

  @NonNull
  public final TextView msgTv;

  @NonNull
  public final TextView resendTv;

  @Bindable
  protected CodeValidationViewModel mViewModel;

  /**
   * The views arrive already resolved from the inflated layout, in this order. _localFieldCount
   * must equal the number of observable fields the subclass tracks.
   */
  protected FragmentCodeValidationBinding(Object _bindingComponent, View _root,
      int _localFieldCount, DigitEditText digit1Et, DigitEditText digit2Et, DigitEditText digit3Et,
      DigitEditText digit4Et, TextView errTv, TextView msgTv, TextView resendTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.digit1Et = digit1Et;
    this.digit2Et = digit2Et;
    this.digit3Et = digit3Et;
    this.digit4Et = digit4Et;
    this.errTv = errTv;
    this.msgTv = msgTv;
    this.resendTv = resendTv;
  }

  /**
   * The subclass must store the model and schedule a rebind. Setting null clears what the views
   * display.
   */
  public abstract void setViewModel(@Nullable CodeValidationViewModel viewModel);

  /**
   * Null until a model is set.
   */
  @Nullable
  public CodeValidationViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Uses the default binding component. With attachToRoot true, root must not be null.
   */
  @NonNull
  public static FragmentCodeValidationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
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
  public static FragmentCodeValidationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast holds only for the fragment_code_validation layout with data binding enabled.
    return ViewDataBinding.<FragmentCodeValidationBinding>inflateInternal(inflater, R.layout.fragment_code_validation, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so container layout parameters are not applied.
   */
  @NonNull
  public static FragmentCodeValidationBinding inflate(@NonNull LayoutInflater inflater) {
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
  public static FragmentCodeValidationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentCodeValidationBinding>inflateInternal(inflater, R.layout.fragment_code_validation, null, false, component);
  }

  /**
   * The view must be the root of an inflated fragment_code_validation layout.
   */
  public static FragmentCodeValidationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.bind(view, component) where component is of the 
   * type DataBindingComponent.
   */
  @Deprecated
  public static FragmentCodeValidationBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentCodeValidationBinding)bind(component, view, R.layout.fragment_code_validation);
  }
}
