/*
 * Binds the received-message row: inflate builds chat_received_item and passes the root to bind,
 * which collects image, message, messageLoading and timestamp once so callers reach them as fields
 * instead of repeated findViewById calls. Lookups run in field order, and the first absent id ends
 * the binding with an exception naming it.
 */
package eu.velromex.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import eu.velromex.library.R;

/**
 * View binding for R.layout.chat_received_item. The root must be a LinearLayout, and the image,
 * message, messageLoading and timestamp children must all be present, or bind throws.
 */
public final class ChatReceivedItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView message;

  @NonNull
  public final ProgressBar messageLoading;

  @NonNull
  public final TextView timestamp;

  private ChatReceivedItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView image,
      @NonNull TextView message, @NonNull ProgressBar messageLoading, @NonNull TextView timestamp) {
    this.rootView = rootView;
    this.image = image;
    this.message = message;
    this.messageLoading = messageLoading;
    this.timestamp = timestamp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatReceivedItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing no parent and false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatReceivedItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent only decides whether the root is added to parent after inflation; the
    // inflater itself never attaches it, and a true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.chat_received_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatReceivedItemBinding bind(@NonNull View rootView) {
    // The id names the view being looked up, so the error below can name the first missing one.
    int id;
    missingId: {
      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.messageLoading;
      // findChildViewById looks only below the root, so an id placed on the root itself counts as
      // missing.
      ProgressBar messageLoading = ViewBindings.findChildViewById(rootView, id);
      if (messageLoading == null) {
        break missingId;
      }

      id = R.id.timestamp;
      TextView timestamp = ViewBindings.findChildViewById(rootView, id);
      if (timestamp == null) {
        break missingId;
      }

      return new ChatReceivedItemBinding((LinearLayout) rootView, image, message, messageLoading,
          timestamp);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
