/*
 * Wraps the profile_picture_upload_button layout so callers get its LinearLayout root and two
 * ImageViews as typed fields instead of repeated lookups. Both inflate overloads end in bind, and
 * bind can also be handed a view inflated elsewhere. bind resolves each child once and throws if
 * one is absent, so an instance never holds a null reference.
 */
package eu.velromex.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import eu.velromex.library.R;

public final class ProfilePictureUploadButtonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageProfile;

  @NonNull
  public final ImageView imageUpload;

  /**
   * Private so that every instance comes from bind, after both children have been found.
   */
  private ProfilePictureUploadButtonBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imageProfile, @NonNull ImageView imageUpload) {
    this.rootView = rootView;
    this.imageProfile = imageProfile;
    this.imageUpload = imageUpload;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfilePictureUploadButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfilePictureUploadButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToParent false, so a non-null parent only supplies layout
    // parameters and the view is added on the next lines; passing true with a null parent fails at
    // parent.addView.
    View root = inflater.inflate(R.layout.profile_picture_upload_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfilePictureUploadButtonBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup jumps out of the labeled block to one shared error path, and id still
    // holds the last id tried: if image_profile is found but image_upload is not, the message
    // names image_upload.
    missingId: {
      id = R.id.image_profile;
      ImageView imageProfile = ViewBindings.findChildViewById(rootView, id);
      if (imageProfile == null) {
        break missingId;
      }

      id = R.id.image_upload;
      ImageView imageUpload = ViewBindings.findChildViewById(rootView, id);
      if (imageUpload == null) {
        break missingId;
      }

      return new ProfilePictureUploadButtonBinding((LinearLayout) rootView, imageProfile,
          imageUpload);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
