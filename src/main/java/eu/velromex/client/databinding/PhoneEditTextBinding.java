/*
 * Holds typed references to the phone_edit_text layout's root LinearLayout, its country code
 * picker and its phone field. inflate builds the layout and hands it to bind, which looks up each
 * child by id in turn and throws, naming the first id not found.
 */
package eu.velromex.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hbb20.CountryCodePicker;

import eu.velromex.client.R;
import eu.velromex.client.widget.AutofillEditText;

public final class PhoneEditTextBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CountryCodePicker countryCodePicker;

  @NonNull
  public final AutofillEditText phoneEditText;

  private PhoneEditTextBinding(@NonNull LinearLayout rootView,
      @NonNull CountryCodePicker countryCodePicker, @NonNull AutofillEditText phoneEditText) {
    this.rootView = rootView;
    this.countryCodePicker = countryCodePicker;
    this.phoneEditText = phoneEditText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PhoneEditTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PhoneEditTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached and adds the view itself afterwards. Passing attachToParent as
    // true therefore needs a non-null parent, since parent.addView is called directly.
    View root = inflater.inflate(R.layout.phone_edit_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PhoneEditTextBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // Any failed lookup breaks out of this block to the throw below, with id still holding the
    // view that was not found.
    missingId: {
      id = R.id.countryCodePicker;
      CountryCodePicker countryCodePicker = ViewBindings.findChildViewById(rootView, id);
      if (countryCodePicker == null) {
        break missingId;
      }

      id = R.id.phoneEditText;
      AutofillEditText phoneEditText = ViewBindings.findChildViewById(rootView, id);
      if (phoneEditText == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; a different root class throws
      // ClassCastException.
      return new PhoneEditTextBinding((LinearLayout) rootView, countryCodePicker, phoneEditText);
    }
    // Turns the numeric id into its resource name so that the exception message says which view is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
