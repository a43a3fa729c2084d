/*
 * Binds the transfer_options_list layout, whose root LinearLayout is itself exposed as
 * optionsList. No child lookup happens; bind checks for null and casts the root once per field.
 */
package eu.velromex.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import eu.velromex.library.R;

public final class TransferOptionsListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Refers to the same view object as the root, not to a child.
   */
  @NonNull
  public final LinearLayout optionsList;

  private TransferOptionsListBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout optionsList) {
    this.rootView = rootView;
    this.optionsList = optionsList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TransferOptionsListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TransferOptionsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; attachToParent alone decides whether the view is added to parent.
    View root = inflater.inflate(R.layout.transfer_options_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TransferOptionsListBinding bind(@NonNull View rootView) {
    // Explicit runtime check, because the @NonNull annotation does not reject null at runtime.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root itself is used as optionsList, so no id lookup is done and no missing-view error is
    // possible here.
    LinearLayout optionsList = (LinearLayout) rootView;

    // Both arguments are the same LinearLayout; a root of another type throws ClassCastException
    // at the cast above.
    return new TransferOptionsListBinding((LinearLayout) rootView, optionsList);
  }
}
