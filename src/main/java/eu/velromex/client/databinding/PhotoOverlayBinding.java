/*
 * Gives typed access to the close button of the photo_overlay layout, which has no root view of
 * its own and is merged into an existing parent. inflate adds the layout's views directly under
 * the given parent and then binds against that parent, so getRoot returns the parent, not a new
 * view.
 */
package eu.velromex.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import eu.velromex.client.R;

public final class PhotoOverlayBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final FloatingActionButton closeBtn;

  private PhotoOverlayBinding(@NonNull View rootView, @NonNull FloatingActionButton closeBtn) {
    this.rootView = rootView;
    this.closeBtn = closeBtn;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PhotoOverlayBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked explicitly because the views are always added to parent; there is no unattached
    // variant.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the new views to parent.
    inflater.inflate(R.layout.photo_overlay, parent);
    // Binds against parent, since the inflated views now live among its children and the close
    // button is found there.
    return bind(parent);
  }

  @NonNull
  public static PhotoOverlayBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // If the lookup fails, control jumps past the return and the exception names R.id.closeBtn.
    missingId: {
      id = R.id.closeBtn;
      FloatingActionButton closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      return new PhotoOverlayBinding(rootView, closeBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
