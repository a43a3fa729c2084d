/*
 * Provides a view binding for the suggestion_item layout: it checks that four child views exist
 * and keeps typed references to them beside the RelativeLayout root. inflate always creates the
 * view detached, adds it to the parent only if asked, then hands it to bind. bind does every
 * lookup and either returns a fully populated binding or throws.
 */
package eu.velromex.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import eu.velromex.client.R;

public final class SuggestionItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView addrIv;

  @NonNull
  public final TextView addressTv;

  @NonNull
  public final LinearLayout layoutAddress;

  @NonNull
  public final TextView nameTv;

  private SuggestionItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView addrIv,
      @NonNull TextView addressTv, @NonNull LinearLayout layoutAddress, @NonNull TextView nameTv) {
    this.rootView = rootView;
    this.addrIv = addrIv;
    this.addressTv = addressTv;
    this.layoutAddress = layoutAddress;
    this.nameTv = nameTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SuggestionItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SuggestionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view as the item root, which bind
    // needs. The view is then added to parent by hand, so parent must be non-null whenever
    // attachToParent is true, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.suggestion_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SuggestionItemBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup so that, when the labelled block is left early, it still holds
    // the first ID not found. Lookups run in the order addrIv, addressTv, layoutAddress, nameTv.
    // For example, a missing addressTv makes the message end with a resource name such as
    // eu.velromex.client:id/addressTv.
    missingId: {
      id = R.id.addrIv;
      ImageView addrIv = ViewBindings.findChildViewById(rootView, id);
      if (addrIv == null) {
        break missingId;
      }

      id = R.id.addressTv;
      TextView addressTv = ViewBindings.findChildViewById(rootView, id);
      if (addressTv == null) {
        break missingId;
      }

      id = R.id.layoutAddress;
      LinearLayout layoutAddress = ViewBindings.findChildViewById(rootView, id);
      if (layoutAddress == null) {
        break missingId;
      }

      id = R.id.nameTv;
      TextView nameTv = ViewBindings.findChildViewById(rootView, id);
      if (nameTv == null) {
        break missingId;
      }

      // The root must itself be a RelativeLayout; any other view type fails this cast with a
      // ClassCastException.
      return new SuggestionItemBinding((RelativeLayout) rootView, addrIv, addressTv, layoutAddress,
          nameTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
