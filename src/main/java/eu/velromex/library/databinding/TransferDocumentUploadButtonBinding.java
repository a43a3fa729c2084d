/*
 * Binds the transfer_document_upload_button layout, a LinearLayout root containing a loading
 * animation view, an upload ImageView and an upload TextView, to typed final fields. Callers
 * inflate through either overload or pass an existing view to bind, and bind is the only path to a
 * constructed instance. It resolves the three children in a fixed order and throws on the first
 * that is missing, so every field of an instance is usable.
 */
package eu.velromex.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import eu.velromex.library.R;

public final class TransferDocumentUploadButtonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LottieAnimationView imageLoading;

  @NonNull
  public final ImageView imageUpload;

  @NonNull
  public final TextView textUpload;

  /**
   * Receives the children found by bind and stores them unchanged.
   */
  private TransferDocumentUploadButtonBinding(@NonNull LinearLayout rootView,
      @NonNull LottieAnimationView imageLoading, @NonNull ImageView imageUpload,
      @NonNull TextView textUpload) {
    this.rootView = rootView;
    this.imageLoading = imageLoading;
    this.imageUpload = imageUpload;
    this.textUpload = textUpload;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TransferDocumentUploadButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TransferDocumentUploadButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only; whether the view is added to it depends on
    // attachToParent, and true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.transfer_document_upload_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TransferDocumentUploadButtonBinding bind(@NonNull View rootView) {
    int id;
    // Children are looked up as image_loading, image_upload, text_upload. If image_loading exists
    // but image_upload does not, the block is left with id equal to R.id.image_upload, and the
    // message names that id.
    missingId: {
      id = R.id.image_loading;
      // The result is cast to LottieAnimationView on assignment, so a view of another class under
      // this id throws ClassCastException rather than being reported as missing.
      LottieAnimationView imageLoading = ViewBindings.findChildViewById(rootView, id);
      if (imageLoading == null) {
        break missingId;
      }

      id = R.id.image_upload;
      ImageView imageUpload = ViewBindings.findChildViewById(rootView, id);
      if (imageUpload == null) {
        break missingId;
      }

      id = R.id.text_upload;
      TextView textUpload = ViewBindings.findChildViewById(rootView, id);
      if (textUpload == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or the cast throws.
      return new TransferDocumentUploadButtonBinding((LinearLayout) rootView, imageLoading,
          imageUpload, textUpload);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
