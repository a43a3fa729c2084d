/*
 * Holds typed references to the views of the dialog_search_taxi layout: a RelativeLayout root,
 * four ImageViews, a Button, a LinearLayout and two TextViews. inflate builds the layout and
 * passes its root to bind. bind finds each of the eight required children by id before calling the
 * private constructor, so a returned instance has every field set. If a child is missing, bind
 * throws an exception naming the first id it could not find.
 */
package eu.velromex.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import eu.velromex.client.R;

public final class DialogSearchTaxiBinding implements ViewBinding {
  /**
   * Exposed through getRoot, typed as RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * ball1 to ball4 are four separate ImageView lookups. Adding a fifth view means a new field, a
   * constructor parameter and a new step in bind.
   */
  @NonNull
  public final ImageView ball1;

  @NonNull
  public final ImageView ball2;

  @NonNull
  public final ImageView ball3;

  @NonNull
  public final ImageView ball4;

  @NonNull
  public final Button cancelBtn;

  @NonNull
  public final LinearLayout layoutAnimation;

  @NonNull
  public final TextView msgTv;

  @NonNull
  public final TextView titleTv;

  private DialogSearchTaxiBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ball1,
      @NonNull ImageView ball2, @NonNull ImageView ball3, @NonNull ImageView ball4,
      @NonNull Button cancelBtn, @NonNull LinearLayout layoutAnimation, @NonNull TextView msgTv,
      @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.ball1 = ball1;
    this.ball2 = ball2;
    this.ball3 = ball3;
    this.ball4 = ball4;
    this.cancelBtn = cancelBtn;
    this.layoutAnimation = layoutAnimation;
    this.msgTv = msgTv;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSearchTaxiBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no layout params from a parent and nothing attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSearchTaxiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here so inflate returns the layout root itself. Attaching happens
    // manually afterwards, and attachToParent set to true needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_search_taxi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSearchTaxiBinding bind(@NonNull View rootView) {
    int id;
    // id changes before each lookup, so after a break it holds the missing view's id. Lookups run
    // ball1, ball2, ball3, ball4, cancelBtn, layoutAnimation, msgTv, titleTv. For example, if both
    // ball3 and msgTv are absent, only ball3 is reported.
    missingId: {
      id = R.id.ball1;
      ImageView ball1 = ViewBindings.findChildViewById(rootView, id);
      if (ball1 == null) {
        break missingId;
      }

      id = R.id.ball2;
      ImageView ball2 = ViewBindings.findChildViewById(rootView, id);
      if (ball2 == null) {
        break missingId;
      }

      id = R.id.ball3;
      ImageView ball3 = ViewBindings.findChildViewById(rootView, id);
      if (ball3 == null) {
        break missingId;
      }

      id = R.id.ball4;
      ImageView ball4 = ViewBindings.findChildViewById(rootView, id);
      if (ball4 == null) {
        break missingId;
      }

      id = R.id.cancelBtn;
      Button cancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.layoutAnimation;
      LinearLayout layoutAnimation = ViewBindings.findChildViewById(rootView, id);
      if (layoutAnimation == null) {
        break missingId;
      }

      id = R.id.msgTv;
      TextView msgTv = ViewBindings.findChildViewById(rootView, id);
      if (msgTv == null) {
        break missingId;
      }

      id = R.id.titleTv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a RelativeLayout.
      return new DialogSearchTaxiBinding((RelativeLayout) rootView, ball1, ball2, ball3, ball4,
          cancelBtn, layoutAnimation, msgTv, titleTv);
    }
    // Reached only through a break; the resource name gives a readable id in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
