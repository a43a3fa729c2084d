/*
 * Turns the driver_bid_item layout, rooted in a CardView, into an object with one public final
 * field per identified child: text views for driver name, rating, price, time, category and
 * waiting text, an accept button, a divider and several container layouts. inflate creates the
 * views and passes the root to bind, which looks up each id once in a fixed order and builds the
 * binding only when all are found. The fields are final, so a held binding keeps referring to the
 * same views for its whole life.
 */
package eu.velromex.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import eu.velromex.client.R;

public final class DriverBidItemBinding implements ViewBinding {
  /**
   * Root card view, which getRoot returns with its CardView type.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final Button acceptDriverButton;

  @NonNull
  public final LinearLayout animationView;

  @NonNull
  public final TextView categoryTitle;

  @NonNull
  public final LinearLayout costEstimateLayout;

  @NonNull
  public final ConstraintLayout driverLayout;

  @NonNull
  public final TextView driverNameTv;

  @NonNull
  public final TextView driverRating;

  @NonNull
  public final TextView estimatedPriceTitleTv;

  @NonNull
  public final TextView estimatedPriceTv;

  @NonNull
  public final LinearLayout etaLayout;

  @NonNull
  public final RelativeLayout headerLayout;

  @NonNull
  public final TextView makeModelPlateTv;

  @NonNull
  public final RelativeLayout resultLayout;

  /**
   * Declared as plain View, so the view carrying this id may be of any class without a cast
   * failing in bind.
   */
  @NonNull
  public final View rowDriverDivider;

  @NonNull
  public final TextView timeLabelTv;

  @NonNull
  public final TextView timeTv;

  @NonNull
  public final LinearLayout waitingLayout;

  @NonNull
  public final TextView waitingText;

