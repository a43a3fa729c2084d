/*
 * Holds typed references to the nine views of the marker_pickup layout. inflate adds the layout's
 * views straight into the given parent and binds against that parent, so getRoot returns the
 * caller's view. bind resolves each id under the root in field order and throws on the first one
 * missing, so every field of a built binding is non-null. The ids arrowDest and pickupLayout are
 * also used by MarkerDestinationBinding, and each binding resolves them only under its own root.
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

public final class MarkerPickupBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView arrowDest;

  @NonNull
  public final LinearLayout layoutStreetPickup;

  @NonNull
  public final LinearLayout pickupBottomPin;

  @NonNull
  public final RelativeLayout pickupLayout;

  @NonNull
  public final LinearLayout pickupTopPin;

  @NonNull
  public final ImageView pinPickBottom;

  @NonNull
  public final ImageView pinPickTop;

  @NonNull
  public final TextView tvPickup;

  @NonNull
  public final TextView tvPickupTime;

  /**
   * Private, and reached only from bind after every lookup has succeeded.
   */
  private MarkerPickupBinding(@NonNull View rootView, @NonNull ImageView arrowDest,
      @NonNull LinearLayout layoutStreetPickup, @NonNull LinearLayout pickupBottomPin,
      @NonNull RelativeLayout pickupLayout, @NonNull LinearLayout pickupTopPin,
      @NonNull ImageView pinPickBottom, @NonNull ImageView pinPickTop, @NonNull TextView tvPickup,
      @NonNull TextView tvPickupTime) {
    this.rootView = rootView;
    this.arrowDest = arrowDest;
    this.layoutStreetPickup = layoutStreetPickup;
    this.pickupBottomPin = pickupBottomPin;
    this.pickupLayout = pickupLayout;
    this.pickupTopPin = pickupTopPin;
    this.pinPickBottom = pinPickBottom;
    this.pinPickTop = pinPickTop;
    this.tvPickup = tvPickup;
    this.tvPickupTime = tvPickupTime;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MarkerPickupBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Rejects a null parent with the message "parent" before inflating, because bind needs the
    // inflated views to sit under this parent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root, the inflated views are added to parent and the returned view is not
    // used.
    inflater.inflate(R.layout.marker_pickup, parent);
    return bind(parent);
  }

  @NonNull
  public static MarkerPickupBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so the error path can name whichever view ended the
    // block.
    int id;
    // The nine lookups run in a fixed order. For example, if pinPickTop is absent, six lookups
    // succeed, id holds R.id.pinPickTop, and tvPickup and tvPickupTime are never searched.
    missingId: {
      id = R.id.arrowDest;
      ImageView arrowDest = ViewBindings.findChildViewById(rootView, id);
      if (arrowDest == null) {
        break missingId;
      }

      id = R.id.layoutStreetPickup;
      LinearLayout layoutStreetPickup = ViewBindings.findChildViewById(rootView, id);
      if (layoutStreetPickup == null) {
        break missingId;
      }

      id = R.id.pickupBottomPin;
      LinearLayout pickupBottomPin = ViewBindings.findChildViewById(rootView, id);
      if (pickupBottomPin == null) {
        break missingId;
      }

      id = R.id.pickupLayout;
      RelativeLayout pickupLayout = ViewBindings.findChildViewById(rootView, id);
      if (pickupLayout == null) {
        break missingId;
      }

      id = R.id.pickupTopPin;
      LinearLayout pickupTopPin = ViewBindings.findChildViewById(rootView, id);
      if (pickupTopPin == null) {
        break missingId;
      }

      id = R.id.pinPickBottom;
      ImageView pinPickBottom = ViewBindings.findChildViewById(rootView, id);
      if (pinPickBottom == null) {
        break missingId;
      }

      id = R.id.pinPickTop;
      ImageView pinPickTop = ViewBindings.findChildViewById(rootView, id);
      if (pinPickTop == null) {
        break missingId;
      }

      id = R.id.tvPickup;
      TextView tvPickup = ViewBindings.findChildViewById(rootView, id);
      if (tvPickup == null) {
        break missingId;
      }

      id = R.id.tvPickupTime;
      TextView tvPickupTime = ViewBindings.findChildViewById(rootView, id);
      if (tvPickupTime == null) {
        break missingId;
      }

      return new MarkerPickupBinding(rootView, arrowDest, layoutStreetPickup, pickupBottomPin,
          pickupLayout, pickupTopPin, pinPickBottom, pinPickTop, tvPickup, tvPickupTime);
    }
    // Converts the numeric id into its resource name, so the message names the layout entry
    // instead of showing a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
