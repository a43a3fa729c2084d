/*
 * Binds the placeholder row for a received message: inflate builds chat_received_item_placeholder
 * and bind finds image, message and timestamp below the root. The three children are typed as
 * plain View, so any kind of view under those ids satisfies bind; only the root must be a
 * LinearLayout.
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

/**
 * View binding for R.layout.chat_received_item_placeholder, the shimmer stand-in of a received
 * message: plain blocks where the image, message and timestamp go.
 */
public final class ChatReceivedItemPlaceholderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View image;

  @NonNull
  public final View message;

  @NonNull
  public final View timestamp;

  private ChatReceivedItemPlaceholderBinding(@NonNull LinearLayout rootView, @NonNull View image,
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
  public static ChatReceivedItemPlaceholderBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflate with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatReceivedItemPlaceholderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is added to parent by hand only when asked; passing true with a null parent throws
    // at addView.
    View root = inflater.inflate(R.layout.chat_received_item_placeholder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatReceivedItemPlaceholderBinding bind(@NonNull View rootView) {
    // The id names the view being looked up, so the error below can name the first missing one.
    int id;
    // The three lookups run in order and the first null one breaks out, skipping the remaining
    // lookups and the constructor.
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

      return new ChatReceivedItemPlaceholderBinding((LinearLayout) rootView, image, message,
          timestamp);
    }
    // Reached only after a break, with id holding the resource id that was not found; for example
    // a missing timestamp yields a message ending in its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
