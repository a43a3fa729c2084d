/*
 * Holds typed references to fifteen views of the transfer_bid_info_fragment layout and two
 * bindable variables: a MutableLiveData of the current ClientTransferBidModel and a
 * TransferDetailsViewModel. Instances come only from the static inflate and bind methods, which
 * give the layout resource to the data-binding library. The bid variable is a LiveData holder
 * rather than a plain model, so later bid updates arrive through the same object. Data binding
 * observes LiveData only once a lifecycle owner is set on the binding. Both setters are abstract,
 * and the getters return the stored fields, which stay null until set.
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
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;
import androidx.viewpager2.widget.ViewPager2;

import eu.velromex.client.R;
import eu.velromex.client.main.transfer.details.TransferDetailsViewModel;
import eu.velromex.library.repository.model.transfer.client.ClientTransferBidModel;
import eu.velromex.library.widget.transfer.TransferOptionsList;

import ru.tinkoff.scrollingpagerindicator.ScrollingPagerIndicator;

public abstract class TransferBidInfoFragmentBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout callAndChatLayout;

  @NonNull
  public final CardView callButton;

  @NonNull
  public final LinearLayout carAssignedLl;

  @NonNull
  public final TextView carMakeModelAndYear;

  @NonNull
  public final CardView chatButton;

  @NonNull
  public final RelativeLayout chatButtonBadgeAnchor;

  @NonNull
  public final LinearLayout commissionPercentage;

  @NonNull
  public final LinearLayout driverBid;

  @NonNull
  public final TextView driverNameTv;

  @NonNull
  public final TextView driverRating;

  @NonNull
  public final LinearLayout effectiveCost;

  /**
   * The ViewPager2 and the ScrollingPagerIndicator below are kept as separate fields; nothing in
   * this class links one to the other.
   */
  @NonNull
  public final ViewPager2 imagesViewPager;

  @NonNull
  public final ScrollingPagerIndicator indicator;

  @NonNull
  public final TransferOptionsList transferOptionsList;

  @NonNull
  public final ImageView zoomOverlay;

  /**
   * Stores the LiveData wrapper, not a bid. getCurrentBid returns that wrapper, and its value may
   * be null until a bid is set on it.
   */
  @Bindable
  protected MutableLiveData<ClientTransferBidModel> mCurrentBid;

  /**
   * Null until setTransferDetailsViewModel is called; getTransferDetailsViewModel returns it
   * unchanged.
   */
  @Bindable
  protected TransferDetailsViewModel mTransferDetailsViewModel;

  protected TransferBidInfoFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout callAndChatLayout, CardView callButton,
      LinearLayout carAssignedLl, TextView carMakeModelAndYear, CardView chatButton,
      RelativeLayout chatButtonBadgeAnchor, LinearLayout commissionPercentage,
      LinearLayout driverBid, TextView driverNameTv, TextView driverRating,
      LinearLayout effectiveCost, ViewPager2 imagesViewPager, ScrollingPagerIndicator indicator,
      TransferOptionsList transferOptionsList, ImageView zoomOverlay) {
    // Every view field is final and set once here, after the superclass has taken the binding
    // component, the root and the observed-field count.
    super(_bindingComponent, _root, _localFieldCount);
    this.callAndChatLayout = callAndChatLayout;
    this.callButton = callButton;
    this.carAssignedLl = carAssignedLl;
    this.carMakeModelAndYear = carMakeModelAndYear;
    this.chatButton = chatButton;
    this.chatButtonBadgeAnchor = chatButtonBadgeAnchor;
    this.commissionPercentage = commissionPercentage;
    this.driverBid = driverBid;
    this.driverNameTv = driverNameTv;
    this.driverRating = driverRating;
    this.effectiveCost = effectiveCost;
    this.imagesViewPager = imagesViewPager;
    this.indicator = indicator;
    this.transferOptionsList = transferOptionsList;
    this.zoomOverlay = zoomOverlay;
  }

  /**
   * Takes the holder rather than a value, so one call covers every later bid set on that same
   * MutableLiveData.
   */
  public abstract void setCurrentBid(@Nullable MutableLiveData<ClientTransferBidModel> currentBid);

  @Nullable
  public MutableLiveData<ClientTransferBidModel> getCurrentBid() {
    return mCurrentBid;
  }

  public abstract void setTransferDetailsViewModel(
      @Nullable TransferDetailsViewModel transferDetailsViewModel);

  @Nullable
  public TransferDetailsViewModel getTransferDetailsViewModel() {
    return mTransferDetailsViewModel;
  }

  @NonNull
  public static TransferBidInfoFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingComponent from DataBindingUtil, which is null when none was
    // registered.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static TransferBidInfoFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Builds the view tree for transfer_bid_info_fragment and its binding. With attachToRoot
    // false, root only supplies layout parameters and the caller attaches the result.
    return ViewDataBinding.<TransferBidInfoFragmentBinding>inflateInternal(inflater, R.layout.transfer_bid_info_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static TransferBidInfoFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent; the caller must attach the returned root view itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static TransferBidInfoFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same layout, but with a null root and attachToRoot fixed to false.
    return ViewDataBinding.<TransferBidInfoFragmentBinding>inflateInternal(inflater, R.layout.transfer_bid_info_fragment, null, false, component);
  }

  @NonNull
  public static TransferBidInfoFragmentBinding bind(@NonNull View view) {
    // Binds an already inflated root view of this layout with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static TransferBidInfoFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Passing the layout id lets the library pick the binding for transfer_bid_info_fragment, and
    // the cast relies on the view being that layout's root.
    return (TransferBidInfoFragmentBinding)bind(component, view, R.layout.transfer_bid_info_fragment);
  }
}
