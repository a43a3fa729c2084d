/*
 * Holds the root of the skobbler_map layout, a LinearLayout, and nothing else, because the layout
 * has no children this binding refers to. Both inflate overloads create the view and pass it to
 * bind, which only checks for null and casts.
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

public final class SkobblerMapBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private SkobblerMapBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SkobblerMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SkobblerMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only supplies layout parameters here; attaching is done separately.
    View root = inflater.inflate(R.layout.skobbler_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SkobblerMapBinding bind(@NonNull View rootView) {
    // The @NonNull annotation is not enforced at runtime, so this check gives a named exception
    // for a null root before the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a LinearLayout throws ClassCastException.
    return new SkobblerMapBinding((LinearLayout) rootView);
  }
}
