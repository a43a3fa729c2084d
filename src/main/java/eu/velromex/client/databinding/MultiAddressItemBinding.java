/*
 * Wraps the multi_address_item layout, whose root must be a CardView, and exposes its EditText,
 * three ImageButtons and a LinearLayout. The one-argument inflate builds a detached item. The
 * three-argument form lets a container supply layout parameters and can attach the item to it.
 * Both forms end in bind, which fails on the first child id it cannot find.
 */
package eu.velromex.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import eu.velromex.client.R;

public final class MultiAddressItemBinding implements ViewBinding {
  /**
   * Typed as CardView so getRoot needs no cast; bind casts the given view once.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final EditText addressEditText;

  @NonNull
  public final ImageButton btnAdd;

  @NonNull
  public final ImageButton btnDrag;

  @NonNull
  public final ImageButton btnRemove;

  @NonNull
  public final LinearLayout layoutAddRemoveButtons;

  private MultiAddressItemBinding(@NonNull CardView rootView, @NonNull EditText addressEditText,
      @NonNull ImageButton btnAdd, @NonNull ImageButton btnDrag, @NonNull ImageButton btnRemove,
      @NonNull LinearLayout layoutAddRemoveButtons) {
    this.rootView = rootView;
    this.addressEditText = addressEditText;
    this.btnAdd = btnAdd;
    this.btnDrag = btnDrag;
    this.btnRemove = btnRemove;
    this.layoutAddRemoveButtons = layoutAddRemoveButtons;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static MultiAddressItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attach, the root gets no layout parameters from a container and is
    // returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MultiAddressItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false and adds the view manually below, so the returned
    // root is the item itself and parent only supplies layout parameters.
    View root = inflater.inflate(R.layout.multi_address_item, parent, false);
    // Precondition: parent must be non-null when attachToParent is true, because addView is called
    // on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MultiAddressItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.addressEditText;
      EditText addressEditText = ViewBindings.findChildViewById(rootView, id);
      if (addressEditText == null) {
        break missingId;
      }

      id = R.id.btnAdd;
      ImageButton btnAdd = ViewBindings.findChildViewById(rootView, id);
      if (btnAdd == null) {
        break missingId;
      }

      id = R.id.btnDrag;
      ImageButton btnDrag = ViewBindings.findChildViewById(rootView, id);
      if (btnDrag == null) {
        break missingId;
      }

      id = R.id.btnRemove;
      ImageButton btnRemove = ViewBindings.findChildViewById(rootView, id);
      if (btnRemove == null) {
        break missingId;
      }

      id = R.id.layoutAddRemoveButtons;
      LinearLayout layoutAddRemoveButtons = ViewBindings.findChildViewById(rootView, id);
      if (layoutAddRemoveButtons == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed. A root that is not a CardView throws
      // ClassCastException here instead of the missing-id error.
      return new MultiAddressItemBinding((CardView) rootView, addressEditText, btnAdd, btnDrag,
          btnRemove, layoutAddRemoveButtons);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
