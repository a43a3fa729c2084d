/*
 * Gives typed access to the views of the pre-order item layout: a LinearLayout root holding two
 * layouts, a cost-estimate row, a shimmer container and five TextViews. Both inflate overloads
 * inflate the layout unattached and end in bind. bind requires all nine children and stops at the
 * first one it can't find.
 */
package eu.velromex.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;

import eu.velromex.client.R;

public final class LayoutPreOrderItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout animationView;

  @NonNull
  public final ConstraintLayout contentView;

  @NonNull
  public final LinearLayout layoutCostEstimate;

  @NonNull
  public final ShimmerFrameLayout shimmerView;

  @NonNull
  public final TextView tvCategory;

  @NonNull
  public final TextView tvDriverEta;

  @NonNull
  public final TextView tvNewPrice1;

  @NonNull
  public final TextView tvOldPrice1;

  @NonNull
  public final TextView unavailableText;

  private LayoutPreOrderItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout animationView, @NonNull ConstraintLayout contentView,
      @NonNull LinearLayout layoutCostEstimate, @NonNull ShimmerFrameLayout shimmerView,
      @NonNull TextView tvCategory, @NonNull TextView tvDriverEta, @NonNull TextView tvNewPrice1,
      @NonNull TextView tvOldPrice1, @NonNull TextView unavailableText) {
    this.rootView = rootView;
    this.animationView = animationView;
    this.contentView = contentView;
    this.layoutCostEstimate = layoutCostEstimate;
    this.shimmerView = shimmerView;
    this.tvCategory = tvCategory;
    this.tvDriverEta = tvDriverEta;
    this.tvNewPrice1 = tvNewPrice1;
    this.tvOldPrice1 = tvOldPrice1;
    this.unavailableText = unavailableText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPreOrderItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPreOrderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflated root gets layout params that fit it. The root is
    // added to the parent separately when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_pre_order_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPreOrderItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in a fixed order. The first null breaks out of the block with id left on that
    // view, and the code after the block turns id into a resource name for the exception.
    missingId: {
      id = R.id.animationView;
      LinearLayout animationView = ViewBindings.findChildViewById(rootView, id);
      if (animationView == null) {
        break missingId;
      }

      id = R.id.contentView;
      ConstraintLayout contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.layout_cost_estimate;
      LinearLayout layoutCostEstimate = ViewBindings.findChildViewById(rootView, id);
      if (layoutCostEstimate == null) {
        break missingId;
      }

      id = R.id.shimmerView;
      ShimmerFrameLayout shimmerView = ViewBindings.findChildViewById(rootView, id);
      if (shimmerView == null) {
        break missingId;
      }

      id = R.id.tvCategory;
      TextView tvCategory = ViewBindings.findChildViewById(rootView, id);
      if (tvCategory == null) {
        break missingId;
      }

      id = R.id.tvDriverEta;
      TextView tvDriverEta = ViewBindings.findChildViewById(rootView, id);
      if (tvDriverEta == null) {
        break missingId;
      }

      id = R.id.tvNewPrice1;
      TextView tvNewPrice1 = ViewBindings.findChildViewById(rootView, id);
      if (tvNewPrice1 == null) {
        break missingId;
      }

      id = R.id.tvOldPrice1;
      TextView tvOldPrice1 = ViewBindings.findChildViewById(rootView, id);
      if (tvOldPrice1 == null) {
        break missingId;
      }

      id = R.id.unavailable_text;
      TextView unavailableText = ViewBindings.findChildViewById(rootView, id);
      if (unavailableText == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeed. The root is cast to LinearLayout, so a root of
      // another type throws ClassCastException.
      return new LayoutPreOrderItemBinding((LinearLayout) rootView, animationView, contentView,
          layoutCostEstimate, shimmerView, tvCategory, tvDriverEta, tvNewPrice1, tvOldPrice1,
          unavailableText);
    }
    // getResourceName gives the id in package:type/name form, so the message names the exact
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
