/*
 * Binds the transfer_vehicle_option layout, a LinearLayout root with an ImageView icon and a
 * TextView numberTv, to typed fields. Instances are created only in bind, which either inflate
 * overload calls after inflating the layout. bind finds icon first, then numberTv, and throws
 * naming whichever is missing first, so both fields are non-null on any returned binding.
 */
package eu.velromex.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import eu.velromex.library.R;

public final class TransferVehicleOptionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView numberTv;

  /**
   * Stores the children bind has already resolved; no checks are repeated here.
   */
  private TransferVehicleOptionBinding(@NonNull LinearLayout rootView, @NonNull ImageView icon,
      @NonNull TextView numberTv) {
    this.rootView = rootView;
    this.icon = icon;
    this.numberTv = numberTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TransferVehicleOptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TransferVehicleOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout parameters at inflation; attaching happens on the next lines,
    // and a true attachToParent with a null parent throws.
    View root = inflater.inflate(R.layout.transfer_vehicle_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TransferVehicleOptionBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so after a break it identifies the missing child:
    // R.id.numberTv when icon is present but numberTv is not.
    missingId: {
      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.numberTv;
      TextView numberTv = ViewBindings.findChildViewById(rootView, id);
      if (numberTv == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new TransferVehicleOptionBinding((LinearLayout) rootView, icon, numberTv);
    }
    // Resolves the missing id to its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
