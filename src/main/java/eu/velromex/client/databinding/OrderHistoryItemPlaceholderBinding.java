/*
 * Binds the placeholder variant of the order history row, keeping six required children in final
 * fields next to the RelativeLayout root. inflate hands the new root to bind. bind checks
 * dayOfWeekTv, hourTv, image_circle, monthFl, orderCardRl and separator in that order, and the
 * first one absent aborts with its resource name instead of returning a partial binding.
 */
package eu.velromex.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import eu.velromex.client.R;

public final class OrderHistoryItemPlaceholderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView dayOfWeekTv;

  @NonNull
  public final TextView hourTv;

  /**
   * Typed as plain View, so bind accepts any view class under image_circle.
   */
  @NonNull
  public final View imageCircle;

  @NonNull
  public final RelativeLayout monthFl;

  @NonNull
  public final RelativeLayout orderCardRl;

  @NonNull
  public final View separator;

  /**
   * Called only from bind, once every child has been found.
   */
  private OrderHistoryItemPlaceholderBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView dayOfWeekTv, @NonNull TextView hourTv, @NonNull View imageCircle,
      @NonNull RelativeLayout monthFl, @NonNull RelativeLayout orderCardRl, @NonNull View separator) {
    this.rootView = rootView;
    this.dayOfWeekTv = dayOfWeekTv;
    this.hourTv = hourTv;
    this.imageCircle = imageCircle;
    this.monthFl = monthFl;
    this.orderCardRl = orderCardRl;
    this.separator = separator;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderHistoryItemPlaceholderBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root's layout attributes produce no LayoutParams until it is attached
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderHistoryItemPlaceholderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the row root itself, which bind needs;
    // parent only supplies the LayoutParams.
    View root = inflater.inflate(R.layout.order_history_item_placeholder, parent, false);
    // Requires a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderHistoryItemPlaceholderBinding bind(@NonNull View rootView) {
    // Looks up every required child view; the first one missing is reported by name.
    int id;
    // A break from this block carries the failed lookup's id in id. Reaching the return means all
    // six children were found.
    missingId: {
      id = R.id.dayOfWeekTv;
      TextView dayOfWeekTv = ViewBindings.findChildViewById(rootView, id);
      if (dayOfWeekTv == null) {
        break missingId;
      }

      id = R.id.hourTv;
      TextView hourTv = ViewBindings.findChildViewById(rootView, id);
      if (hourTv == null) {
        break missingId;
      }

      id = R.id.image_circle;
      View imageCircle = ViewBindings.findChildViewById(rootView, id);
      if (imageCircle == null) {
        break missingId;
      }

      id = R.id.monthFl;
      RelativeLayout monthFl = ViewBindings.findChildViewById(rootView, id);
      if (monthFl == null) {
        break missingId;
      }

      id = R.id.orderCardRl;
      RelativeLayout orderCardRl = ViewBindings.findChildViewById(rootView, id);
      if (orderCardRl == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a RelativeLayout.
      return new OrderHistoryItemPlaceholderBinding((RelativeLayout) rootView, dayOfWeekTv, hourTv,
          imageCircle, monthFl, orderCardRl, separator);
    }
    // getResourceName turns the int id into a readable name such as package:id/image_circle for
    // the message. The failure surfaces as a NullPointerException, never as a null return.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
