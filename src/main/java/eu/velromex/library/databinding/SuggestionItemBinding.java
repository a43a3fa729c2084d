/*
 * Binds the suggestion_item layout, a RelativeLayout root holding a name TextView, an address
 * TextView and a LinearLayout named layoutAddress, to typed fields. bind is the single place where
 * instances are made. It finds the three children in order and, if any is missing, throws with
 * that child's resource name. The inflate overloads produce the view and delegate to bind, so a
 * binding from either path has the same guarantees.
 */
package eu.velromex.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import eu.velromex.library.R;

public final class SuggestionItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView addressTv;

  @NonNull
  public final LinearLayout layoutAddress;

  @NonNull
  public final TextView nameTv;

  /**
   * All three children are non-null by the time this runs, because bind exits before construction
   * on any failed lookup.
   */
  private SuggestionItemBinding(@NonNull RelativeLayout rootView, @NonNull TextView addressTv,
      @NonNull LinearLayout layoutAddress, @NonNull TextView nameTv) {
    this.rootView = rootView;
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
    // Inflating with false and adding afterwards keeps the parent's layout parameters while
    // letting attachToParent decide whether the view joins the parent; attachToParent true with a
    // null parent throws at addView.
    View root = inflater.inflate(R.layout.suggestion_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SuggestionItemBinding bind(@NonNull View rootView) {
    int id;
    // Order of lookup is addressTv, layoutAddress, nameTv; id is reassigned before each, so after
    // a break it names the child that was not found, e.g. R.id.nameTv when the first two exist.
    missingId: {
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

      // The cast requires a RelativeLayout root.
      return new SuggestionItemBinding((RelativeLayout) rootView, addressTv, layoutAddress, nameTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
