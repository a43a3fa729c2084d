/*
 * Abstract handle for the transfer form layout. It exposes a date and time row with its two texts,
 * three TransferInputNumberPicker widgets, one TransferInputSwitch, an editable notes field and a
 * read-only notes text, all inside the root LinearLayout viewsList. Static factories either
 * inflate R.layout.transfer_form or wrap an existing view, and return the concrete subclass the
 * data binding library creates for that layout.
 */
package eu.velromex.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import eu.velromex.client.R;
import eu.velromex.client.widget.transfer.TransferInputNumberPicker;
import eu.velromex.client.widget.transfer.TransferInputSwitch;

public abstract class TransferFormBinding extends ViewDataBinding {
  @NonNull
  public final TransferInputSwitch ac;

  @NonNull
  public final TransferInputNumberPicker baggage;

  @NonNull
  public final TransferInputNumberPicker childSeat;

  @NonNull
  public final AppCompatEditText notesEt;

  @NonNull
  public final TextView notesReadOnly;

  @NonNull
  public final TransferInputNumberPicker passengers;

  @NonNull
  public final LinearLayout pickDateAndTime;

  @NonNull
  public final TextView selectedDate;

  @NonNull
  public final TextView selectedTime;

  /**
   * viewsList is the layout's root view; it is filled from slot 0 of the mapped bindings rather
   * than from an id lookup.
   */
  @NonNull
  public final LinearLayout viewsList;

  /**
   * Subclasses must pass views in the order declared here, which differs from the id map's order;
   * baggage, childSeat and passengers share a type, so swapping two of them would still compile
   * but put the wrong view in a field.
   */
  protected TransferFormBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TransferInputSwitch ac, TransferInputNumberPicker baggage,
      TransferInputNumberPicker childSeat, AppCompatEditText notesEt, TextView notesReadOnly,
      TransferInputNumberPicker passengers, LinearLayout pickDateAndTime, TextView selectedDate,
      TextView selectedTime, LinearLayout viewsList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ac = ac;
    this.baggage = baggage;
    this.childSeat = childSeat;
    this.notesEt = notesEt;
    this.notesReadOnly = notesReadOnly;
    this.passengers = passengers;
    this.pickDateAndTime = pickDateAndTime;
    this.selectedDate = selectedDate;
    this.selectedTime = selectedTime;
    this.viewsList = viewsList;
  }

  @NonNull
  public static TransferFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Falls back to the default component, which is null unless one was set through
    // DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TransferFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<TransferFormBinding>inflateInternal(inflater, R.layout.transfer_form, root, attachToRoot, component);
  }

  @NonNull
  public static TransferFormBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TransferFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Detached inflation: no parent supplies layout parameters, and the view is not attached
    // anywhere.
    return ViewDataBinding.<TransferFormBinding>inflateInternal(inflater, R.layout.transfer_form, null, false, component);
  }

  public static TransferFormBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TransferFormBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the library resolving the transfer_form layout id to the concrete form
    // binding.
    return (TransferFormBinding)bind(component, view, R.layout.transfer_form);
  }
}
