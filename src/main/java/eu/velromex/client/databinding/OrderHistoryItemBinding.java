/*
 * Holds direct references to the views of the order history row so callers can fill a row without
 * repeated lookups. Either inflate overload builds the view tree and hands its root to bind. bind
 * resolves each required child by id in a fixed order and throws, naming the first one that is
 * missing. Only when every lookup succeeds does the private constructor store the views. All
 * fields are final, so a binding stays tied to one inflated tree, and getRoot returns the same
 * RelativeLayout that bind was given.
 */
package eu.velromex.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import eu.velromex.client.R;

public final class OrderHistoryItemBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, which the ViewBinding interface requires.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView calendarImg;

  @NonNull
  public final TextView dayOfMonthTv;

  @NonNull
  public final TextView destAddrTv;

  @NonNull
  public final TextView fromTv;

  @NonNull
  public final TextView hourTv;

  @NonNull
  public final RelativeLayout monthFl;

  @NonNull
  public final TextView monthTv;

  @NonNull
  public final ImageView nextArrowIv;

  @NonNull
  public final RelativeLayout orderCardRl;

  @NonNull
  public final TextView pickupAddrTv;

  @NonNull
  public final View separator;

  @NonNull
  public final TextView statusTv;

  @NonNull
  public final TextView toTv;

  /**
   * Only bind calls this, and only after every lookup has succeeded, so none of the fields is ever
   * null.
   */
  private OrderHistoryItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView calendarImg,
      @NonNull TextView dayOfMonthTv, @NonNull TextView destAddrTv, @NonNull TextView fromTv,
      @NonNull TextView hourTv, @NonNull RelativeLayout monthFl, @NonNull TextView monthTv,
      @NonNull ImageView nextArrowIv, @NonNull RelativeLayout orderCardRl,
      @NonNull TextView pickupAddrTv, @NonNull View separator, @NonNull TextView statusTv,
      @NonNull TextView toTv) {
    this.rootView = rootView;
    this.calendarImg = calendarImg;
    this.dayOfMonthTv = dayOfMonthTv;
    this.destAddrTv = destAddrTv;
    this.fromTv = fromTv;
    this.hourTv = hourTv;
    this.monthFl = monthFl;
    this.monthTv = monthTv;
    this.nextArrowIv = nextArrowIv;
    this.orderCardRl = orderCardRl;
    this.pickupAddrTv = pickupAddrTv;
    this.separator = separator;
    this.statusTv = statusTv;
    this.toTv = toTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderHistoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout attributes produce no LayoutParams until the
    // row is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderHistoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build LayoutParams for the root
    // from the parent's type. It still returns the inflated root rather than the parent, which
    // bind needs. Attaching is done separately below.
    View root = inflater.inflate(R.layout.order_history_item, parent, false);
    // parent must be non-null whenever attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderHistoryItemBinding bind(@NonNull View rootView) {
    // Looks up every required child view; the first one missing is reported by name.
    int id;
    // Each failed lookup breaks out of this block with id still holding the id just tried, so the
    // code after the block knows which view was missing. The order of lookups decides which view
    // is reported when several are absent.
    missingId: {
      id = R.id.calendar_img;
      // findChildViewById searches only the descendants of rootView, not rootView itself.
      ImageView calendarImg = ViewBindings.findChildViewById(rootView, id);
      if (calendarImg == null) {
        break missingId;
      }

      id = R.id.dayOfMonthTv;
      TextView dayOfMonthTv = ViewBindings.findChildViewById(rootView, id);
      if (dayOfMonthTv == null) {
        break missingId;
      }

      id = R.id.destAddrTv;
      TextView destAddrTv = ViewBindings.findChildViewById(rootView, id);
      if (destAddrTv == null) {
        break missingId;
      }

      id = R.id.fromTv;
      TextView fromTv = ViewBindings.findChildViewById(rootView, id);
      if (fromTv == null) {
        break missingId;
      }

      id = R.id.hourTv;
      TextView hourTv = ViewBindings.findChildViewById(rootView, id);
      if (hourTv == null) {
        break missingId;
      }

      id = R.id.monthFl;
      RelativeLayout monthFl = ViewBindings.findChildViewById(rootView, id);
      if (monthFl == null) {
        break missingId;
      }

      id = R.id.monthTv;
      TextView monthTv = ViewBindings.findChildViewById(rootView, id);
      if (monthTv == null) {
        break missingId;
      }

      id = R.id.nextArrowIv;
      ImageView nextArrowIv = ViewBindings.findChildViewById(rootView, id);
      if (nextArrowIv == null) {
        break missingId;
      }

      id = R.id.orderCardRl;
      RelativeLayout orderCardRl = ViewBindings.findChildViewById(rootView, id);
      if (orderCardRl == null) {
        break missingId;
      }

      id = R.id.pickupAddrTv;
      TextView pickupAddrTv = ViewBindings.findChildViewById(rootView, id);
      if (pickupAddrTv == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.statusTv;
      TextView statusTv = ViewBindings.findChildViewById(rootView, id);
      if (statusTv == null) {
        break missingId;
      }

      id = R.id.toTv;
      TextView toTv = ViewBindings.findChildViewById(rootView, id);
      if (toTv == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a RelativeLayout; any other root type fails here
      // with ClassCastException.
      return new OrderHistoryItemBinding((RelativeLayout) rootView, calendarImg, dayOfMonthTv,
          destAddrTv, fromTv, hourTv, monthFl, monthTv, nextArrowIv, orderCardRl, pickupAddrTv,
          separator, statusTv, toTv);
    }
    // Example: if the layout lacks hourTv, the four lookups before it succeed and the break leaves
    // id = R.id.hourTv. The message then ends with that id's full resource name in
    // package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
