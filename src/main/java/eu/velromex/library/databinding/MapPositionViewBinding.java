/*
 * Wraps the map_position_view layout: its RelativeLayout root and the required imageViewPosition
 * child, which bind finds by id. If the child is absent, bind throws a NullPointerException naming
 * the missing id.
 */
package eu.velromex.library.databinding;

import androidx.viewbinding.ViewBindings;

public final class MapPositionViewBinding implements androidx.viewbinding.ViewBinding {

  @androidx.annotation.NonNull
  private final android.widget.RelativeLayout rootView;

  @androidx.annotation.NonNull
  public final android.widget.ImageView imageViewPosition;

  private MapPositionViewBinding(@androidx.annotation.NonNull android.widget.RelativeLayout rootView,
      @androidx.annotation.NonNull android.widget.ImageView imageViewPosition) {
    this.rootView = rootView;
    this.imageViewPosition = imageViewPosition;
  }

  @Override
  @androidx.annotation.NonNull
  public android.widget.RelativeLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static MapPositionViewBinding inflate(
      @androidx.annotation.NonNull android.view.LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static MapPositionViewBinding inflate(
      @androidx.annotation.NonNull android.view.LayoutInflater inflater,
      @androidx.annotation.Nullable android.view.ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached so that bind receives it; it is added to parent only when
    // attachToParent is true, which needs a non-null parent.
    android.view.View root = inflater.inflate(eu.velromex.library.R.layout.map_position_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static MapPositionViewBinding bind(@androidx.annotation.NonNull android.view.View rootView) {
    int id;
    missingId: {
      id = eu.velromex.library.R.id.imageViewPosition;
      android.widget.ImageView imageViewPosition = ViewBindings.findChildViewById(rootView, id);
      if (imageViewPosition == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, otherwise the cast throws ClassCastException.
      return new MapPositionViewBinding((android.widget.RelativeLayout) rootView, imageViewPosition);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
