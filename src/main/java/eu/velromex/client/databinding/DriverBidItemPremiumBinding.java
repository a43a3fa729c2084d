/*
 * Turns the driver_bid_item_premium layout, rooted in a CardView, into an object with one public
 * final field per identified child: driver name, rating, type and tariff text, price and time
 * text, an accept button, an image container, two dividers and container layouts. Several ids,
 * among them driverNameTv, acceptDriverButton and row_driver_divider, share names with the plain
 * driver item, and since R.id holds one constant per name they resolve to the same ints. inflate
 * builds the views and hands the root to bind, which looks each view up once and fails on the
 * first missing one.
 */
package eu.velromex.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import eu.velromex.client.R;

public final class DriverBidItemPremiumBinding implements ViewBinding {
  /**
   * Root card view, which getRoot returns with its CardView type.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final Button acceptDriverButton;

  @NonNull
  public final FrameLayout driverImageLayout;

  @NonNull
  public final TextView driverNameTv;

  @NonNull
  public final TextView driverRating;

  @NonNull
  public final TextView driverTariffTv;

  @NonNull
  public final TextView driverType;

  @NonNull
  public final TextView estimatedPriceTitleTv;

  @NonNull
  public final TextView estimatedPriceTv;

  @NonNull
  public final LinearLayout layoutCostEstimate;

  @NonNull
  public final LinearLayout layoutPrice;

  @NonNull
  public final RelativeLayout layoutTop;

  @NonNull
  public final TextView makeModelPlateTv;

  @NonNull
  public final LinearLayout ratingLl;

  /**
   * Both rowDriverDivider and rowPriceDivider are typed as plain View, so their ids may sit on any
   * view class.
   */
  @NonNull
  public final View rowDriverDivider;

  @NonNull
  public final View rowPriceDivider;

  @NonNull
  public final TextView timeTv;

  /**
   * Only bind calls this, once every lookup has returned non-null; argument order matches the
   * lookup order.
   */
  private DriverBidItemPremiumBinding(@NonNull CardView rootView,
      @NonNull Button acceptDriverButton, @NonNull FrameLayout driverImageLayout,
      @NonNull TextView driverNameTv, @NonNull TextView driverRating,
      @NonNull TextView driverTariffTv, @NonNull TextView driverType,
      @NonNull TextView estimatedPriceTitleTv, @NonNull TextView estimatedPriceTv,
      @NonNull LinearLayout layoutCostEstimate, @NonNull LinearLayout layoutPrice,
      @NonNull RelativeLayout layoutTop, @NonNull TextView makeModelPlateTv,
      @NonNull LinearLayout ratingLl, @NonNull View rowDriverDivider, @NonNull View rowPriceDivider,
      @NonNull TextView timeTv) {
    this.rootView = rootView;
    this.acceptDriverButton = acceptDriverButton;
    this.driverImageLayout = driverImageLayout;
    this.driverNameTv = driverNameTv;
    this.driverRating = driverRating;
    this.driverTariffTv = driverTariffTv;
    this.driverType = driverType;
    this.estimatedPriceTitleTv = estimatedPriceTitleTv;
    this.estimatedPriceTv = estimatedPriceTv;
    this.layoutCostEstimate = layoutCostEstimate;
    this.layoutPrice = layoutPrice;
    this.layoutTop = layoutTop;
    this.makeModelPlateTv = makeModelPlateTv;
    this.ratingLl = ratingLl;
    this.rowDriverDivider = rowDriverDivider;
    this.rowPriceDivider = rowPriceDivider;
    this.timeTv = timeTv;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DriverBidItemPremiumBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root card without container-built layout params, so its layout_
    // attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DriverBidItemPremiumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the returned view is the card rather than parent; attaching happens
    // below only on request.
    View root = inflater.inflate(R.layout.driver_bid_item_premium, parent, false);
    // attachToParent true requires a non-null parent, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DriverBidItemPremiumBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error below.
    int id;
    missingId: {
      // Lookups stop at the first miss, so only the earliest absent id is reported; with
      // layout_price and timeTv both missing, the error names layout_price.
      id = R.id.acceptDriverButton;
      // The view type comes from the local variable, so a view with this id but another class
      // throws ClassCastException here instead of the missing-view error.
      Button acceptDriverButton = ViewBindings.findChildViewById(rootView, id);
      if (acceptDriverButton == null) {
        break missingId;
      }

      id = R.id.driverImageLayout;
      FrameLayout driverImageLayout = ViewBindings.findChildViewById(rootView, id);
      if (driverImageLayout == null) {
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

      id = R.id.driverTariffTv;
      TextView driverTariffTv = ViewBindings.findChildViewById(rootView, id);
      if (driverTariffTv == null) {
        break missingId;
      }

      id = R.id.driverType;
      TextView driverType = ViewBindings.findChildViewById(rootView, id);
      if (driverType == null) {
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

      // The resource id is layout_cost_estimate while the field is layoutCostEstimate; search the
      // layout for the underscored form.
      id = R.id.layout_cost_estimate;
      LinearLayout layoutCostEstimate = ViewBindings.findChildViewById(rootView, id);
      if (layoutCostEstimate == null) {
        break missingId;
      }

      id = R.id.layout_price;
      LinearLayout layoutPrice = ViewBindings.findChildViewById(rootView, id);
      if (layoutPrice == null) {
        break missingId;
      }

      id = R.id.layout_top;
      RelativeLayout layoutTop = ViewBindings.findChildViewById(rootView, id);
      if (layoutTop == null) {
        break missingId;
      }

      id = R.id.makeModelPlateTv;
      TextView makeModelPlateTv = ViewBindings.findChildViewById(rootView, id);
      if (makeModelPlateTv == null) {
        break missingId;
      }

      id = R.id.ratingLl;
      LinearLayout ratingLl = ViewBindings.findChildViewById(rootView, id);
      if (ratingLl == null) {
        break missingId;
      }

      id = R.id.row_driver_divider;
      View rowDriverDivider = ViewBindings.findChildViewById(rootView, id);
      if (rowDriverDivider == null) {
        break missingId;
      }

      id = R.id.row_price_divider;
      View rowPriceDivider = ViewBindings.findChildViewById(rootView, id);
      if (rowPriceDivider == null) {
        break missingId;
      }

      id = R.id.timeTv;
      TextView timeTv = ViewBindings.findChildViewById(rootView, id);
      if (timeTv == null) {
        break missingId;
      }

      // Reached only when every lookup succeeds; the cast needs a CardView root, and any other
      // root type throws ClassCastException.
      return new DriverBidItemPremiumBinding((CardView) rootView, acceptDriverButton,
          driverImageLayout, driverNameTv, driverRating, driverTariffTv, driverType,
          estimatedPriceTitleTv, estimatedPriceTv, layoutCostEstimate, layoutPrice, layoutTop,
          makeModelPlateTv, ratingLl, rowDriverDivider, rowPriceDivider, timeTv);
    }
    // getResourceName expands the failing id to its package:type/entry form, so the message names
    // the layout id rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
