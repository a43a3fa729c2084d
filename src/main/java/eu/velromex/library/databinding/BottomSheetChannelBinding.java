/*
 * Binds the four views of the channel bottom sheet: inflate builds the layout and passes its root
 * to bind, which looks up each required child by id and returns an instance holding direct
 * references. A missing child stops bind at the first absent id and throws, naming that id.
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

/**
 * Holds the views of bottom_sheet_channel: one clickable row per channel (SMS, WhatsApp), each
 * showing the phone number the code goes to.
 */
public final class BottomSheetChannelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout smsLayout;

  @NonNull
  public final TextView smsPhone;

  @NonNull
  public final LinearLayout whatsappLayout;

  @NonNull
  public final TextView whatsappPhone;

  private BottomSheetChannelBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout smsLayout,
      @NonNull TextView smsPhone, @NonNull LinearLayout whatsappLayout,
      @NonNull TextView whatsappPhone) {
    this.rootView = rootView;
    this.smsLayout = smsLayout;
    this.smsPhone = smsPhone;
    this.whatsappLayout = whatsappLayout;
    this.whatsappPhone = whatsappPhone;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetChannelBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root's layout attributes are not turned into layout params and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetChannelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against the parent but never attached by the inflater, so the parent supplies
    // layout params and attaching happens only below; attachToParent true with a null parent
    // throws a NullPointerException at addView.
    View root = inflater.inflate(R.layout.bottom_sheet_channel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetChannelBinding bind(@NonNull View rootView) {
    // The id names the view being looked up, so the error below can name the first missing one.
    int id;
    // Any null lookup breaks out of this block and skips the constructor; for example with
    // smsPhone missing, whatsappLayout and whatsappPhone are never looked up and the error names
    // smsPhone.
    missingId: {
      id = R.id.smsLayout;
      LinearLayout smsLayout = ViewBindings.findChildViewById(rootView, id);
      if (smsLayout == null) {
        break missingId;
      }

      id = R.id.smsPhone;
      TextView smsPhone = ViewBindings.findChildViewById(rootView, id);
      if (smsPhone == null) {
        break missingId;
      }

      id = R.id.whatsappLayout;
      LinearLayout whatsappLayout = ViewBindings.findChildViewById(rootView, id);
      if (whatsappLayout == null) {
        break missingId;
      }

      id = R.id.whatsappPhone;
      TextView whatsappPhone = ViewBindings.findChildViewById(rootView, id);
      if (whatsappPhone == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a layout whose root is another type fails here with a
      // ClassCastException.
      return new BottomSheetChannelBinding((LinearLayout) rootView, smsLayout, smsPhone,
          whatsappLayout, whatsappPhone);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
