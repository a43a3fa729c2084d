/*
 * Holds typed references to the promotion_info_dialog layout's ConstraintLayout root and its
 * nineteen child views. Both inflate variants create the layout unattached and pass it to bind.
 * bind looks up every child by id in a fixed order and either builds the holder or throws for the
 * first id it cannot find. Callers then read the public fields directly; the private constructor
 * only stores what bind found.
 */
package eu.velromex.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import eu.velromex.client.R;

public final class PromotionInfoDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView closeFb;

  /**
   * Typed as plain View, so this lookup accepts any view class under that id, unlike the typed
   * fields.
   */
  @NonNull
  public final View dragIcon;

  /**
   * Typed as LinearLayout: bind assigns the lookup to this type, so a view of another class under
   * this id fails the cast during bind.
   */
  @NonNull
  public final LinearLayout extraUrbanTaxLayout;

  @NonNull
  public final LinearLayout layoutDiscount;

  @NonNull
  public final LinearLayout minPriceLayout;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv4;

  @NonNull
  public final TextView tv5;

  @NonNull
  public final TextView tv7;

  @NonNull
  public final TextView tv8;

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
  public final TextView tvTimePrice;

  @NonNull
  public final TextView tvTimeTariffUnit;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so the only way to get an instance is through bind, which has already checked that
   * all nineteen views exist.
   */
  private PromotionInfoDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView closeFb, @NonNull View dragIcon,
      @NonNull LinearLayout extraUrbanTaxLayout, @NonNull LinearLayout layoutDiscount,
      @NonNull LinearLayout minPriceLayout, @NonNull TextView tv1, @NonNull TextView tv4,
      @NonNull TextView tv5, @NonNull TextView tv7, @NonNull TextView tv8,
      @NonNull TextView tvDetails, @NonNull TextView tvDiscount,
      @NonNull TextView tvDistancePrice, @NonNull TextView tvExtraUrbanTax,
      @NonNull TextView tvInitialTariff, @NonNull TextView tvMinPrice,
      @NonNull TextView tvTimePrice, @NonNull TextView tvTimeTariffUnit,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.closeFb = closeFb;
    this.dragIcon = dragIcon;
    this.extraUrbanTaxLayout = extraUrbanTaxLayout;
    this.layoutDiscount = layoutDiscount;
    this.minPriceLayout = minPriceLayout;
    this.tv1 = tv1;
    this.tv4 = tv4;
    this.tv5 = tv5;
    this.tv7 = tv7;
    this.tv8 = tv8;
    this.tvDetails = tvDetails;
    this.tvDiscount = tvDiscount;
    this.tvDistancePrice = tvDistancePrice;
    this.tvExtraUrbanTax = tvExtraUrbanTax;
    this.tvInitialTariff = tvInitialTariff;
    this.tvMinPrice = tvMinPrice;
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
  public static PromotionInfoDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for an unattached layout with no parent, so no layout params are taken from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PromotionInfoDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching. With attachToParent true, parent must be non-null because
    // addView is called on it directly.
    View root = inflater.inflate(R.layout.promotion_info_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view whose descendants carry these ids, for example a dialog's content view that
   * was inflated elsewhere.
   */
  @NonNull
  public static PromotionInfoDialogBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // The lookups run in declaration order and stop at the first failure. If both tvMinPrice and
    // tvTitle are missing, the exception names tvMinPrice, since it is checked first.
    missingId: {
      id = R.id.closeFb;
      // findChildViewById searches the descendants of rootView. The result is cast to the declared
      // type when it is assigned here.
      ImageView closeFb = ViewBindings.findChildViewById(rootView, id);
      if (closeFb == null) {
        break missingId;
      }

      id = R.id.dragIcon;
      // Typed as plain View, so any kind of view with this id passes the check.
      View dragIcon = ViewBindings.findChildViewById(rootView, id);
      if (dragIcon == null) {
        break missingId;
      }

      id = R.id.extraUrbanTaxLayout;
      LinearLayout extraUrbanTaxLayout = ViewBindings.findChildViewById(rootView, id);
      if (extraUrbanTaxLayout == null) {
        break missingId;
      }

      id = R.id.layoutDiscount;
      LinearLayout layoutDiscount = ViewBindings.findChildViewById(rootView, id);
      if (layoutDiscount == null) {
        break missingId;
      }

      id = R.id.minPriceLayout;
      LinearLayout minPriceLayout = ViewBindings.findChildViewById(rootView, id);
      if (minPriceLayout == null) {
        break missingId;
      }

      id = R.id.tv1;
      TextView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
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

      // As with every lookup in this block, a null result here means the ids checked earlier were
      // all found.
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

      // This is the last lookup; getting past it means all nineteen children exist.
      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout. Any other root class throws ClassCastException even
      // when every child was found.
      return new PromotionInfoDialogBinding((ConstraintLayout) rootView, closeFb, dragIcon,
          extraUrbanTaxLayout, layoutDiscount, minPriceLayout, tv1, tv4, tv5, tv7, tv8, tvDetails,
          tvDiscount, tvDistancePrice, tvExtraUrbanTax, tvInitialTariff, tvMinPrice, tvTimePrice,
          tvTimeTariffUnit, tvTitle);
    }
    // id still holds the lookup that failed, so the message names exactly that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
