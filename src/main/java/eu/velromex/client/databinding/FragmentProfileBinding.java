/*
 * Binds the fragment_profile layout's views to typed final fields with no data expressions or
 * observers. inflate creates the layout and then calls bind, which looks up each required view by
 * id in a fixed order and passes them all to the private constructor. If any lookup fails, bind
 * stops at the first miss and throws with that view's resource name, so a binding either holds
 * every view or is never created. getRoot returns the layout's top ConstraintLayout.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import eu.velromex.client.R;

public final class FragmentProfileBinding implements ViewBinding {
  /**
   * Kept separately from the child fields because getRoot must return the layout's top view, which
   * bind casts to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView addressWorkTv;

  @NonNull
  public final ImageView avatarIv;

  @NonNull
  public final TextView btnDeleteAccount;

  @NonNull
  public final TextView btnLogout;

  @NonNull
  public final CardView cardViewLogout;

  @NonNull
  public final CardView cardViewProfile;

  @NonNull
  public final TextView clientNameTv;

  @NonNull
  public final TextView communicationTv;

  @NonNull
  public final LinearLayout layoutCommunication;

  @NonNull
  public final LinearLayout layoutDeleteAccount;

  @NonNull
  public final LinearLayout layoutLogout;

  @NonNull
  public final LinearLayout layoutPlaces;

  @NonNull
  public final LinearLayout layoutProfile;

  @NonNull
  public final TextView personalInfoTv;

  @NonNull
  public final View separator1;

  @NonNull
  public final View separator2;

  @NonNull
  public final View separator3;

  /**
   * Private so the only way to build one is bind, which guarantees every argument was found
   * non-null.
   */
  private FragmentProfileBinding(@NonNull ConstraintLayout rootView, @NonNull TextView addressWorkTv,
      @NonNull ImageView avatarIv, @NonNull TextView btnDeleteAccount, @NonNull TextView btnLogout,
      @NonNull CardView cardViewLogout, @NonNull CardView cardViewProfile,
      @NonNull TextView clientNameTv, @NonNull TextView communicationTv,
      @NonNull LinearLayout layoutCommunication, @NonNull LinearLayout layoutDeleteAccount,
      @NonNull LinearLayout layoutLogout, @NonNull LinearLayout layoutPlaces,
      @NonNull LinearLayout layoutProfile, @NonNull TextView personalInfoTv,
      @NonNull View separator1, @NonNull View separator2, @NonNull View separator3) {
    this.rootView = rootView;
    this.addressWorkTv = addressWorkTv;
    this.avatarIv = avatarIv;
    this.btnDeleteAccount = btnDeleteAccount;
    this.btnLogout = btnLogout;
    this.cardViewLogout = cardViewLogout;
    this.cardViewProfile = cardViewProfile;
    this.clientNameTv = clientNameTv;
    this.communicationTv = communicationTv;
    this.layoutCommunication = layoutCommunication;
    this.layoutDeleteAccount = layoutDeleteAccount;
    this.layoutLogout = layoutLogout;
    this.layoutPlaces = layoutPlaces;
    this.layoutProfile = layoutProfile;
    this.personalInfoTv = personalInfoTv;
    this.separator1 = separator1;
    this.separator2 = separator2;
    this.separator3 = separator3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so layout params from the XML root have no parent to resolve
    // against and the view is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach false so the returned view is the layout root itself, not the
    // parent, and bind receives the right view.
    View root = inflater.inflate(R.layout.fragment_profile, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    // Binding after the optional attach means a missing child view throws even though the root may
    // already sit in parent.
    return bind(root);
  }

  @NonNull
  public static FragmentProfileBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error below.
    int id;
    missingId: {
      id = R.id.addressWorkTv;
      // findChildViewById searches rootView's children by id. The result is cast to the declared
      // type, so a view of the wrong class fails with a ClassCastException here, not with the
      // missing-view error.
      TextView addressWorkTv = ViewBindings.findChildViewById(rootView, id);
      if (addressWorkTv == null) {
        break missingId;
      }

      id = R.id.avatarIv;
      ImageView avatarIv = ViewBindings.findChildViewById(rootView, id);
      if (avatarIv == null) {
        break missingId;
      }

      id = R.id.btnDeleteAccount;
      TextView btnDeleteAccount = ViewBindings.findChildViewById(rootView, id);
      if (btnDeleteAccount == null) {
        break missingId;
      }

      id = R.id.btnLogout;
      TextView btnLogout = ViewBindings.findChildViewById(rootView, id);
      if (btnLogout == null) {
        break missingId;
      }

      id = R.id.cardViewLogout;
      CardView cardViewLogout = ViewBindings.findChildViewById(rootView, id);
      if (cardViewLogout == null) {
        break missingId;
      }

      id = R.id.cardViewProfile;
      CardView cardViewProfile = ViewBindings.findChildViewById(rootView, id);
      if (cardViewProfile == null) {
        break missingId;
      }

      id = R.id.clientNameTv;
      TextView clientNameTv = ViewBindings.findChildViewById(rootView, id);
      if (clientNameTv == null) {
        break missingId;
      }

      id = R.id.communicationTv;
      TextView communicationTv = ViewBindings.findChildViewById(rootView, id);
      if (communicationTv == null) {
        break missingId;
      }

      id = R.id.layout_communication;
      LinearLayout layoutCommunication = ViewBindings.findChildViewById(rootView, id);
      if (layoutCommunication == null) {
        break missingId;
      }

      id = R.id.layout_delete_account;
      LinearLayout layoutDeleteAccount = ViewBindings.findChildViewById(rootView, id);
      if (layoutDeleteAccount == null) {
        break missingId;
      }

      id = R.id.layout_logout;
      LinearLayout layoutLogout = ViewBindings.findChildViewById(rootView, id);
      if (layoutLogout == null) {
        break missingId;
      }

      id = R.id.layout_places;
      LinearLayout layoutPlaces = ViewBindings.findChildViewById(rootView, id);
      if (layoutPlaces == null) {
        break missingId;
      }

      id = R.id.layout_profile;
      LinearLayout layoutProfile = ViewBindings.findChildViewById(rootView, id);
      if (layoutProfile == null) {
        break missingId;
      }

      id = R.id.personalInfoTv;
      TextView personalInfoTv = ViewBindings.findChildViewById(rootView, id);
      if (personalInfoTv == null) {
        break missingId;
      }

      id = R.id.separator1;
      View separator1 = ViewBindings.findChildViewById(rootView, id);
      if (separator1 == null) {
        break missingId;
      }

      id = R.id.separator2;
      View separator2 = ViewBindings.findChildViewById(rootView, id);
      if (separator2 == null) {
        break missingId;
      }

      id = R.id.separator3;
      View separator3 = ViewBindings.findChildViewById(rootView, id);
      if (separator3 == null) {
        break missingId;
      }

      // The root must itself be a ConstraintLayout; any other root type fails this cast after all
      // lookups have succeeded.
      return new FragmentProfileBinding((ConstraintLayout) rootView, addressWorkTv, avatarIv,
          btnDeleteAccount, btnLogout, cardViewLogout, cardViewProfile, clientNameTv,
          communicationTv, layoutCommunication, layoutDeleteAccount, layoutLogout, layoutPlaces,
          layoutProfile, personalInfoTv, separator1, separator2, separator3);
    }
    // Example: if only separator2 is absent, all earlier lookups pass and id holds
    // R.id.separator2, whose resource name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException with the first missing view's name; later views are never
    // looked up.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
