/*
 * Holds direct references to the views of the fragment_contact layout, with no data binding or
 * view model. inflate inflates the layout and hands the root to bind. bind looks up thirteen child
 * views by id, in field order, and passes them to the private constructor. Lookup stops at the
 * first view it cannot find and throws a NullPointerException naming that id, so a returned
 * binding has every field set.
 */
package eu.velromex.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import eu.velromex.client.R;

public final class FragmentContactBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the given view to ConstraintLayout, so a root of another type
   * fails with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnFacebook;

  @NonNull
  public final TextView btnFeedback;

  @NonNull
  public final TextView btnGoogle;

  @NonNull
  public final TextView btnInstagram;

  @NonNull
  public final TextView btnPrivacyPolicy;

  @NonNull
  public final TextView btnTermsConds;

  @NonNull
  public final TextView contact3Tv;

  @NonNull
  public final ImageButton email1Ib;

  @NonNull
  public final LinearLayout layoutTop;

  @NonNull
  public final View separator;

  @NonNull
  public final View separator2;

  @NonNull
  public final TableRow trTechEmail;

  @NonNull
  public final TextView versionTv;

  private FragmentContactBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnFacebook,
      @NonNull TextView btnFeedback, @NonNull TextView btnGoogle, @NonNull TextView btnInstagram,
      @NonNull TextView btnPrivacyPolicy, @NonNull TextView btnTermsConds,
      @NonNull TextView contact3Tv, @NonNull ImageButton email1Ib, @NonNull LinearLayout layoutTop,
      @NonNull View separator, @NonNull View separator2, @NonNull TableRow trTechEmail,
      @NonNull TextView versionTv) {
    this.rootView = rootView;
    this.btnFacebook = btnFacebook;
    this.btnFeedback = btnFeedback;
    this.btnGoogle = btnGoogle;
    this.btnInstagram = btnInstagram;
    this.btnPrivacyPolicy = btnPrivacyPolicy;
    this.btnTermsConds = btnTermsConds;
    this.contact3Tv = contact3Tv;
    this.email1Ib = email1Ib;
    this.layoutTop = layoutTop;
    this.separator = separator;
    this.separator2 = separator2;
    this.trTechEmail = trTechEmail;
    this.versionTv = versionTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentContactBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root view gets no layout parameters from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates without attaching and adds the root afterwards. This way bind receives the
    // layout's own root rather than the parent that an attaching inflate would return. parent must
    // be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_contact, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentContactBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that could not be found.
    int id;
    // Each step sets id before searching. A break therefore leaves id holding the first view that
    // was not found, and the views after it are not searched.
    missingId: {
      id = R.id.btnFacebook;
      TextView btnFacebook = ViewBindings.findChildViewById(rootView, id);
      if (btnFacebook == null) {
        break missingId;
      }

      id = R.id.btnFeedback;
      TextView btnFeedback = ViewBindings.findChildViewById(rootView, id);
      if (btnFeedback == null) {
        break missingId;
      }

      id = R.id.btnGoogle;
      TextView btnGoogle = ViewBindings.findChildViewById(rootView, id);
      if (btnGoogle == null) {
        break missingId;
      }

      id = R.id.btnInstagram;
      TextView btnInstagram = ViewBindings.findChildViewById(rootView, id);
      if (btnInstagram == null) {
        break missingId;
      }

      id = R.id.btnPrivacyPolicy;
      TextView btnPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (btnPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.btnTermsConds;
      TextView btnTermsConds = ViewBindings.findChildViewById(rootView, id);
      if (btnTermsConds == null) {
        break missingId;
      }

      id = R.id.contact3Tv;
      TextView contact3Tv = ViewBindings.findChildViewById(rootView, id);
      if (contact3Tv == null) {
        break missingId;
      }

      id = R.id.email1Ib;
      ImageButton email1Ib = ViewBindings.findChildViewById(rootView, id);
      if (email1Ib == null) {
        break missingId;
      }

      id = R.id.layoutTop;
      LinearLayout layoutTop = ViewBindings.findChildViewById(rootView, id);
      if (layoutTop == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.separator2;
      View separator2 = ViewBindings.findChildViewById(rootView, id);
      if (separator2 == null) {
        break missingId;
      }

      id = R.id.trTechEmail;
      TableRow trTechEmail = ViewBindings.findChildViewById(rootView, id);
      if (trTechEmail == null) {
        break missingId;
      }

      id = R.id.versionTv;
      TextView versionTv = ViewBindings.findChildViewById(rootView, id);
      if (versionTv == null) {
        break missingId;
      }

      return new FragmentContactBinding((ConstraintLayout) rootView, btnFacebook, btnFeedback,
          btnGoogle, btnInstagram, btnPrivacyPolicy, btnTermsConds, contact3Tv, email1Ib, layoutTop,
          separator, separator2, trTechEmail, versionTv);
    }
    // getResourceName turns the numeric id into its resource name. A missing versionTv, for
    // example, is reported by the name of its id rather than by a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
