/*
 * Declares the typed view holder for the fragment_order_options layout: a final field for each
 * view with an id, and a bindable MainViewModel slot whose setter a subclass provides. The inflate
 * and bind factories name the layout and delegate to ViewDataBinding, and overloads without a
 * component use DataBindingUtil.getDefaultComponent().
 */
package eu.velromex.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import eu.velromex.client.R;
import eu.velromex.client.main.MainViewModel;
import eu.velromex.client.widget.CheckableImageButton;

/**
 * Holds references only; all value binding happens in the concrete subclass.
 */
public abstract class FragmentOrderOptionsBinding extends ViewDataBinding {
  @NonNull
  public final TextView addressDetailsTitle;

  @NonNull
  public final TextView confortOptionsTitle;

  @NonNull
  public final EditText moreOrderDetails;

  @NonNull
  public final CheckableImageButton optionAc;

  @NonNull
  public final CheckableImageButton optionLuggage;

  @NonNull
  public final CheckableImageButton optionPet;

  @NonNull
  public final CheckableImageButton optionVignette;

  @NonNull
  public final Button saveBtn;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Read back through getViewModel, and null until setViewModel runs.
   */
  @Bindable
  protected MainViewModel mViewModel;

  /**
   * Each view argument is stored as given. _localFieldCount goes to the superclass to size its
   * observer slots.
   */
  protected FragmentOrderOptionsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView addressDetailsTitle, TextView confortOptionsTitle,
      EditText moreOrderDetails, CheckableImageButton optionAc,
      CheckableImageButton optionLuggage, CheckableImageButton optionPet,
      CheckableImageButton optionVignette, Button saveBtn, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addressDetailsTitle = addressDetailsTitle;
    this.confortOptionsTitle = confortOptionsTitle;
    this.moreOrderDetails = moreOrderDetails;
    this.optionAc = optionAc;
    this.optionLuggage = optionLuggage;
    this.optionPet = optionPet;
    this.optionVignette = optionVignette;
    this.saveBtn = saveBtn;
    this.toolbar = toolbar;
  }

  /**
   * Implemented by the subclass, which is expected to store the model and schedule a rebind.
   */
  public abstract void setViewModel(@Nullable MainViewModel viewModel);

  @Nullable
  public MainViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentOrderOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentOrderOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only lends layout parameters and the returned root view is not
    // added to it.
    return ViewDataBinding.<FragmentOrderOptionsBinding>inflateInternal(inflater, R.layout.fragment_order_options, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentOrderOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentOrderOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller places the view itself.
    return ViewDataBinding.<FragmentOrderOptionsBinding>inflateInternal(inflater, R.layout.fragment_order_options, null, false, component);
  }

  @NonNull
  public static FragmentOrderOptionsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentOrderOptionsBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast requires the view to have come from fragment_order_options.
    return (FragmentOrderOptionsBinding)bind(component, view, R.layout.fragment_order_options);
  }
}
