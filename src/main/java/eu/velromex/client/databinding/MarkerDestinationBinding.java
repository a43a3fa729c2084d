/*
 * Holds typed references to the thirteen views of the marker_destination layout so callers don't
 * have to look them up one by one. inflate adds the layout's views directly into the given parent
 * and then runs bind on that parent, so getRoot returns the caller's parent rather than a new
 * view. bind looks up each view by id under the root in a fixed order and stops at the first one
 * that is absent. Because bind is the only caller of the constructor, every field of a built
 * binding is non-null.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import eu.velromex.client.R;

public final class MarkerDestinationBinding implements ViewBinding {
  /**
   * The view passed to bind. When inflate is used, this is the caller's parent, not a view created
   * for this binding.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView arrowDest;

  @NonNull
  public final LinearLayout destinationBottomPin;

  @NonNull
  public final LinearLayout destinationTopPin;

  @NonNull
  public final LinearLayout layoutEta;

  @NonNull
  public final RelativeLayout layoutStreetDestination;

  @NonNull
  public final RelativeLayout pickupLayout;

  @NonNull
  public final ImageView pinDestBottom;

  @NonNull
  public final ImageView pinDestTop;

  @NonNull
  public final TextView tvArriveBy;

  @NonNull
  public final TextView tvBullet;

  @NonNull
  public final TextView tvDestination;

  @NonNull
  public final TextView tvDistance;

  @NonNull
  public final TextView tvEta;

  /**
   * Private, so bind is the only way to build an instance, and it passes arguments only after each
   * lookup has returned a view.
   */
  private MarkerDestinationBinding(@NonNull View rootView, @NonNull ImageView arrowDest,
      @NonNull LinearLayout destinationBottomPin, @NonNull LinearLayout destinationTopPin,
      @NonNull LinearLayout layoutEta, @NonNull RelativeLayout layoutStreetDestination,
      @NonNull RelativeLayout pickupLayout, @NonNull ImageView pinDestBottom,
      @NonNull ImageView pinDestTop, @NonNull TextView tvArriveBy, @NonNull TextView tvBullet,
      @NonNull TextView tvDestination, @NonNull TextView tvDistance, @NonNull TextView tvEta) {
    this.rootView = rootView;
    this.arrowDest = arrowDest;
    this.destinationBottomPin = destinationBottomPin;
    this.destinationTopPin = destinationTopPin;
    this.layoutEta = layoutEta;
    this.layoutStreetDestination = layoutStreetDestination;
    this.pickupLayout = pickupLayout;
    this.pinDestBottom = pinDestBottom;
    this.pinDestTop = pinDestTop;
    this.tvArriveBy = tvArriveBy;
    this.tvBullet = tvBullet;
    this.tvDestination = tvDestination;
    this.tvDistance = tvDistance;
    this.tvEta = tvEta;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MarkerDestinationBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent fails at once with the message "parent", before any inflation is attempted.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root, this overload attaches the inflated views to parent. Its return value
    // is not needed because bind searches parent itself.
    inflater.inflate(R.layout.marker_destination, parent);
    return bind(parent);
  }

  @NonNull
  public static MarkerDestinationBinding bind(@NonNull View rootView) {
    // Set before each lookup so that, after a break out of the labeled block, it holds the id of
    // the view that was not found.
    int id;
    // Any missing view jumps past the return to the error path below. Lookups run in field order,
    // so only the first absent view is reported. For example, if both tvBullet and tvEta are
    // missing, the message names tvBullet and tvEta is never looked up.
    missingId: {
      id = R.id.arrowDest;
      ImageView arrowDest = ViewBindings.findChildViewById(rootView, id);
      if (arrowDest == null) {
        break missingId;
      }

      id = R.id.destinationBottomPin;
      LinearLayout destinationBottomPin = ViewBindings.findChildViewById(rootView, id);
      if (destinationBottomPin == null) {
        break missingId;
      }

      id = R.id.destinationTopPin;
      LinearLayout destinationTopPin = ViewBindings.findChildViewById(rootView, id);
      if (destinationTopPin == null) {
        break missingId;
      }

      id = R.id.layoutEta;
      LinearLayout layoutEta = ViewBindings.findChildViewById(rootView, id);
      if (layoutEta == null) {
        break missingId;
      }

      id = R.id.layoutStreetDestination;
      RelativeLayout layoutStreetDestination = ViewBindings.findChildViewById(rootView, id);
      if (layoutStreetDestination == null) {
        break missingId;
      }

      id = R.id.pickupLayout;
      RelativeLayout pickupLayout = ViewBindings.findChildViewById(rootView, id);
      if (pickupLayout == null) {
        break missingId;
      }

      id = R.id.pinDestBottom;
      ImageView pinDestBottom = ViewBindings.findChildViewById(rootView, id);
      if (pinDestBottom == null) {
        break missingId;
      }

      id = R.id.pinDestTop;
      ImageView pinDestTop = ViewBindings.findChildViewById(rootView, id);
      if (pinDestTop == null) {
        break missingId;
      }

      id = R.id.tvArriveBy;
      TextView tvArriveBy = ViewBindings.findChildViewById(rootView, id);
      if (tvArriveBy == null) {
        break missingId;
      }

      id = R.id.tvBullet;
      TextView tvBullet = ViewBindings.findChildViewById(rootView, id);
      if (tvBullet == null) {
        break missingId;
      }

      id = R.id.tvDestination;
      TextView tvDestination = ViewBindings.findChildViewById(rootView, id);
      if (tvDestination == null) {
        break missingId;
      }

      id = R.id.tvDistance;
      TextView tvDistance = ViewBindings.findChildViewById(rootView, id);
      if (tvDistance == null) {
        break missingId;
      }

      id = R.id.tvEta;
      TextView tvEta = ViewBindings.findChildViewById(rootView, id);
      if (tvEta == null) {
        break missingId;
      }

      return new MarkerDestinationBinding(rootView, arrowDest, destinationBottomPin,
          destinationTopPin, layoutEta, layoutStreetDestination, pickupLayout, pinDestBottom,
          pinDestTop, tvArriveBy, tvBullet, tvDestination, tvDistance, tvEta);
    }
    // Turns the numeric id into its full resource name, so the message names the view instead of
    // showing a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException, so code that catches only other exception types will not
    // intercept a layout whose ids don't match these fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
