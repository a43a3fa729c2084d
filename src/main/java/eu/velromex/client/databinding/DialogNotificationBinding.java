/*
 * Binds the dialog_notification layout, a RelativeLayout root with a title, a message, an image
 * and one button, to public non-null fields. The inflate overloads build the tree and call bind.
 * bind resolves the four children in order and returns a binding, or throws an exception with the
 * resource name of the first ID it cannot find. It can also wrap a tree inflated elsewhere if the
 * root is a RelativeLayout.
 */
package eu.velromex.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import eu.velromex.client.R;

public final class DialogNotificationBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView msgTv;

  @NonNull
  public final Button okBtn;

  @NonNull
  public final ImageView promoIv;

  @NonNull
  public final TextView titleTv;

  private DialogNotificationBinding(@NonNull RelativeLayout rootView, @NonNull TextView msgTv,
      @NonNull Button okBtn, @NonNull ImageView promoIv, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.msgTv = msgTv;
    this.okBtn = okBtn;
    this.promoIv = promoIv;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches: parent only supplies layout parameters, and attachment happens by
    // hand below.
    View root = inflater.inflate(R.layout.dialog_notification, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null or addView throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNotificationBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so after a break it names the child whose lookup returned null.
    int id;
    missingId: {
      id = R.id.msgTv;
      TextView msgTv = ViewBindings.findChildViewById(rootView, id);
      if (msgTv == null) {
        // Leaves the block early, skipping later lookups, so only the first absent ID in this
        // order is reported.
        break missingId;
      }

      id = R.id.okBtn;
      Button okBtn = ViewBindings.findChildViewById(rootView, id);
      if (okBtn == null) {
        break missingId;
      }

      id = R.id.promoIv;
      ImageView promoIv = ViewBindings.findChildViewById(rootView, id);
      if (promoIv == null) {
        break missingId;
      }

      id = R.id.titleTv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // The cast of the root to RelativeLayout happens only after all four children are found.
      return new DialogNotificationBinding((RelativeLayout) rootView, msgTv, okBtn, promoIv,
          titleTv);
    }
    // Resolves the failing ID to its package:type/entry name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
