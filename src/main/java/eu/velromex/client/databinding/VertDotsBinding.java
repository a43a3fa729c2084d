/*
 * View binding for the vert_dots layout, whose root is a ConstraintLayout with three child views.
 * inflate always inflates without attaching, adds the root to the parent only on request, then
 * calls bind. bind looks up each child by id in a fixed order and throws a NullPointerException
 * naming the first id it cannot find.
 */
package eu.velromex.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import eu.velromex.client.R;

public final class VertDotsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View doi;

  @NonNull
  public final View trei;

  @NonNull
  public final View unu;

  private VertDotsBinding(@NonNull ConstraintLayout rootView, @NonNull View doi, @NonNull View trei,
      @NonNull View unu) {
    this.rootView = rootView;
    this.doi = doi;
    this.trei = trei;
    this.unu = unu;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VertDotsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VertDotsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and calling addView separately means parent must be non-null whenever
    // attachToParent is true, or addView throws.
    View root = inflater.inflate(R.layout.vert_dots, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VertDotsBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so after a break it still names the view that was missing.
    int id;
    missingId: {
      id = R.id.doi;
      View doi = ViewBindings.findChildViewById(rootView, id);
      if (doi == null) {
        break missingId;
      }

      id = R.id.trei;
      View trei = ViewBindings.findChildViewById(rootView, id);
      if (trei == null) {
        break missingId;
      }

      id = R.id.unu;
      View unu = ViewBindings.findChildViewById(rootView, id);
      if (unu == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so binding a view of another type throws
      // ClassCastException.
      return new VertDotsBinding((ConstraintLayout) rootView, doi, trei, unu);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
