/*
 * Binds the dialog_image_picker layout: a ConstraintLayout root that holds the ConstraintLayout
 * containers cameraLayout, previewLayout and cropLayout, their buttons, a CameraX PreviewView, a
 * cropper CropImageView and a Viewport view. inflate builds the tree from the layout resource and
 * passes it to bind. bind looks up all fourteen children in a fixed order and calls the private
 * constructor only after that, so a binding either has every field set or is never created. The
 * first child that cannot be found aborts bind with a NullPointerException that names its
 * resource.
 */
package eu.velromex.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.canhub.cropper.CropImageView;

import eu.velromex.library.R;
import eu.velromex.library.widget.image.Viewport;

public final class DialogImagePickerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Every field is public final and set once in the constructor, so a binding keeps pointing at
   * the same view objects for its whole life.
   */
  @NonNull
  public final ImageButton cameraCaptureButton;

  /**
   * cameraLayout, cropLayout and previewLayout are found below the root, so they are separate
   * objects from rootView even though they share its type.
   */
  @NonNull
  public final ConstraintLayout cameraLayout;

  @NonNull
  public final ImageButton cameraRotateButton;

  @NonNull
  public final ImageButton cameraTorchButton;

  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final CropImageView cropImageView;

  @NonNull
  public final ConstraintLayout cropLayout;

  @NonNull
  public final Button croppedImageUseButton;

  @NonNull
  public final Button imageRetakeButton;

  @NonNull
  public final Button imageUseButton;

  @NonNull
  public final ImageView previewImage;

  @NonNull
  public final ConstraintLayout previewLayout;

  @NonNull
  public final PreviewView viewFinder;

  @NonNull
  public final Viewport viewPort;

  /**
   * The constructor is private, so an instance can only come from inflate or bind, and those check
   * every view first.
   */
  private DialogImagePickerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton cameraCaptureButton, @NonNull ConstraintLayout cameraLayout,
      @NonNull ImageButton cameraRotateButton, @NonNull ImageButton cameraTorchButton,
      @NonNull ImageButton closeButton, @NonNull CropImageView cropImageView,
      @NonNull ConstraintLayout cropLayout, @NonNull Button croppedImageUseButton,
      @NonNull Button imageRetakeButton, @NonNull Button imageUseButton,
      @NonNull ImageView previewImage, @NonNull ConstraintLayout previewLayout,
      @NonNull PreviewView viewFinder, @NonNull Viewport viewPort) {
    this.rootView = rootView;
    this.cameraCaptureButton = cameraCaptureButton;
    this.cameraLayout = cameraLayout;
    this.cameraRotateButton = cameraRotateButton;
    this.cameraTorchButton = cameraTorchButton;
    this.closeButton = closeButton;
    this.cropImageView = cropImageView;
    this.cropLayout = cropLayout;
    this.croppedImageUseButton = croppedImageUseButton;
    this.imageRetakeButton = imageRetakeButton;
    this.imageUseButton = imageUseButton;
    this.previewImage = previewImage;
    this.previewLayout = previewLayout;
    this.viewFinder = viewFinder;
    this.viewPort = viewPort;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogImagePickerBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload inflates without a parent, so the root gets no layout params from a container
    // and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogImagePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater; the addView below attaches the root
    // instead, and it needs a non-null parent when the flag is true.
    View root = inflater.inflate(R.layout.dialog_image_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogImagePickerBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error path with id still
    // holding the resource that was not found. For example, if viewFinder is absent, the
    // thirteenth check breaks and the message names viewFinder's resource, even when viewPort is
    // missing too.
    missingId: {
      id = R.id.cameraCaptureButton;
      ImageButton cameraCaptureButton = ViewBindings.findChildViewById(rootView, id);
      if (cameraCaptureButton == null) {
        break missingId;
      }

      id = R.id.cameraLayout;
      ConstraintLayout cameraLayout = ViewBindings.findChildViewById(rootView, id);
      if (cameraLayout == null) {
        break missingId;
      }

      id = R.id.cameraRotateButton;
      ImageButton cameraRotateButton = ViewBindings.findChildViewById(rootView, id);
      if (cameraRotateButton == null) {
        break missingId;
      }

      id = R.id.cameraTorchButton;
      ImageButton cameraTorchButton = ViewBindings.findChildViewById(rootView, id);
      if (cameraTorchButton == null) {
        break missingId;
      }

      id = R.id.closeButton;
      ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.cropImageView;
      CropImageView cropImageView = ViewBindings.findChildViewById(rootView, id);
      if (cropImageView == null) {
        break missingId;
      }

      id = R.id.cropLayout;
      ConstraintLayout cropLayout = ViewBindings.findChildViewById(rootView, id);
      if (cropLayout == null) {
        break missingId;
      }

      id = R.id.croppedImageUseButton;
      Button croppedImageUseButton = ViewBindings.findChildViewById(rootView, id);
      if (croppedImageUseButton == null) {
        break missingId;
      }

      id = R.id.imageRetakeButton;
      Button imageRetakeButton = ViewBindings.findChildViewById(rootView, id);
      if (imageRetakeButton == null) {
        break missingId;
      }

      id = R.id.imageUseButton;
      Button imageUseButton = ViewBindings.findChildViewById(rootView, id);
      if (imageUseButton == null) {
        break missingId;
      }

      id = R.id.previewImage;
      ImageView previewImage = ViewBindings.findChildViewById(rootView, id);
      if (previewImage == null) {
        break missingId;
      }

      id = R.id.previewLayout;
      ConstraintLayout previewLayout = ViewBindings.findChildViewById(rootView, id);
      if (previewLayout == null) {
        break missingId;
      }

      id = R.id.viewFinder;
      PreviewView viewFinder = ViewBindings.findChildViewById(rootView, id);
      if (viewFinder == null) {
        break missingId;
      }

      id = R.id.viewPort;
      Viewport viewPort = ViewBindings.findChildViewById(rootView, id);
      if (viewPort == null) {
        break missingId;
      }

      // This line is reached only when all fourteen lookups returned non-null. The root is cast to
      // ConstraintLayout, which throws ClassCastException for any other root type.
      return new DialogImagePickerBinding((ConstraintLayout) rootView, cameraCaptureButton,
          cameraLayout, cameraRotateButton, cameraTorchButton, closeButton, cropImageView,
          cropLayout, croppedImageUseButton, imageRetakeButton, imageUseButton, previewImage,
          previewLayout, viewFinder, viewPort);
    }
    // getResourceName turns the numeric id into a readable resource name, so the error message
    // shows which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
