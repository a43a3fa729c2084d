/*
 * Binds the transfer_request_option layout, a LinearLayout root with one TextView, optionTv,
 * exposed as a typed field. Both inflate overloads inflate the layout and delegate to bind, which
 * finds optionTv and throws with its resource name if it is absent. An instance therefore always
 * has a non-null optionTv.
 */
package eu.velromex.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import eu.velromex.library.R;

public final class TransferRequestOptionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView optionTv;

  private TransferRequestOptionBinding(@NonNull LinearLayout rootView,
      @NonNull TextView optionTv) {
    this.rootView = rootView;
    this.optionTv = optionTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TransferRequestOptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TransferRequestOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters during inflation; it is added to separately
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.transfer_request_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TransferRequestOptionBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, a break from this block always means optionTv was not found.
    missingId: {
      id = R.id.optionTv;
      // The found view is cast to TextView on assignment; a view of another class under this id
      // throws ClassCastException.
      TextView optionTv = ViewBindings.findChildViewById(rootView, id);
      if (optionTv == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root.
      return new TransferRequestOptionBinding((LinearLayout) rootView, optionTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
