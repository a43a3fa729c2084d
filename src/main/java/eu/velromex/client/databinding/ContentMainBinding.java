/*
 * Binds the content_main layout, a ConstraintLayout root holding one FragmentContainerView, to
 * typed fields. Either inflate overload builds the view tree and passes it to bind. bind casts the
 * root, looks up the child by ID, and either returns a full binding or throws an exception that
 * names the ID it could not find. bind can also wrap a tree that was inflated elsewhere, as long
 * as the root is a ConstraintLayout.
 */
package eu.velromex.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import eu.velromex.client.R;

public final class ContentMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the same object as rootView, because bind casts the root view itself for both.
   */
  @NonNull
  public final ConstraintLayout mainLayoutRoot;

  @NonNull
  public final FragmentContainerView navHostFragment;

  private ContentMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout mainLayoutRoot, @NonNull FragmentContainerView navHostFragment) {
    this.rootView = rootView;
    this.mainLayoutRoot = mainLayoutRoot;
    this.navHostFragment = navHostFragment;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is never attached during inflation: parent only supplies layout parameters, and
    // attachment is done by hand below.
    View root = inflater.inflate(R.layout.content_main, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentMainBinding bind(@NonNull View rootView) {
    // This cast runs before the lookup, so a root that is not a ConstraintLayout fails with
    // ClassCastException, not with the missing-ID error.
    ConstraintLayout mainLayoutRoot = (ConstraintLayout) rootView;

    int id;
    missingId: {
      id = R.id.nav_host_fragment;
      FragmentContainerView navHostFragment = ViewBindings.findChildViewById(rootView, id);
      if (navHostFragment == null) {
        break missingId;
      }

      return new ContentMainBinding((ConstraintLayout) rootView, mainLayoutRoot, navHostFragment);
    }
    // Reached only through the break, so id still holds the ID that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
