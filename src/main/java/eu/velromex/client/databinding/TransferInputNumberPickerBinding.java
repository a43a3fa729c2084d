/*
 * Binds the number picker row layout: a LinearLayout root holding a label, minus and plus image
 * views, and a value text. inflate creates the tree and hands it to bind. bind looks up all four
 * children by id in a fixed order and either returns a binding holding them or throws naming the
 * first id it could not find.
 */
package eu.velromex.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import eu.velromex.client.R;

public final class TransferInputNumberPickerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView label;

  @NonNull
  public final ImageView minusBtn;

  @NonNull
  public final ImageView plusBtn;

  @NonNull
  public final TextView value;

  private TransferInputNumberPickerBinding(@NonNull LinearLayout rootView, @NonNull TextView label,
      @NonNull ImageView minusBtn, @NonNull ImageView plusBtn, @NonNull TextView value) {
    this.rootView = rootView;
    this.label = label;
    this.minusBtn = minusBtn;
    this.plusBtn = plusBtn;
    this.value = value;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TransferInputNumberPickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TransferInputNumberPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here and the root is added to parent only afterwards, so attachToParent true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.transfer_input_number_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TransferInputNumberPickerBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching, so after a break the variable holds exactly the
    // missing id; e.g. if label and minusBtn are found but plusBtn is not, the message names
    // plusBtn.
    missingId: {
      id = R.id.label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = R.id.minusBtn;
      ImageView minusBtn = ViewBindings.findChildViewById(rootView, id);
      if (minusBtn == null) {
        break missingId;
      }

      id = R.id.plusBtn;
      ImageView plusBtn = ViewBindings.findChildViewById(rootView, id);
      if (plusBtn == null) {
        break missingId;
      }

      id = R.id.value;
      TextView value = ViewBindings.findChildViewById(rootView, id);
      if (value == null) {
        break missingId;
      }

      // Reached only when all four views were found; the cast requires the root to be a
      // LinearLayout.
      return new TransferInputNumberPickerBinding((LinearLayout) rootView, label, minusBtn, plusBtn,
          value);
    }
    // getResourceName turns the numeric id into its resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
