/*
 * Holds the root of the tomtom_map layout, a LinearLayout, with no child fields because none of
 * its children are referenced here. inflate creates the view and passes it to bind, which checks
 * for null and casts.
 */
package eu.velromex.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import eu.velromex.library.R;

public final class TomtomMapBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private TomtomMapBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TomtomMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TomtomMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching; a given parent only contributes layout parameters.
    View root = inflater.inflate(R.layout.tomtom_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TomtomMapBinding bind(@NonNull View rootView) {
    // Guards against a null root at runtime, since @NonNull is only an annotation.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A non-LinearLayout root fails here with ClassCastException.
    return new TomtomMapBinding((LinearLayout) rootView);
  }
}
