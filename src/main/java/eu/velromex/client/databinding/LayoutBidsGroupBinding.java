/*
 * Holds typed references to the views of the bids-group layout: a LinearLayout root and three
 * OrderBidItem children. Both inflate overloads inflate unattached and pass the root to bind,
 * which looks up each child by id and throws if one is absent.
 */
package eu.velromex.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import eu.velromex.client.R;
import eu.velromex.client.widget.OrderBidItem;

public final class LayoutBidsGroupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final OrderBidItem rideOrderItem;

  @NonNull
  public final OrderBidItem ridePremiumOrderItem;

  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final OrderBidItem taxiOrderItem;

  private LayoutBidsGroupBinding(@NonNull LinearLayout rootView,
      @NonNull OrderBidItem rideOrderItem, @NonNull OrderBidItem ridePremiumOrderItem,
      @NonNull LinearLayout rootLayout, @NonNull OrderBidItem taxiOrderItem) {
    this.rootView = rootView;
    this.rideOrderItem = rideOrderItem;
    this.ridePremiumOrderItem = ridePremiumOrderItem;
    this.rootLayout = rootLayout;
    this.taxiOrderItem = taxiOrderItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBidsGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBidsGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToParent false still lets it supply layout params. The view is
    // added by hand only when asked.
    View root = inflater.inflate(R.layout.layout_bids_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBidsGroupBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of the labelled block with id still naming that view, so the
    // exception reports the first missing child.
    missingId: {
      id = R.id.rideOrderItem;
      OrderBidItem rideOrderItem = ViewBindings.findChildViewById(rootView, id);
      if (rideOrderItem == null) {
        break missingId;
      }

      id = R.id.ridePremiumOrderItem;
      OrderBidItem ridePremiumOrderItem = ViewBindings.findChildViewById(rootView, id);
      if (ridePremiumOrderItem == null) {
        break missingId;
      }

      // The root is exposed twice, as rootView and as rootLayout, without any lookup.
      LinearLayout rootLayout = (LinearLayout) rootView;

      id = R.id.taxiOrderItem;
      OrderBidItem taxiOrderItem = ViewBindings.findChildViewById(rootView, id);
      if (taxiOrderItem == null) {
        break missingId;
      }

      return new LayoutBidsGroupBinding((LinearLayout) rootView, rideOrderItem,
          ridePremiumOrderItem, rootLayout, taxiOrderItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
