/*
 * Looks up the required children of activity_main by id and wraps them in a binding, failing with
 * the resource name of the first missing id. inflate creates the layout and hands its root to
 * bind, and bind also binds the included content_main through ContentMainBinding.
 */
package eu.velromex.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.navigation.NavigationView;

import eu.velromex.client.R;

/**
 * Holds the views of activity_main: the drawer (its root), the side navigation view, the toolbar
 * used as the action bar and the included content_main with the navigation host.
 */
public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final ContentMainBinding contentMain;

  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final NavigationView navigationView;

  @NonNull
  public final Toolbar toolbar;

  private ActivityMainBinding(@NonNull DrawerLayout rootView,
      @NonNull ContentMainBinding contentMain, @NonNull DrawerLayout drawerLayout,
      @NonNull NavigationView navigationView, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.contentMain = contentMain;
    this.drawerLayout = drawerLayout;
    this.navigationView = navigationView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the returned view is the layout's root rather than parent; it
    // is then added by hand. With attachToParent true, parent must not be null.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // The id names the view being looked up, so the error below can name the first missing one.
    int id;
    missingId: {
      id = R.id.contentMain;
      View contentMain = ViewBindings.findChildViewById(rootView, id);
      if (contentMain == null) {
        break missingId;
      }
      // Binding the include checks that layout's own views too, so a missing child of content_main
      // fails here.
      ContentMainBinding binding_contentMain = ContentMainBinding.bind(contentMain);

      id = R.id.navigationView;
      NavigationView navigationView = ViewBindings.findChildViewById(rootView, id);
      if (navigationView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root must be a DrawerLayout, or this cast throws ClassCastException.
      return new ActivityMainBinding((DrawerLayout) rootView, binding_contentMain,
          (DrawerLayout) rootView, navigationView, toolbar);
    }
    // Reached only through a break, with id holding the lookup that failed first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
