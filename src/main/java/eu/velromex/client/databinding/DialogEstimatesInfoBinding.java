/*
 * Binds the dialog_estimates_info layout, a ConstraintLayout root with 27 required descendants, to
 * public final fields. Most of these are TextViews, along with several RelativeLayouts, a nested
 * ConstraintLayout, a Button, a plain View and a RiveAnimationView. The inflate overloads build
 * the tree and call bind. bind resolves every child in one fixed sequence inside a labeled block,
 * and the first lookup that returns null breaks out to a shared error path that throws with that
 * ID's resource name. A binding therefore exists only when all 27 views were found, and every
 * field is non-null for its whole life.
 */
package eu.velromex.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.rive.runtime.kotlin.RiveAnimationView;

import eu.velromex.client.R;

public final class DialogEstimatesInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout cancelTaxLayout;

  @NonNull
  public final Button closeButton;

  /**
   * Typed as plain View, so a view of any class with this ID satisfies the lookup.
   */
  @NonNull
  public final View dragIcon;

  @NonNull
  public final RelativeLayout extraUrbanTaxLayout;

  /**
   * A ConstraintLayout nested below the root, found through the ID layout_cost_estimate, which
   * bind maps to this camel-cased field.
   */
  @NonNull
  public final ConstraintLayout layoutCostEstimate;

  @NonNull
  public final RelativeLayout layoutDiscount;

  @NonNull
  public final RelativeLayout minPriceLayout;

  /**
   * A RiveAnimationView from the Rive runtime library, found through the ID rive_animation.
   */
  @NonNull
  public final RiveAnimationView riveAnimation;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv3;

  @NonNull
  public final TextView tv4;

  @NonNull
  public final TextView tv5;

  @NonNull
  public final TextView tv7;

  @NonNull
  public final TextView tv8;

  @NonNull
  public final TextView tv9;

  @NonNull
  public final TextView tvCancelTax;

  @NonNull
  public final TextView tvDetails;

  @NonNull
  public final TextView tvDiscount;

  @NonNull
  public final TextView tvDistancePrice;

  @NonNull
  public final TextView tvExtraUrbanTax;

  @NonNull
  public final TextView tvInitialTariff;

  @NonNull
  public final TextView tvMinPrice;

  @NonNull
  public final TextView tvNewCostEstimate;

  @NonNull
  public final TextView tvOldCostEstimate;

  @NonNull
  public final TextView tvTimePrice;

  @NonNull
  public final TextView tvTimeTariffUnit;

  @NonNull
  public final TextView tvTitle;

  /**
   * Takes the root followed by the 27 children in the same order that bind passes them. Nineteen
   * of these parameters are TextViews, so swapping two of them still compiles and silently binds
   * the wrong views.
   */
  private DialogEstimatesInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout cancelTaxLayout, @NonNull Button closeButton, @NonNull View dragIcon,
      @NonNull RelativeLayout extraUrbanTaxLayout, @NonNull ConstraintLayout layoutCostEstimate,
      @NonNull RelativeLayout layoutDiscount, @NonNull RelativeLayout minPriceLayout,
      @NonNull RiveAnimationView riveAnimation, @NonNull TextView tv1, @NonNull TextView tv3,
      @NonNull TextView tv4, @NonNull TextView tv5, @NonNull TextView tv7, @NonNull TextView tv8,
      @NonNull TextView tv9, @NonNull TextView tvCancelTax, @NonNull TextView tvDetails,
      @NonNull TextView tvDiscount, @NonNull TextView tvDistancePrice,
      @NonNull TextView tvExtraUrbanTax, @NonNull TextView tvInitialTariff,
      @NonNull TextView tvMinPrice, @NonNull TextView tvNewCostEstimate,
      @NonNull TextView tvOldCostEstimate, @NonNull TextView tvTimePrice,
      @NonNull TextView tvTimeTariffUnit, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.cancelTaxLayout = cancelTaxLayout;
    this.closeButton = closeButton;
    this.dragIcon = dragIcon;
    this.extraUrbanTaxLayout = extraUrbanTaxLayout;
    this.layoutCostEstimate = layoutCostEstimate;
    this.layoutDiscount = layoutDiscount;
    this.minPriceLayout = minPriceLayout;
    this.riveAnimation = riveAnimation;
    this.tv1 = tv1;
    this.tv3 = tv3;
    this.tv4 = tv4;
    this.tv5 = tv5;
    this.tv7 = tv7;
    this.tv8 = tv8;
    this.tv9 = tv9;
    this.tvCancelTax = tvCancelTax;
    this.tvDetails = tvDetails;
    this.tvDiscount = tvDiscount;
    this.tvDistancePrice = tvDistancePrice;
    this.tvExtraUrbanTax = tvExtraUrbanTax;
    this.tvInitialTariff = tvInitialTariff;
    this.tvMinPrice = tvMinPrice;
    this.tvNewCostEstimate = tvNewCostEstimate;
    this.tvOldCostEstimate = tvOldCostEstimate;
    this.tvTimePrice = tvTimePrice;
    this.tvTimeTariffUnit = tvTimeTariffUnit;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogEstimatesInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEstimatesInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is never attached during inflation. parent, if given, only supplies layout
    // parameters.
    View root = inflater.inflate(R.layout.dialog_estimates_info, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null or this throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogEstimatesInfoBinding bind(@NonNull View rootView) {
    // Rewritten before each lookup so that, once a break leaves the block, it names the view that
    // was not found.
    int id;
    missingId: {
      id = R.id.cancelTaxLayout;
      // findChildViewById returns an inferred generic type, and the assignment casts it. A view
      // that has this ID but a different class therefore throws ClassCastException here instead of
      // reaching the missing-ID path.
      RelativeLayout cancelTaxLayout = ViewBindings.findChildViewById(rootView, id);
      if (cancelTaxLayout == null) {
        // Break leaves the labeled block and skips all later lookups. For example, if both
        // closeButton and tvTitle are absent, only closeButton is reported, because its lookup
        // comes first.
        break missingId;
      }

      id = R.id.closeButton;
      Button closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.dragIcon;
      View dragIcon = ViewBindings.findChildViewById(rootView, id);
      if (dragIcon == null) {
        break missingId;
      }

      id = R.id.extraUrbanTaxLayout;
      RelativeLayout extraUrbanTaxLayout = ViewBindings.findChildViewById(rootView, id);
      if (extraUrbanTaxLayout == null) {
        break missingId;
      }

      id = R.id.layout_cost_estimate;
      ConstraintLayout layoutCostEstimate = ViewBindings.findChildViewById(rootView, id);
      if (layoutCostEstimate == null) {
        break missingId;
      }

      id = R.id.layoutDiscount;
      RelativeLayout layoutDiscount = ViewBindings.findChildViewById(rootView, id);
      if (layoutDiscount == null) {
        break missingId;
      }

      id = R.id.minPriceLayout;
      RelativeLayout minPriceLayout = ViewBindings.findChildViewById(rootView, id);
      if (minPriceLayout == null) {
        break missingId;
      }

      id = R.id.rive_animation;
      RiveAnimationView riveAnimation = ViewBindings.findChildViewById(rootView, id);
      if (riveAnimation == null) {
        break missingId;
      }

      id = R.id.tv1;
      TextView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv3;
      TextView tv3 = ViewBindings.findChildViewById(rootView, id);
      if (tv3 == null) {
        break missingId;
      }

      id = R.id.tv4;
      TextView tv4 = ViewBindings.findChildViewById(rootView, id);
      if (tv4 == null) {
        break missingId;
      }

      id = R.id.tv5;
      TextView tv5 = ViewBindings.findChildViewById(rootView, id);
      if (tv5 == null) {
        break missingId;
      }

      id = R.id.tv7;
      TextView tv7 = ViewBindings.findChildViewById(rootView, id);
      if (tv7 == null) {
        break missingId;
      }

      id = R.id.tv8;
      TextView tv8 = ViewBindings.findChildViewById(rootView, id);
      if (tv8 == null) {
        break missingId;
      }

      id = R.id.tv9;
      TextView tv9 = ViewBindings.findChildViewById(rootView, id);
      if (tv9 == null) {
        break missingId;
      }

      id = R.id.tvCancelTax;
      TextView tvCancelTax = ViewBindings.findChildViewById(rootView, id);
      if (tvCancelTax == null) {
        break missingId;
      }

      id = R.id.tvDetails;
      TextView tvDetails = ViewBindings.findChildViewById(rootView, id);
      if (tvDetails == null) {
        break missingId;
      }

      id = R.id.tvDiscount;
      TextView tvDiscount = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscount == null) {
        break missingId;
      }

      id = R.id.tvDistancePrice;
      TextView tvDistancePrice = ViewBindings.findChildViewById(rootView, id);
      if (tvDistancePrice == null) {
        break missingId;
      }

      id = R.id.tvExtraUrbanTax;
      TextView tvExtraUrbanTax = ViewBindings.findChildViewById(rootView, id);
      if (tvExtraUrbanTax == null) {
        break missingId;
      }

      id = R.id.tvInitialTariff;
      TextView tvInitialTariff = ViewBindings.findChildViewById(rootView, id);
      if (tvInitialTariff == null) {
        break missingId;
      }

      id = R.id.tvMinPrice;
      TextView tvMinPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvMinPrice == null) {
        break missingId;
      }

      id = R.id.tvNewCostEstimate;
      TextView tvNewCostEstimate = ViewBindings.findChildViewById(rootView, id);
      if (tvNewCostEstimate == null) {
        break missingId;
      }

      id = R.id.tvOldCostEstimate;
      TextView tvOldCostEstimate = ViewBindings.findChildViewById(rootView, id);
      if (tvOldCostEstimate == null) {
        break missingId;
      }

      id = R.id.tvTimePrice;
      TextView tvTimePrice = ViewBindings.findChildViewById(rootView, id);
      if (tvTimePrice == null) {
        break missingId;
      }

      id = R.id.tvTimeTariffUnit;
      TextView tvTimeTariffUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeTariffUnit == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all 27 lookups succeeded. The root is cast to ConstraintLayout only
      // here, so a wrong root type surfaces after the child checks.
      return new DialogEstimatesInfoBinding((ConstraintLayout) rootView, cancelTaxLayout, closeButton, dragIcon, extraUrbanTaxLayout, layoutCostEstimate, layoutDiscount, minPriceLayout, riveAnimation, tv1, tv3, tv4, tv5, tv7, tv8, tv9, tvCancelTax, tvDetails, tvDiscount, tvDistancePrice, tvExtraUrbanTax, tvInitialTariff, tvMinPrice, tvNewCostEstimate, tvOldCostEstimate, tvTimePrice, tvTimeTariffUnit, tvTitle);
    }
    // getResourceName yields the package:type/entry form of the ID, which is appended to the
    // message below.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown rather than returning a partial binding, so callers never
    // see a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
