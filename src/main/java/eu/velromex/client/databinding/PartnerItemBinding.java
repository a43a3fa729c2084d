/*
 * Binds a partner card layout whose root is a CardView, exposing its description text, image
 * container, logo and separator as final fields. Inflation feeds the new root into bind. bind
 * looks up the four children in order and either builds the binding or throws, naming the first
 * child it could not find.
 */
package eu.velromex.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import eu.velromex.client.R;

public final class PartnerItemBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the given view to CardView, so the layout's root must be one.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView description;

  @NonNull
  public final LinearLayout layoutImage;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final View separator;

  /**
   * Only reachable through bind, after all four lookups have succeeded.
   */
  private PartnerItemBinding(@NonNull CardView rootView, @NonNull TextView description,
      @NonNull LinearLayout layoutImage, @NonNull ImageView logo, @NonNull View separator) {
    this.rootView = rootView;
    this.description = description;
    this.layoutImage = layoutImage;
    this.logo = logo;
    this.separator = separator;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static PartnerItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and with no parent, leaving the root without LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PartnerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the card itself is returned for bind; the parent, if
    // any, only shapes its LayoutParams.
    View root = inflater.inflate(R.layout.partner_item, parent, false);
    // parent must not be null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PartnerItemBinding bind(@NonNull View rootView) {
    // Looks up every required child view; the first one missing is reported by name.
    int id;
    // A break leaves id at the lookup that failed. For example, a layout with description but no
    // layoutImage exits with id = R.id.layoutImage.
    missingId: {
      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.layoutImage;
      LinearLayout layoutImage = ViewBindings.findChildViewById(rootView, id);
      if (layoutImage == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      return new PartnerItemBinding((CardView) rootView, description, layoutImage, logo, separator);
    }
    // Converts the id to its resource name for the message before throwing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
