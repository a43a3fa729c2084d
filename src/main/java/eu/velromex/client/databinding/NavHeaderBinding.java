/*
 * Binds the nav_header layout: a RelativeLayout root holding an ImageView, three TextViews and a
 * LinearLayout. inflate always creates the view detached and adds it to parent only on request,
 * then bind resolves the five ids in field order. The first id not found stops the lookups and is
 * reported by name, so a built binding never holds a null field.
 */
package eu.velromex.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import eu.velromex.client.R;

public final class NavHeaderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView clientAvatarIv;

  @NonNull
  public final TextView clientNameTv;

  @NonNull
  public final TextView clientProfileTv;

  @NonNull
  public final LinearLayout navHeaderDetails;

  @NonNull
  public final TextView ratingCount;

  /**
   * Private; bind supplies each argument only after its lookup has returned non-null.
   */
  private NavHeaderBinding(@NonNull RelativeLayout rootView, @NonNull ImageView clientAvatarIv,
      @NonNull TextView clientNameTv, @NonNull TextView clientProfileTv,
      @NonNull LinearLayout navHeaderDetails, @NonNull TextView ratingCount) {
    this.rootView = rootView;
    this.clientAvatarIv = clientAvatarIv;
    this.clientNameTv = clientNameTv;
    this.clientProfileTv = clientProfileTv;
    this.navHeaderDetails = navHeaderDetails;
    this.ratingCount = ratingCount;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NavHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument form with a null parent and false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here whatever attachToParent says, so the view is added to a parent at
    // most once, by the step below.
    View root = inflater.inflate(R.layout.nav_header, parent, false);
    // Requires a non-null parent when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavHeaderBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it names the missing view. For example, it holds
    // R.id.nav_header_details when the first three lookups succeed and the fourth returns null.
    int id;
    missingId: {
      id = R.id.clientAvatarIv;
      ImageView clientAvatarIv = ViewBindings.findChildViewById(rootView, id);
      if (clientAvatarIv == null) {
        break missingId;
      }

      id = R.id.clientNameTv;
      TextView clientNameTv = ViewBindings.findChildViewById(rootView, id);
      if (clientNameTv == null) {
        break missingId;
      }

      id = R.id.clientProfileTv;
      TextView clientProfileTv = ViewBindings.findChildViewById(rootView, id);
      if (clientProfileTv == null) {
        break missingId;
      }

      // The resource id uses underscores while the field uses camel case. The error message shows
      // the resource name, not the field name.
      id = R.id.nav_header_details;
      LinearLayout navHeaderDetails = ViewBindings.findChildViewById(rootView, id);
      if (navHeaderDetails == null) {
        break missingId;
      }

      id = R.id.ratingCount;
      TextView ratingCount = ViewBindings.findChildViewById(rootView, id);
      if (ratingCount == null) {
        break missingId;
      }

      // Casts the root to RelativeLayout, which throws ClassCastException for any other root type.
      return new NavHeaderBinding((RelativeLayout) rootView, clientAvatarIv, clientNameTv,
          clientProfileTv, navHeaderDetails, ratingCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
