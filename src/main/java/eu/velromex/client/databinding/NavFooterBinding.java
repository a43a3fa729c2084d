/*
 * Binds the nav_footer layout, a RelativeLayout root with one required TextView. Callers inflate
 * it either detached or into a parent, and bind checks that the text view exists before building
 * the binding.
 */
package eu.velromex.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import eu.velromex.client.R;

public final class NavFooterBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView menuItemFooterText;

  private NavFooterBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView menuItemFooterText) {
    this.rootView = rootView;
    this.menuItemFooterText = menuItemFooterText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NavFooterBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attaches nothing; the caller adds getRoot to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here parent only supplies layout parameters. Attaching is a separate step below, so a null
    // parent is allowed as long as attachToParent is false.
    View root = inflater.inflate(R.layout.nav_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavFooterBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.menu_item_footer_text;
      TextView menuItemFooterText = ViewBindings.findChildViewById(rootView, id);
      if (menuItemFooterText == null) {
        break missingId;
      }

      // The root is cast, so a nav_footer root of any other type fails here with
      // ClassCastException.
      return new NavFooterBinding((RelativeLayout) rootView, menuItemFooterText);
    }
    // Reached only when menu_item_footer_text is absent, and the message carries that id's
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
