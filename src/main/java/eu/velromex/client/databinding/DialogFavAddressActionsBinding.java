/*
 * Binds the dialog_fav_address_actions layout, a ConstraintLayout root with three TextViews and a
 * separator view, to public non-null fields. The inflate overloads create the tree and pass it to
 * bind. bind looks up each child in a fixed order and returns a binding only when all four are
 * present; otherwise it throws an exception naming the first absent ID. bind can also wrap a tree
 * inflated elsewhere if its root is a ConstraintLayout.
 */
package eu.velromex.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import eu.velromex.client.R;

public final class DialogFavAddressActionsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView delete;

  @NonNull
  public final TextView editLocation;

  @NonNull
  public final TextView editName;

  /**
   * Typed as plain View, so any view class with this ID satisfies bind.
   */
  @NonNull
  public final View separatorName;

  private DialogFavAddressActionsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView delete, @NonNull TextView editLocation, @NonNull TextView editName,
      @NonNull View separatorName) {
    this.rootView = rootView;
    this.delete = delete;
    this.editLocation = editLocation;
    this.editName = editName;
    this.separatorName = separatorName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFavAddressActionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFavAddressActionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches. When attachToParent is true, parent must be non-null for the
    // addView below.
    View root = inflater.inflate(R.layout.dialog_fav_address_actions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFavAddressActionsBinding bind(@NonNull View rootView) {
    int id;
    // Any break out of this block lands on the throw below, with id holding the ID whose lookup
    // returned null.
    missingId: {
      id = R.id.delete;
      // Assigning to a TextView casts the generic result, so a view with this ID but another class
      // throws ClassCastException here.
      TextView delete = ViewBindings.findChildViewById(rootView, id);
      if (delete == null) {
        break missingId;
      }

      id = R.id.editLocation;
      TextView editLocation = ViewBindings.findChildViewById(rootView, id);
      if (editLocation == null) {
        break missingId;
      }

      id = R.id.editName;
      TextView editName = ViewBindings.findChildViewById(rootView, id);
      if (editName == null) {
        break missingId;
      }

      id = R.id.separatorName;
      View separatorName = ViewBindings.findChildViewById(rootView, id);
      if (separatorName == null) {
        break missingId;
      }

      // The root cast to ConstraintLayout happens only after all four children are found.
      return new DialogFavAddressActionsBinding((ConstraintLayout) rootView, delete, editLocation,
          editName, separatorName);
    }
    // Converts the failing ID into its package:type/entry resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
