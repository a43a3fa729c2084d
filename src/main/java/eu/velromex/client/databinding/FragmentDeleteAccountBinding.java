/*
 * Binds the delete-account layout to typed view references so the screen can read the nine reason
 * checkboxes and the free-text reason, and handle the delete button. The inflate overloads build
 * the view tree and always end in bind. bind looks up each child by id and builds the binding only
 * once every lookup has succeeded. If any view is absent, bind throws instead of returning a
 * binding with gaps.
 */
package eu.velromex.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.checkbox.MaterialCheckBox;

import eu.velromex.client.R;

/**
 * Holds the views of fragment_delete_account: nine reason checkboxes, the free-text reason and the
 * delete button, all required.
 */
public final class FragmentDeleteAccountBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button deleteBtn;

  @NonNull
  public final EditText otherReason;

  @NonNull
  public final MaterialCheckBox reason1;

  @NonNull
  public final MaterialCheckBox reason2;

  @NonNull
  public final MaterialCheckBox reason3;

  @NonNull
  public final MaterialCheckBox reason4;

  @NonNull
  public final MaterialCheckBox reason5;

  @NonNull
  public final MaterialCheckBox reason6;

  @NonNull
  public final MaterialCheckBox reason7;

  @NonNull
  public final MaterialCheckBox reason8;

  @NonNull
  public final MaterialCheckBox reason9;

  private FragmentDeleteAccountBinding(@NonNull ScrollView rootView, @NonNull Button deleteBtn,
      @NonNull EditText otherReason, @NonNull MaterialCheckBox reason1,
      @NonNull MaterialCheckBox reason2, @NonNull MaterialCheckBox reason3,
      @NonNull MaterialCheckBox reason4, @NonNull MaterialCheckBox reason5,
      @NonNull MaterialCheckBox reason6, @NonNull MaterialCheckBox reason7,
      @NonNull MaterialCheckBox reason8, @NonNull MaterialCheckBox reason9) {
    this.rootView = rootView;
    this.deleteBtn = deleteBtn;
    this.otherReason = otherReason;
    this.reason1 = reason1;
    this.reason2 = reason2;
    this.reason3 = reason3;
    this.reason4 = reason4;
    this.reason5 = reason5;
    this.reason6 = reason6;
    this.reason7 = reason7;
    this.reason8 = reason8;
    this.reason9 = reason9;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    // The root is the layout's ScrollView itself, not a wrapper, so a fragment can return it
    // directly from onCreateView.
    return rootView;
  }

  @NonNull
  public static FragmentDeleteAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument overload with no parent and attachToParent false, so the
    // caller must add the root to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDeleteAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but attach false still gives the root layout params from that
    // parent. It is then attached by hand, so bind always receives the layout's own root rather
    // than the parent.
    View root = inflater.inflate(R.layout.fragment_delete_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDeleteAccountBinding bind(@NonNull View rootView) {
    // The id names the view being looked up, so the error below can name the first missing one.
    int id;
    // Each lookup breaks out of this labelled block at the first null, which skips the return
    // below and lands on the throw. The lookups run in field order, so with both reason2 and
    // reason5 absent, the error names reason2.
    missingId: {
      id = R.id.deleteBtn;
      Button deleteBtn = ViewBindings.findChildViewById(rootView, id);
      if (deleteBtn == null) {
        break missingId;
      }

      id = R.id.otherReason;
      EditText otherReason = ViewBindings.findChildViewById(rootView, id);
      if (otherReason == null) {
        break missingId;
      }

      id = R.id.reason1;
      MaterialCheckBox reason1 = ViewBindings.findChildViewById(rootView, id);
      if (reason1 == null) {
        break missingId;
      }

      id = R.id.reason2;
      MaterialCheckBox reason2 = ViewBindings.findChildViewById(rootView, id);
      if (reason2 == null) {
        break missingId;
      }

      id = R.id.reason3;
      MaterialCheckBox reason3 = ViewBindings.findChildViewById(rootView, id);
      if (reason3 == null) {
        break missingId;
      }

      id = R.id.reason4;
      MaterialCheckBox reason4 = ViewBindings.findChildViewById(rootView, id);
      if (reason4 == null) {
        break missingId;
      }

      id = R.id.reason5;
      MaterialCheckBox reason5 = ViewBindings.findChildViewById(rootView, id);
      if (reason5 == null) {
        break missingId;
      }

      id = R.id.reason6;
      MaterialCheckBox reason6 = ViewBindings.findChildViewById(rootView, id);
      if (reason6 == null) {
        break missingId;
      }

      id = R.id.reason7;
      MaterialCheckBox reason7 = ViewBindings.findChildViewById(rootView, id);
      if (reason7 == null) {
        break missingId;
      }

      id = R.id.reason8;
      MaterialCheckBox reason8 = ViewBindings.findChildViewById(rootView, id);
      if (reason8 == null) {
        break missingId;
      }

      id = R.id.reason9;
      MaterialCheckBox reason9 = ViewBindings.findChildViewById(rootView, id);
      if (reason9 == null) {
        break missingId;
      }

      // The cast assumes the view passed in is the layout's ScrollView root; any other root type
      // fails here with a ClassCastException.
      return new FragmentDeleteAccountBinding((ScrollView) rootView, deleteBtn, otherReason,
          reason1, reason2, reason3, reason4, reason5, reason6, reason7, reason8, reason9);
    }
    // getResourceName gives the full package:type/name form of the id, so the message names the
    // exact view, such as the id/reason3 entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
