/*
 * Binds the dialog_info layout, a ConstraintLayout root with a checkbox, two buttons, a message
 * and a title text, an image and a ScrollView, to public non-null fields. The inflate overloads
 * create the tree and hand it to bind. bind resolves all seven children in a fixed sequence. The
 * first lookup that returns null ends the sequence and leads to an exception naming that ID, so a
 * binding exists only when every child is present.
 */
package eu.velromex.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import eu.velromex.client.R;

public final class DialogInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * An AppCompatCheckBox, so a view with this ID must be that class or a subclass, or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final AppCompatCheckBox checkbox;

  @NonNull
  public final Button closeBtn;

  @NonNull
  public final TextView msgTv;

  @NonNull
  public final Button okBtn;

  /**
   * Whatever its name suggests, bind still requires a view with this ID, so a layout without it
   * fails to bind.
   */
  @NonNull
  public final ImageView optionalDrawable;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView titleTv;

  /**
   * Parameters follow the same order as the call in bind. Four are TextView or Button pairs of the
   * same type, so swapping them still compiles.
   */
  private DialogInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatCheckBox checkbox, @NonNull Button closeBtn, @NonNull TextView msgTv,
      @NonNull Button okBtn, @NonNull ImageView optionalDrawable, @NonNull ScrollView scrollView,
      @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.checkbox = checkbox;
    this.closeBtn = closeBtn;
    this.msgTv = msgTv;
    this.okBtn = okBtn;
    this.optionalDrawable = optionalDrawable;
    this.scrollView = scrollView;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation; parent only lends layout parameters.
    View root = inflater.inflate(R.layout.dialog_info, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null or this throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogInfoBinding bind(@NonNull View rootView) {
    // Set before every lookup, so after a break it identifies the child that failed.
    int id;
    missingId: {
      id = R.id.checkbox;
      AppCompatCheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        // Skips the remaining lookups. For example, if both msgTv and titleTv are absent, only
        // msgTv is reported, because its lookup runs earlier.
        break missingId;
      }

      id = R.id.closeBtn;
      Button closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.msgTv;
      TextView msgTv = ViewBindings.findChildViewById(rootView, id);
      if (msgTv == null) {
        break missingId;
      }

      id = R.id.okBtn;
      Button okBtn = ViewBindings.findChildViewById(rootView, id);
      if (okBtn == null) {
        break missingId;
      }

      id = R.id.optionalDrawable;
      ImageView optionalDrawable = ViewBindings.findChildViewById(rootView, id);
      if (optionalDrawable == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.titleTv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded. The root is cast here, after the child
      // checks.
      return new DialogInfoBinding((ConstraintLayout) rootView, checkbox, closeBtn, msgTv, okBtn,
          optionalDrawable, scrollView, titleTv);
    }
    // Builds the package:type/entry name of the failing ID for the message below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
