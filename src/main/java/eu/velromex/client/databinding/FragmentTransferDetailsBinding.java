/*
 * Binds the transfer details layout to two view models, a TransferDetailsViewModel and a
 * TransferViewModel. It keeps final references to the layout's views, handed in once through the
 * constructor. One of them, tripLayout, is itself a binding for an included layout, so its views
 * are reached through that object. The implementing class supplies both setters, and the getters
 * return whatever it stored. The inflate and bind overloads follow the same path as the terms
 * screen: those without a component use DataBindingUtil's default and end in inflateInternal or
 * bind with fragment_transfer_details.
 */
package eu.velromex.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;

import app.rive.runtime.kotlin.RiveAnimationView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.appbar.AppBarLayout;

import eu.velromex.client.R;
import eu.velromex.client.main.transfer.TransferViewModel;
import eu.velromex.client.main.transfer.details.TransferDetailsViewModel;
import eu.velromex.library.widget.FullPageError;

public abstract class FragmentTransferDetailsBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout bidsCountAppBar;

  @NonNull
  public final CardView bidsCountCard;

  @NonNull
  public final TextView bidsCountTv;

  @NonNull
  public final LinearLayout bidsLayout;

  @NonNull
  public final ShimmerFrameLayout bidsShimmer;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final FragmentContainerView fragmentContainerView;

  @NonNull
  public final FullPageError fullPageError;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RiveAnimationView riveAnimation;

  @NonNull
  public final View rowDriverDivider;

  @NonNull
  public final LinearLayout timeoutLayout;

  @NonNull
  public final LinearLayout topLayout;

  @NonNull
  public final TextView transferTime;

  /**
   * Holds a nested binding object, not a view; the included trip layout's root and views are
   * reached through it.
   */
  @NonNull
  public final TransferTripLayoutBinding tripLayout;

  @NonNull
  public final LinearLayout tripLayoutContainer;

  @NonNull
  public final ShimmerFrameLayout tripLayoutPlaceholder;

  @NonNull
  public final LinearLayout waitingForBids;

  @NonNull
  public final LinearLayout winnerLayout;

  /**
   * Both variables stay null until their setters run, and each getter returns its field unchanged.
   */
  @Bindable
  protected TransferDetailsViewModel mViewModel;

  @Bindable
  protected TransferViewModel mTransferViewModel;

  /**
   * Stores every view argument unchanged and passes _localFieldCount to the base class as the
   * number of observable fields the subclass tracks.
   */
  protected FragmentTransferDetailsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppBarLayout bidsCountAppBar, CardView bidsCountCard,
      TextView bidsCountTv, LinearLayout bidsLayout, ShimmerFrameLayout bidsShimmer,
      LinearLayout contentLayout, FragmentContainerView fragmentContainerView,
      FullPageError fullPageError, RecyclerView recyclerView, RiveAnimationView riveAnimation,
      View rowDriverDivider, LinearLayout timeoutLayout, LinearLayout topLayout,
      TextView transferTime, TransferTripLayoutBinding tripLayout, LinearLayout tripLayoutContainer,
      ShimmerFrameLayout tripLayoutPlaceholder, LinearLayout waitingForBids,
      LinearLayout winnerLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bidsCountAppBar = bidsCountAppBar;
    this.bidsCountCard = bidsCountCard;
    this.bidsCountTv = bidsCountTv;
    this.bidsLayout = bidsLayout;
    this.bidsShimmer = bidsShimmer;
    this.contentLayout = contentLayout;
    this.fragmentContainerView = fragmentContainerView;
    this.fullPageError = fullPageError;
    this.recyclerView = recyclerView;
    this.riveAnimation = riveAnimation;
    this.rowDriverDivider = rowDriverDivider;
    this.timeoutLayout = timeoutLayout;
    this.topLayout = topLayout;
    this.transferTime = transferTime;
    this.tripLayout = tripLayout;
    this.tripLayoutContainer = tripLayoutContainer;
    this.tripLayoutPlaceholder = tripLayoutPlaceholder;
    this.waitingForBids = waitingForBids;
    this.winnerLayout = winnerLayout;
  }

  /**
   * Abstract, like setTransferViewModel: the implementing class decides how each model is stored
   * and when views are rebound.
   */
  public abstract void setViewModel(@Nullable TransferDetailsViewModel viewModel);

  @Nullable
  public TransferDetailsViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setTransferViewModel(@Nullable TransferViewModel transferViewModel);

  @Nullable
  public TransferViewModel getTransferViewModel() {
    return mTransferViewModel;
  }

  @NonNull
  public static FragmentTransferDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload with the default binding component, so both calls
    // produce the same kind of binding.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTransferDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates fragment_transfer_details, attaching the result to root only when attachToRoot is
    // true.
    return ViewDataBinding.<FragmentTransferDetailsBinding>inflateInternal(inflater, R.layout.fragment_transfer_details, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentTransferDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTransferDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses a null parent and attachToRoot false, so the returned root view has no parent and the
    // caller must add it to a hierarchy.
    return ViewDataBinding.<FragmentTransferDetailsBinding>inflateInternal(inflater, R.layout.fragment_transfer_details, null, false, component);
  }

  @NonNull
  public static FragmentTransferDetailsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTransferDetailsBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated fragment_transfer_details layout, because the cast
    // assumes the base bind returned this layout's binding.
    return (FragmentTransferDetailsBinding)bind(component, view, R.layout.fragment_transfer_details);
  }
}
