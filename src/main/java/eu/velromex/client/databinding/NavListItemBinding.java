/*
 * Binds one nav_list_item row: a RelativeLayout root with an ImageView and a TextView, both
 * required. Rows can be inflated detached or into a parent, and bind checks both ids before
 * building the binding.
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

public final class NavListItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView menuItemIcon;

  @NonNull
  public final TextView menuItemText;

  private NavListItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView menuItemIcon,
      @NonNull TextView menuItemText) {
    this.rootView = rootView;
    this.menuItemIcon = menuItemIcon;
    this.menuItemText = menuItemText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NavListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses parent only for layout parameters. Attaching is a separate step, so each call returns
    // the row's own root.
    View root = inflater.inflate(R.layout.nav_list_item, parent, false);
    // If attachToParent is true and parent is null, the call fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavListItemBinding bind(@NonNull View rootView) {
    int id;
    // The icon is looked up first, so when both children are missing only menu_item_icon appears
    // in the message.
    missingId: {
      id = R.id.menu_item_icon;
      ImageView menuItemIcon = ViewBindings.findChildViewById(rootView, id);
      if (menuItemIcon == null) {
        break missingId;
      }

      id = R.id.menu_item_text;
      TextView menuItemText = ViewBindings.findChildViewById(rootView, id);
      if (menuItemText == null) {
        break missingId;
      }

      // Reached only when both children were found. The cast fails if the root is not a
      // RelativeLayout.
      return new NavListItemBinding((RelativeLayout) rootView, menuItemIcon, menuItemText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
