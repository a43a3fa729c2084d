/*
 * Binds the transfer_snackbar_open_btn layout, a CardView root holding two TextViews, msg and
 * openOption. The root doubles as the bannerTransferEvent field, so only the two TextViews are
 * searched for by id. Both inflate overloads delegate to bind, which throws naming the first
 * missing TextView, so an instance is built only when both exist.
 */
package eu.velromex.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import eu.velromex.library.R;

public final class TransferSnackbarOpenBtnBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * The same object as rootView; it is taken from the root, not found as a child.
   */
  @NonNull
  public final CardView bannerTransferEvent;

  @NonNull
  public final TextView msg;

  @NonNull
  public final TextView openOption;

  private TransferSnackbarOpenBtnBinding(@NonNull CardView rootView,
      @NonNull CardView bannerTransferEvent, @NonNull TextView msg,
      @NonNull TextView openOption) {
    this.rootView = rootView;
    this.bannerTransferEvent = bannerTransferEvent;
    this.msg = msg;
    this.openOption = openOption;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static TransferSnackbarOpenBtnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TransferSnackbarOpenBtnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching; with attachToParent true the view is added to parent, which must
    // then be non-null.
    View root = inflater.inflate(R.layout.transfer_snackbar_open_btn, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TransferSnackbarOpenBtnBinding bind(@NonNull View rootView) {
    // The root is cast before any lookup, so a root that is not a CardView throws
    // ClassCastException before msg or openOption are searched for.
    CardView bannerTransferEvent = (CardView) rootView;

    int id;
    // msg is looked up before openOption; if msg exists and openOption does not, id holds
    // R.id.openOption when the block is left.
    missingId: {
      id = R.id.msg;
      TextView msg = ViewBindings.findChildViewById(rootView, id);
      if (msg == null) {
        break missingId;
      }

      id = R.id.openOption;
      TextView openOption = ViewBindings.findChildViewById(rootView, id);
      if (openOption == null) {
        break missingId;
      }

      // Passes the root twice, once as the root and once as bannerTransferEvent.
      return new TransferSnackbarOpenBtnBinding((CardView) rootView, bannerTransferEvent, msg,
          openOption);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
