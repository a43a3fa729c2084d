/*
 * Holds typed references to the four required child views of the referrals layout, so callers look
 * each one up only once. Both inflate overloads build the view tree from the fragment_referrals
 * resource and pass its root to bind. bind finds each child by id and stops with an error at the
 * first one that is missing. getRoot returns the ConstraintLayout that bind received.
 */
package eu.velromex.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import eu.velromex.client.R;

public final class FragmentReferralsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView msgTv;

  @NonNull
  public final TextView refCountTv;

  @NonNull
  public final LottieAnimationView referralButton;

  @NonNull
  public final Button sendReferralBtn;

  private FragmentReferralsBinding(@NonNull ConstraintLayout rootView, @NonNull TextView msgTv,
      @NonNull TextView refCountTv, @NonNull LottieAnimationView referralButton,
      @NonNull Button sendReferralBtn) {
    this.rootView = rootView;
    this.msgTv = msgTv;
    this.refCountTv = refCountTv;
    this.referralButton = referralButton;
    this.sendReferralBtn = sendReferralBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentReferralsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no parent layout params apply and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentReferralsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false and adds the view itself below, so the value handed
    // to bind is the layout root and not the parent. When attachToParent is true, parent must be
    // non-null or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_referrals, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentReferralsBinding bind(@NonNull View rootView) {
    // Tracks the id of the view being looked up so a missing one can be reported.
    int id;
    // Each failed lookup breaks out of this labeled block with id still holding the missing view's
    // id, so the code after the block can name it. Reaching the return means all four views were
    // found.
    missingId: {
      id = R.id.msgTv;
      TextView msgTv = ViewBindings.findChildViewById(rootView, id);
      if (msgTv == null) {
        break missingId;
      }

      id = R.id.refCountTv;
      TextView refCountTv = ViewBindings.findChildViewById(rootView, id);
      if (refCountTv == null) {
        break missingId;
      }

      id = R.id.referralButton;
      LottieAnimationView referralButton = ViewBindings.findChildViewById(rootView, id);
      if (referralButton == null) {
        break missingId;
      }

      id = R.id.sendReferralBtn;
      Button sendReferralBtn = ViewBindings.findChildViewById(rootView, id);
      if (sendReferralBtn == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root type throws
      // ClassCastException.
      return new FragmentReferralsBinding((ConstraintLayout) rootView, msgTv, refCountTv,
          referralButton, sendReferralBtn);
    }
    // Converts the numeric id to its resource name, so the message names the missing view instead
    // of printing a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
