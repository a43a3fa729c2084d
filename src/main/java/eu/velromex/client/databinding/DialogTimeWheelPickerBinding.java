/*
 * Declares the data-binding handle for dialog_time_wheel_picker: nine view references, including
 * two NumberPickers and two buttons, plus three bindable LiveData slots named selectionMade, hour
 * and minute. The setters for those slots are abstract, so a subclass decides how the values reach
 * the views. This type only stores the slots and returns them from its getters. All inflate and
 * bind overloads delegate to ViewDataBinding with this layout id and a binding component, and the
 * short forms supply DataBindingUtil.getDefaultComponent().
 */
package eu.velromex.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;

import com.google.android.material.button.MaterialButton;

import eu.velromex.client.R;

public abstract class DialogTimeWheelPickerBinding extends ViewDataBinding {
  @NonNull
  public final Button cancelBtn;

  @NonNull
  public final NumberPicker hourPicker;

  @NonNull
  public final LinearLayout layoutButtons;

  @NonNull
  public final NumberPicker minutePicker;

  /**
   * okBtn is a MaterialButton while cancelBtn is a plain Button, so MaterialButton-only calls work
   * on okBtn alone.
   */
  @NonNull
  public final MaterialButton okBtn;

  @NonNull
  public final LinearLayout pickersLayout;

  @NonNull
  public final TextView timeSelected;

  @NonNull
  public final LinearLayout titleLayout;

  @NonNull
  public final TextView titleTv;

  /**
   * All three LiveData slots stay null until their setters run, and the getters return null until
   * then. Whoever holds the same MutableLiveData instance can change the value the binding reads.
   */
  @Bindable
  protected MutableLiveData<Boolean> mSelectionMade;

  @Bindable
  protected MutableLiveData<Integer> mHour;

  @Bindable
  protected MutableLiveData<Integer> mMinute;

  /**
   * _localFieldCount goes unchanged to ViewDataBinding. The nine views arrive already resolved and
   * are assigned once.
   */
  protected DialogTimeWheelPickerBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button cancelBtn, NumberPicker hourPicker, LinearLayout layoutButtons,
      NumberPicker minutePicker, MaterialButton okBtn, LinearLayout pickersLayout,
      TextView timeSelected, LinearLayout titleLayout, TextView titleTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelBtn = cancelBtn;
    this.hourPicker = hourPicker;
    this.layoutButtons = layoutButtons;
    this.minutePicker = minutePicker;
    this.okBtn = okBtn;
    this.pickersLayout = pickersLayout;
    this.timeSelected = timeSelected;
    this.titleLayout = titleLayout;
    this.titleTv = titleTv;
  }

  public abstract void setSelectionMade(@Nullable MutableLiveData<Boolean> selectionMade);

  /**
   * Returns whatever the subclass last stored in mSelectionMade.
   */
  @Nullable
  public MutableLiveData<Boolean> getSelectionMade() {
    return mSelectionMade;
  }

  public abstract void setHour(@Nullable MutableLiveData<Integer> hour);

  /**
   * Returns the stored hour LiveData itself, not its current value. Reading the Integer needs
   * getValue, which can also be null.
   */
  @Nullable
  public MutableLiveData<Integer> getHour() {
    return mHour;
  }

  public abstract void setMinute(@Nullable MutableLiveData<Integer> minute);

  /**
   * Like getHour: returns the LiveData holder, which may be null, and its value may be null as
   * well.
   */
  @Nullable
  public MutableLiveData<Integer> getMinute() {
    return mMinute;
  }

  @NonNull
  public static DialogTimeWheelPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument form with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogTimeWheelPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true and a non-null root, the inflated view is added to root.
    return ViewDataBinding.<DialogTimeWheelPickerBinding>inflateInternal(inflater, R.layout.dialog_time_wheel_picker, root, attachToRoot, component);
  }

  @NonNull
  public static DialogTimeWheelPickerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogTimeWheelPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Always uses a null parent and attach false.
    return ViewDataBinding.<DialogTimeWheelPickerBinding>inflateInternal(inflater, R.layout.dialog_time_wheel_picker, null, false, component);
  }

  public static DialogTimeWheelPickerBinding bind(@NonNull View view) {
    // Binds an existing view with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogTimeWheelPickerBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast requires this layout id to map to a subclass of this type through the given
    // component.
    return (DialogTimeWheelPickerBinding)bind(component, view, R.layout.dialog_time_wheel_picker);
  }
}
