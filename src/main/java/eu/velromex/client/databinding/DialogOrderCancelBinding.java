/*
 * Holds typed references to the views of the dialog_order_cancel layout: a RelativeLayout root, a
 * Button, two TextViews, a ConstraintLayout and a RecyclerView. The inflate overloads inflate that
 * layout and pass it to bind. bind resolves each required child by id and only then calls the
 * private constructor, so no instance exists with a missing view. A layout without one of the five
 * children makes bind throw with the name of the first id it could not find.
 */
package eu.velromex.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import eu.velromex.client.R;

public final class DialogOrderCancelBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, typed as RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button cancelBtn;

  @NonNull
  public final TextView cancelFeeTv;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final RecyclerView reasonsList;

  @NonNull
  public final TextView titleTv;

  private DialogOrderCancelBinding(@NonNull RelativeLayout rootView, @NonNull Button cancelBtn,
      @NonNull TextView cancelFeeTv, @NonNull ConstraintLayout contentLayout,
      @NonNull RecyclerView reasonsList, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.cancelBtn = cancelBtn;
    this.cancelFeeTv = cancelFeeTv;
    this.contentLayout = contentLayout;
    this.reasonsList = reasonsList;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogOrderCancelBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the root gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogOrderCancelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false makes inflate return the new root instead of the parent, which
    // bind needs. Attaching is done by hand below and then requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_order_cancel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogOrderCancelBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before every lookup, so after a break it names the missing view. Lookups run
    // in the order cancelBtn, cancelFeeTv, contentLayout, reasons_list, titleTv, and the first
    // absent one is reported.
    missingId: {
      id = R.id.cancelBtn;
      Button cancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.cancelFeeTv;
      TextView cancelFeeTv = ViewBindings.findChildViewById(rootView, id);
      if (cancelFeeTv == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      // The resource id is reasons_list while the field is reasonsList; renaming either side
      // breaks this lookup.
      id = R.id.reasons_list;
      RecyclerView reasonsList = ViewBindings.findChildViewById(rootView, id);
      if (reasonsList == null) {
        break missingId;
      }

      id = R.id.titleTv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a RelativeLayout.
      return new DialogOrderCancelBinding((RelativeLayout) rootView, cancelBtn, cancelFeeTv,
          contentLayout, reasonsList, titleTv);
    }
    // Only a break reaches here; the resource name makes the exception message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