  /**
   * Only bind calls this, after every lookup has returned non-null; the arguments follow the
   * lookup order.
   */
  private DriverBidItemBinding(@NonNull CardView rootView,
      @NonNull Button acceptDriverButton, @NonNull LinearLayout animationView,
      @NonNull TextView categoryTitle, @NonNull LinearLayout costEstimateLayout,
      @NonNull ConstraintLayout driverLayout, @NonNull TextView driverNameTv,
      @NonNull TextView driverRating, @NonNull TextView estimatedPriceTitleTv,
      @NonNull TextView estimatedPriceTv, @NonNull LinearLayout etaLayout,
      @NonNull RelativeLayout headerLayout, @NonNull TextView makeModelPlateTv,
      @NonNull RelativeLayout resultLayout, @NonNull View rowDriverDivider,
      @NonNull TextView timeLabelTv, @NonNull TextView timeTv, @NonNull LinearLayout waitingLayout,
      @NonNull TextView waitingText) {
    this.rootView = rootView;
    this.acceptDriverButton = acceptDriverButton;
    this.animationView = animationView;
    this.categoryTitle = categoryTitle;
    this.costEstimateLayout = costEstimateLayout;
    this.driverLayout = driverLayout;
    this.driverNameTv = driverNameTv;
    this.driverRating = driverRating;
    this.estimatedPriceTitleTv = estimatedPriceTitleTv;
    this.estimatedPriceTv = estimatedPriceTv;
    this.etaLayout = etaLayout;
    this.headerLayout = headerLayout;
    this.makeModelPlateTv = makeModelPlateTv;
    this.resultLayout = resultLayout;
    this.rowDriverDivider = rowDriverDivider;
    this.timeLabelTv = timeLabelTv;
    this.timeTv = timeTv;
    this.waitingLayout = waitingLayout;
    this.waitingText = waitingText;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DriverBidItemBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root card gets no layout params from a container, so layout_
    // attributes on the card are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DriverBidItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the returned view is the card itself rather than parent, which is still
    // used to build layout params.
    View root = inflater.inflate(R.layout.driver_bid_item, parent, false);
    // attachToParent true with a null parent fails with NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DriverBidItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error below.
    int id;
    missingId: {
      // Lookups run in this fixed order and stop at the first miss, so with several ids absent the
      // error names only the earliest; if timeTv and waitingText are both missing, id holds
      // R.id.timeTv when the block is left.
      id = R.id.acceptDriverButton;
      // Each lookup's view type is inferred from its local variable, so a view with the right id
      // but a different class, such as driverLayout that is not a ConstraintLayout, throws
      // ClassCastException on the assignment rather than the missing-view error.
      Button acceptDriverButton = ViewBindings.findChildViewById(rootView, id);
      if (acceptDriverButton == null) {
        break missingId;
      }

      id = R.id.animationView;
      LinearLayout animationView = ViewBindings.findChildViewById(rootView, id);
      if (animationView == null) {
        break missingId;
      }

      id = R.id.categoryTitle;
      TextView categoryTitle = ViewBindings.findChildViewById(rootView, id);
      if (categoryTitle == null) {
        break missingId;
      }

      id = R.id.costEstimateLayout;
      LinearLayout costEstimateLayout = ViewBindings.findChildViewById(rootView, id);
      if (costEstimateLayout == null) {
        break missingId;
      }

      id = R.id.driverLayout;
      ConstraintLayout driverLayout = ViewBindings.findChildViewById(rootView, id);
      if (driverLayout == null) {
        break missingId;
      }

      id = R.id.driverNameTv;
      TextView driverNameTv = ViewBindings.findChildViewById(rootView, id);
      if (driverNameTv == null) {
        break missingId;
      }

      id = R.id.driverRating;
      TextView driverRating = ViewBindings.findChildViewById(rootView, id);
      if (driverRating == null) {
        break missingId;
      }

      id = R.id.estimatedPriceTitleTv;
      TextView estimatedPriceTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (estimatedPriceTitleTv == null) {
        break missingId;
      }

      id = R.id.estimatedPriceTv;
      TextView estimatedPriceTv = ViewBindings.findChildViewById(rootView, id);
      if (estimatedPriceTv == null) {
        break missingId;
      }

      id = R.id.etaLayout;
      LinearLayout etaLayout = ViewBindings.findChildViewById(rootView, id);
      if (etaLayout == null) {
        break missingId;
      }

      id = R.id.headerLayout;
      RelativeLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.makeModelPlateTv;
      TextView makeModelPlateTv = ViewBindings.findChildViewById(rootView, id);
      if (makeModelPlateTv == null) {
        break missingId;
      }

      id = R.id.resultLayout;
      RelativeLayout resultLayout = ViewBindings.findChildViewById(rootView, id);
      if (resultLayout == null) {
        break missingId;
      }

      id = R.id.row_driver_divider;
      // Any view class matches here, since the variable is a plain View.
      View rowDriverDivider = ViewBindings.findChildViewById(rootView, id);
      if (rowDriverDivider == null) {
        break missingId;
      }

      id = R.id.timeLabelTv;
      TextView timeLabelTv = ViewBindings.findChildViewById(rootView, id);
      if (timeLabelTv == null) {
        break missingId;
      }

      id = R.id.timeTv;
      TextView timeTv = ViewBindings.findChildViewById(rootView, id);
      if (timeTv == null) {
        break missingId;
      }

      id = R.id.waitingLayout;
      LinearLayout waitingLayout = ViewBindings.findChildViewById(rootView, id);
      if (waitingLayout == null) {
        break missingId;
      }

      id = R.id.waitingText;
      TextView waitingText = ViewBindings.findChildViewById(rootView, id);
      if (waitingText == null) {
        break missingId;
      }

      // Reached only when all lookups succeed; the root must be a CardView for the cast to pass.
      return new DriverBidItemBinding((CardView) rootView, acceptDriverButton, animationView,
          categoryTitle, costEstimateLayout, driverLayout, driverNameTv, driverRating,
          estimatedPriceTitleTv, estimatedPriceTv, etaLayout, headerLayout, makeModelPlateTv,
          resultLayout, rowDriverDivider, timeLabelTv, timeTv, waitingLayout, waitingText);
    }
    // id still holds the constant that failed, which getResourceName expands to its
    // package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
