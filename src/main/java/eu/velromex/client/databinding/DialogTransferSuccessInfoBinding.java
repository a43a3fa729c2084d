/*
 * Wraps the inflated dialog_transfer_success_info layout in an object whose public final fields
 * hold its title and message text views, two buttons, a progress bar, two Lottie animation views
 * and two LinearLayout containers. Both inflate overloads lead into bind, which looks up each view
 * by id once, so callers read fields instead of repeating lookups. A layout lacking any of these
 * ids fails in bind with a NullPointerException that names the id.
 */
package eu.velromex.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import eu.velromex.client.R;

public final class DialogTransferSuccessInfoBinding implements ViewBinding {
  /**
   * The layout's outermost view, which getRoot returns with its ConstraintLayout type so callers
   * need no cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout animations;

  @NonNull
  public final LottieAnimationView failLottie;

  @NonNull
  public final LinearLayout layoutButtons;

  @NonNull
  public final Button leftBtn;

  @NonNull
  public final TextView msgTv;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final Button rightBtn;

  @NonNull
  public final LottieAnimationView successLottie;

  @NonNull
  public final TextView titleTv;

  /**
   * Private so that instances come only from bind, which has already checked that every argument
   * is non-null.
   */
  private DialogTransferSuccessInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout animations, @NonNull LottieAnimationView failLottie,
      @NonNull LinearLayout layoutButtons, @NonNull Button leftBtn, @NonNull TextView msgTv,
      @NonNull ProgressBar progressBar, @NonNull Button rightBtn,
      @NonNull LottieAnimationView successLottie, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.animations = animations;
    this.failLottie = failLottie;
    this.layoutButtons = layoutButtons;
    this.leftBtn = leftBtn;
    this.msgTv = msgTv;
    this.progressBar = progressBar;
    this.rightBtn = rightBtn;
    this.successLottie = successLottie;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTransferSuccessInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the inflater has no container to build the root's layout params
    // from and any layout_ attributes on the root are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTransferSuccessInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false so the call returns the layout's own root rather
    // than parent, while a non-null parent still supplies layout params; attaching is then done by
    // hand below.
    View root = inflater.inflate(R.layout.dialog_transfer_success_info, parent, false);
    // With attachToParent true, parent must be non-null or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTransferSuccessInfoBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error below.
    int id;
    missingId: {
      // Views are checked in the same order as the constructor arguments, and only the first miss
      // is reported; with both msgTv and titleTv absent, id holds R.id.msgTv when the block is
      // left.
      id = R.id.animations;
      // The view type is inferred from the local variable, so a view that has this id but is of
      // another class ends in ClassCastException here instead of the missing-view error.
      LinearLayout animations = ViewBindings.findChildViewById(rootView, id);
      if (animations == null) {
        break missingId;
      }

      id = R.id.fail_lottie;
      LottieAnimationView failLottie = ViewBindings.findChildViewById(rootView, id);
      if (failLottie == null) {
        break missingId;
      }

      id = R.id.layoutButtons;
      LinearLayout layoutButtons = ViewBindings.findChildViewById(rootView, id);
      if (layoutButtons == null) {
        break missingId;
      }

      id = R.id.leftBtn;
      Button leftBtn = ViewBindings.findChildViewById(rootView, id);
      if (leftBtn == null) {
        break missingId;
      }

      id = R.id.msgTv;
      TextView msgTv = ViewBindings.findChildViewById(rootView, id);
      if (msgTv == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rightBtn;
      Button rightBtn = ViewBindings.findChildViewById(rootView, id);
      if (rightBtn == null) {
        break missingId;
      }

      id = R.id.success_lottie;
      LottieAnimationView successLottie = ViewBindings.findChildViewById(rootView, id);
      if (successLottie == null) {
        break missingId;
      }

      id = R.id.titleTv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeed; the cast needs the layout root to be a
      // ConstraintLayout, and any other root type throws ClassCastException.
      return new DialogTransferSuccessInfoBinding((ConstraintLayout) rootView, animations,
          failLottie, layoutButtons, leftBtn, msgTv, progressBar, rightBtn, successLottie, titleTv);
    }
    // getResourceName expands the int id to its package:type/entry form, so the message ends in
    // something like id/titleTv rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
