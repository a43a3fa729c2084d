/*
 * Binds one row of blocked_driver_item: the RelativeLayout root, two text views and the unblock
 * button, all required. inflate creates the row detached, adds it if asked and passes it to bind,
 * which checks status, title and the button in that order.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import eu.velromex.client.R;

/**
 * Holds the views of blocked_driver_item: the driver name, the blocked-at text and the unblock
 * button, all required.
 */
public final class BlockedDriverItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView status;

  @NonNull
  public final TextView title;

  @NonNull
  public final Button unblockClientButton;

  /**
   * Private, so every instance has passed bind's checks.
   */
  private BlockedDriverItemBinding(@NonNull RelativeLayout rootView, @NonNull TextView status,
      @NonNull TextView title, @NonNull Button unblockClientButton) {
    this.rootView = rootView;
    this.status = status;
    this.title = title;
    this.unblockClientButton = unblockClientButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BlockedDriverItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlockedDriverItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Adapters pass a parent with attachToParent false; the parent still supplies layout params
    // for the root's sizes.
    View root = inflater.inflate(R.layout.blocked_driver_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlockedDriverItemBinding bind(@NonNull View rootView) {
    // The id names the view being looked up, so the error below can name the first missing one.
    int id;
    missingId: {
      id = R.id.status;
      // A null result breaks out of the block with id still naming status, and the message reports
      // that name.
      TextView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.unblockClientButton;
      Button unblockClientButton = ViewBindings.findChildViewById(rootView, id);
      if (unblockClientButton == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException.
      return new BlockedDriverItemBinding((RelativeLayout) rootView, status, title,
          unblockClientButton);
    }
    // Built only after a failed lookup; the exception is unchecked, so an adapter calling inflate
    // sees it as a crash when the row is created.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
