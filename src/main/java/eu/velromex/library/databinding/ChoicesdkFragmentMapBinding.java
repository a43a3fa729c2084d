/*
 * Binds the choicesdk_fragment_map layout, whose only exposed view is its root FrameLayout. Unlike
 * layouts with child lookups, bind searches for no ids and only casts the given view.
 */
package eu.velromex.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import eu.velromex.library.R;

public final class ChoicesdkFragmentMapBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout mapFrameLayout;

  private ChoicesdkFragmentMapBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout mapFrameLayout) {
    this.rootView = rootView;
    this.mapFrameLayout = mapFrameLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChoicesdkFragmentMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChoicesdkFragmentMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.choicesdk_fragment_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChoicesdkFragmentMapBinding bind(@NonNull View rootView) {
    // A null argument is rejected explicitly, because the @NonNull annotation alone does not stop
    // a null at run time.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // mapFrameLayout is the root itself, so it and getRoot return the same object. A root that is
    // not a FrameLayout throws ClassCastException here.
    FrameLayout mapFrameLayout = (FrameLayout) rootView;

    return new ChoicesdkFragmentMapBinding((FrameLayout) rootView, mapFrameLayout);
  }
}
