/*
 * View binding for the voucher_item layout, whose root is a CardView. It holds six child views:
 * the activate button, a buttons row, price, divider, validity and voucher text views. inflate
 * always inflates without attaching, adds the root to the parent only when asked, and hands the
 * result to bind. bind looks the children up one by one in a fixed order. On the first missing id
 * it stops and throws a NullPointerException carrying that id's resource name. Otherwise it builds
 * the binding from the found views.
 */
package eu.velromex.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import eu.velromex.client.R;

public final class VoucherItemBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot so callers get the CardView root typed as such.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView activateBtn;

  @NonNull
  public final LinearLayout layoutButtons;

  @NonNull
  public final TextView priceTv;

  @NonNull
  public final View rowDriverDivider;

  @NonNull
  public final TextView vaidityTv;

  @NonNull
  public final TextView voucherTv;

  private VoucherItemBinding(@NonNull CardView rootView, @NonNull TextView activateBtn,
      @NonNull LinearLayout layoutButtons, @NonNull TextView priceTv,
      @NonNull View rowDriverDivider, @NonNull TextView vaidityTv, @NonNull TextView voucherTv) {
    this.rootView = rootView;
    this.activateBtn = activateBtn;
    this.layoutButtons = layoutButtons;
    this.priceTv = priceTv;
    this.rowDriverDivider = rowDriverDivider;
    this.vaidityTv = vaidityTv;
    this.voucherTv = voucherTv;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static VoucherItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VoucherItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and adding afterwards still lets layout parameters come from
    // parent; a null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.voucher_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VoucherItemBinding bind(@NonNull View rootView) {
    int id;
    // Any lookup that returns null breaks out of this block; id still holds that lookup's id,
    // which the code after the block turns into the error message.
    missingId: {
      id = R.id.activateBtn;
      TextView activateBtn = ViewBindings.findChildViewById(rootView, id);
      if (activateBtn == null) {
        break missingId;
      }

      id = R.id.layoutButtons;
      LinearLayout layoutButtons = ViewBindings.findChildViewById(rootView, id);
      if (layoutButtons == null) {
        break missingId;
      }

      id = R.id.priceTv;
      TextView priceTv = ViewBindings.findChildViewById(rootView, id);
      if (priceTv == null) {
        break missingId;
      }

      // The resource id is row_driver_divider while the field is rowDriverDivider, so a renamed id
      // in the layout must be changed here.
      id = R.id.row_driver_divider;
      View rowDriverDivider = ViewBindings.findChildViewById(rootView, id);
      if (rowDriverDivider == null) {
        break missingId;
      }

      id = R.id.vaidityTv;
      TextView vaidityTv = ViewBindings.findChildViewById(rootView, id);
      if (vaidityTv == null) {
        break missingId;
      }

      id = R.id.voucherTv;
      TextView voucherTv = ViewBindings.findChildViewById(rootView, id);
      if (voucherTv == null) {
        break missingId;
      }

      // The argument order must match the private constructor's parameters; the root is cast to
      // CardView.
      return new VoucherItemBinding((CardView) rootView, activateBtn, layoutButtons, priceTv,
          rowDriverDivider, vaidityTv, voucherTv);
    }
    // getResourceName turns the failing numeric id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
