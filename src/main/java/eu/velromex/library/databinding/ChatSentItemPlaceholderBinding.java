/*
 * Binds the chat_sent_item_placeholder layout, exposing its root LinearLayout and three children
 * with the same image, message and timestamp ids as the sent-message row. The children are typed
 * as plain View, so bind accepts any widget that carries those ids, and this layout has no loading
 * spinner. It follows the same inflate-then-bind path and throws a NullPointerException on the
 * first missing id.
 */
package eu.velromex.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import eu.velromex.library.R;

public final class ChatSentItemPlaceholderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View image;

  @NonNull
  public final View message;

  @NonNull
  public final View timestamp;

  private ChatSentItemPlaceholderBinding(@NonNull LinearLayout rootView, @NonNull View image,
      @NonNull View message, @NonNull View timestamp) {
    this.rootView = rootView;
    this.image = image;
    this.message = message;
    this.timestamp = timestamp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatSentItemPlaceholderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatSentItemPlaceholderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView below, so parent must not be null when attachToParent is true.
    View root = inflater.inflate(R.layout.chat_sent_item_placeholder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatSentItemPlaceholderBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so after a break it still holds the view that was not
    // found.
    missingId: {
      id = R.id.image;
      View image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.message;
      View message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.timestamp;
      View timestamp = ViewBindings.findChildViewById(rootView, id);
      if (timestamp == null) {
        break missingId;
      }

      return new ChatSentItemPlaceholderBinding((LinearLayout) rootView, image, message,
          timestamp);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
