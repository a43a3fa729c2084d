/*
 * Gives typed access to the pre-order placeholder layout, whose ConstraintLayout root holds a
 * TextView, a plain View and a LinearLayout. The inflate overloads end in bind, which finds the
 * three children by id and throws with the missing view's resource name if any is absent.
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

import eu.velromex.client.R;

public final class LayoutPreOrderItemPlaceholderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView category;

  @NonNull
  public final View taxiCar;

  @NonNull
  public final LinearLayout timeAndCarModel;

  private LayoutPreOrderItemPlaceholderBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView category, @NonNull View taxiCar, @NonNull LinearLayout timeAndCarModel) {
    this.rootView = rootView;
    this.category = category;
    this.taxiCar = taxiCar;
    this.timeAndCarModel = timeAndCarModel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPreOrderItemPlaceholderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPreOrderItemPlaceholderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached, so the parent only shapes its layout params; attachToParent
    // adds it afterwards.
    View root = inflater.inflate(R.layout.layout_pre_order_item_placeholder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPreOrderItemPlaceholderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.category;
      TextView category = ViewBindings.findChildViewById(rootView, id);
      if (category == null) {
        break missingId;
      }

      id = R.id.taxi_car;
      // taxiCar is typed only as View, so no particular widget class is required for it.
      View taxiCar = ViewBindings.findChildViewById(rootView, id);
      if (taxiCar == null) {
        break missingId;
      }

      id = R.id.timeAndCarModel;
      LinearLayout timeAndCarModel = ViewBindings.findChildViewById(rootView, id);
      if (timeAndCarModel == null) {
        break missingId;
      }

      // Reached only when all three lookups succeed. The root must be a ConstraintLayout, or the
      // cast throws.
      return new LayoutPreOrderItemPlaceholderBinding((ConstraintLayout) rootView, category,
          taxiCar, timeAndCarModel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
