/*
 * Binds the registration_document_upload_button layout, a RelativeLayout root with a card, three
 * containers, a loading animation view and four TextViews, to typed final fields. Construction
 * always goes through bind, which looks up all nine children in a fixed order and refuses to build
 * the binding unless every one is present. The inflate overloads differ only in whether a parent
 * is used and whether the new view is attached to it.
 */
package eu.velromex.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.card.MaterialCardView;

import eu.velromex.library.R;

public final class RegistrationDocumentUploadButtonBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MaterialCardView card;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final LinearLayout container1;

  @NonNull
  public final RelativeLayout container2;

  @NonNull
  public final LottieAnimationView loadingView;

  @NonNull
  public final TextView optionalTv;

  @NonNull
  public final TextView subtitleTv;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final TextView uploadTv;

  /**
   * Takes the children already resolved by bind; it does no checks of its own.
   */
  private RegistrationDocumentUploadButtonBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialCardView card, @NonNull LinearLayout container,
      @NonNull LinearLayout container1, @NonNull RelativeLayout container2,
      @NonNull LottieAnimationView loadingView, @NonNull TextView optionalTv,
      @NonNull TextView subtitleTv, @NonNull TextView titleTv, @NonNull TextView uploadTv) {
    this.rootView = rootView;
    this.card = card;
    this.container = container;
    this.container1 = container1;
    this.container2 = container2;
    this.loadingView = loadingView;
    this.optionalTv = optionalTv;
    this.subtitleTv = subtitleTv;
    this.titleTv = titleTv;
    this.uploadTv = uploadTv;
  }

  /**
   * Narrows the return type of ViewBinding.getRoot to RelativeLayout, so callers need no cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RegistrationDocumentUploadButtonBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RegistrationDocumentUploadButtonBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached and then added by hand when attachToParent is true; with a
    // parent it still receives that parent's layout parameters.
    View root = inflater.inflate(R.layout.registration_document_upload_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RegistrationDocumentUploadButtonBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order card, container, container1, container2, loadingView, optionalTv,
    // subtitleTv, titleTv, uploadTv, and only the first missing one is reported. For example, with
    // card and container present but container1 absent, id is R.id.container1 when the block is
    // left.
    missingId: {
      id = R.id.card;
      // The result of findChildViewById is cast to the declared type on assignment, so a child
      // with the right id but a different view class fails with ClassCastException rather than
      // being reported as missing.
      MaterialCardView card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.container1;
      LinearLayout container1 = ViewBindings.findChildViewById(rootView, id);
      if (container1 == null) {
        break missingId;
      }

      id = R.id.container2;
      RelativeLayout container2 = ViewBindings.findChildViewById(rootView, id);
      if (container2 == null) {
        break missingId;
      }

      id = R.id.loadingView;
      LottieAnimationView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.optionalTv;
      TextView optionalTv = ViewBindings.findChildViewById(rootView, id);
      if (optionalTv == null) {
        break missingId;
      }

      id = R.id.subtitleTv;
      TextView subtitleTv = ViewBindings.findChildViewById(rootView, id);
      if (subtitleTv == null) {
        break missingId;
      }

      id = R.id.titleTv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.uploadTv;
      TextView uploadTv = ViewBindings.findChildViewById(rootView, id);
      if (uploadTv == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a RelativeLayout; any other root type throws
      // ClassCastException.
      return new RegistrationDocumentUploadButtonBinding((RelativeLayout) rootView, card, container,
          container1, container2, loadingView, optionalTv, subtitleTv, titleTv, uploadTv);
    }
    // getResourceName gives the full name in the form package:id/entry, which is appended to the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
