/*
 * Fills the transfer bid info card from two inputs: a LiveData holding the current bid, and a
 * details view model whose nested LiveData gives the transfer details. Setters and LiveData change
 * callbacks set bits in mDirtyFlags under the object lock and request a rebind. executeBindings
 * then takes those bits, clears them, and updates only the views whose inputs changed. It writes
 * driver name, rating, vehicle and three cost texts, hides the whole card when there is no bid,
 * and shows the call and chat area only when the transfer status allows calling. Two click areas
 * forward through one callback method to openChat and callDriver on the view model.
 */
package eu.velromex.client.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import eu.velromex.client.R;

public class TransferBidInfoFragmentBindingImpl extends TransferBidInfoFragmentBinding implements eu.velromex.client.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to fixed slots in the array that mapBindings fills. Slots 10 to 20 hold
        // views found only by id, while slots 0 to 9 are the tagged views that the bindings write
        // to or that get their tags cleared below.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.carAssignedLl, 10);
        sViewsWithIds.put(R.id.chatButtonBadgeAnchor, 11);
        sViewsWithIds.put(R.id.chatButton, 12);
        sViewsWithIds.put(R.id.callButton, 13);
        sViewsWithIds.put(R.id.transferOptionsList, 14);
        sViewsWithIds.put(R.id.imagesViewPager, 15);
        sViewsWithIds.put(R.id.indicator, 16);
        sViewsWithIds.put(R.id.zoomOverlay, 17);
        sViewsWithIds.put(R.id.effectiveCost, 18);
        sViewsWithIds.put(R.id.driverBid, 19);
        sViewsWithIds.put(R.id.commissionPercentage, 20);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView4;
    @NonNull
    private final android.widget.LinearLayout mboundView5;
    @NonNull
    private final android.widget.TextView mboundView7;
    /**
     * mboundView7, mboundView8 and mboundView9 receive the effective cost, driver bid and
     * commission texts, in that order.
     */
    @NonNull
    private final android.widget.TextView mboundView8;
    @NonNull
    private final android.widget.TextView mboundView9;

    // OnClickListener callbacks
    @NonNull
    private final android.view.View.OnClickListener mCallback45;
    @NonNull
    private final android.view.View.OnClickListener mCallback46;

    public TransferBidInfoFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size 21 must cover the highest slot used, 20 for commissionPercentage.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private TransferBidInfoFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 2 reserves observer slot 0 for the live transfer details and
        // slot 1 for the current bid. Each cast index must match the slot that the layout gives
        // that view.
        super(bindingComponent, root, 2
            , (android.widget.LinearLayout) bindings[3]
            , (androidx.cardview.widget.CardView) bindings[13]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.TextView) bindings[6]
            , (androidx.cardview.widget.CardView) bindings[12]
            , (android.widget.RelativeLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.LinearLayout) bindings[18]
            , (androidx.viewpager2.widget.ViewPager2) bindings[15]
            , (ru.tinkoff.scrollingpagerindicator.ScrollingPagerIndicator) bindings[16]
            , (eu.velromex.library.widget.transfer.TransferOptionsList) bindings[14]
            , (android.widget.ImageView) bindings[17]
            );
        this.callAndChatLayout.setTag(null);
        this.carMakeModelAndYear.setTag(null);
        this.driverNameTv.setTag(null);
        this.driverRating.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView4 = (android.widget.LinearLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.LinearLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.TextView) bindings[9];
        this.mboundView9.setTag(null);
        // invalidateAll comes last, so the first binding pass finds every field, including both
        // click callbacks, already assigned.
        setRootTag(root);
        // listeners
        mCallback45 = new eu.velromex.client.generated.callback.OnClickListener(this, 1);
        mCallback46 = new eu.velromex.client.generated.callback.OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x8 is the full refresh. It is assigned rather than OR-ed because every
                // block in executeBindings tests a mask that contains 0x8, so older pending bits
                // add nothing.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True between any change that sets a bit and the executeBindings pass that clears
            // them.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // The ids 3 and 25 match those sent to notifyPropertyChanged by the two setters. Any other
        // id returns false and leaves the binding untouched.
        if (3 == variableId) {
            setCurrentBid((androidx.lifecycle.MutableLiveData<eu.velromex.library.repository.model.transfer.client.ClientTransferBidModel>) variable);
        }
        else if (25 == variableId) {
            setTransferDetailsViewModel((eu.velromex.client.main.transfer.details.TransferDetailsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCurrentBid(@Nullable androidx.lifecycle.MutableLiveData<eu.velromex.library.repository.model.transfer.client.ClientTransferBidModel> CurrentBid) {
        // Moves the observer in slot 1 to the new LiveData, so that later value changes arrive
        // through onFieldChange as local field 1.
        updateLiveDataRegistration(1, (androidx.lifecycle.MutableLiveData<eu.velromex.library.repository.model.transfer.client.ClientTransferBidModel>) CurrentBid);
        this.mCurrentBid = CurrentBid;
        synchronized(this) {
            // Bit 0x2 is shared with onChangeCurrentBid, so swapping the LiveData and changing its
            // value both recompute the whole bid block.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Override
    public void setTransferDetailsViewModel(@Nullable eu.velromex.client.main.transfer.details.TransferDetailsViewModel TransferDetailsViewModel) {
        // The view model itself is not observed. Its nested details LiveData is registered during
        // executeBindings, because it is reached through getTransferViewModel and must be looked
        // up again whenever bit 0x4 is set.
        this.mTransferDetailsViewModel = TransferDetailsViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field id is the slot given to updateLiveDataRegistration. A true result asks
        // for a rebind, and unknown slots return false.
        switch (localFieldId) {
            case 0 :
                return onChangeTransferDetailsViewModelTransferViewModelLiveTransferDetails((androidx.lifecycle.LiveData<eu.velromex.library.repository.model.transfer.client.ClientTransferDetailsModel>) object, fieldId);
            case 1 :
                return onChangeCurrentBid((androidx.lifecycle.MutableLiveData<eu.velromex.library.repository.model.transfer.client.ClientTransferBidModel>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTransferDetailsViewModelTransferViewModelLiveTransferDetails(androidx.lifecycle.LiveData<eu.velromex.library.repository.model.transfer.client.ClientTransferDetailsModel> TransferDetailsViewModelTransferViewModelLiveTransferDetails, int fieldId) {
        // Only field id 0 marks the details dirty; any other field id is ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCurrentBid(androidx.lifecycle.MutableLiveData<eu.velromex.library.repository.model.transfer.client.ClientTransferBidModel> CurrentBid, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The bits are copied and cleared under the lock. A change that arrives during this pass
        // sets fresh bits and leads to another pass rather than being wiped.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.MutableLiveData<eu.velromex.library.repository.model.transfer.client.ClientTransferBidModel> currentBid = mCurrentBid;
        eu.velromex.client.main.transfer.details.TransferDetailsViewModel transferDetailsViewModel = mTransferDetailsViewModel;
        eu.velromex.library.repository.model.transfer.client.ClientTransferBidModel currentBidValue = null;
        eu.velromex.library.repository.model.transfer.client.ClientTransferBidCostModel currentBidCost = null;
        eu.velromex.library.repository.model.order.OrderDriver currentBidDriver = null;
        eu.velromex.library.repository.model.account.VehicleModel currentBidDriverVehicle = null;
        java.lang.String currentBidDriverFirstName = null;
        java.lang.String currentBidDriverLastName = null;
        java.lang.Float currentBidDriverRating = null;
        java.lang.String currentBidDriverRatingToString = null;
        java.lang.String currentBidDriverVehicleMake = null;
        java.lang.String currentBidDriverVehicleModel = null;
        java.lang.Integer currentBidDriverVehicleYear = null;
        java.lang.String driverFullName = null;
        java.lang.String vehicleMakeModelAndYear = null;
        android.text.SpannedString effectiveText = null;
        android.text.SpannedString driverBidText = null;
        android.text.SpannedString commissionText = null;
        boolean currentBidValueIsNull = false;
        int currentBidVisibility = 0;
        eu.velromex.client.main.transfer.TransferViewModel transferDetailsViewModelTransferViewModel = null;
        androidx.lifecycle.LiveData<eu.velromex.library.repository.model.transfer.client.ClientTransferDetailsModel> transferDetailsViewModelTransferViewModelLiveTransferDetails = null;
        eu.velromex.library.repository.model.transfer.client.ClientTransferDetailsModel transferDetailsViewModelTransferViewModelLiveTransferDetailsValue = null;
        boolean canCallDriver = false;
        int callAndChatVisibility = 0;

        // 0xa is 0x2 or 0x8: the current bid changed, or a full refresh is pending.
        if ((dirtyFlags & 0xaL) != 0) {

                // read currentBid.value
                if (currentBid != null) {
                    currentBidValue = currentBid.getValue();
                }
                if (currentBidValue != null) {
                    currentBidCost = currentBidValue.getCost();
                    currentBidDriver = currentBidValue.getDriver();
                }
                currentBidValueIsNull = currentBidValue == null;
            if ((dirtyFlags & 0xaL) != 0) {
                if (currentBidValueIsNull) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }

                // currentBidCost is null when there is no bid, and the three text helpers receive
                // that null as is.
                driverBidText = eu.velromex.client.utils.TransferUtilsKt.getDriverBidText(currentBidCost, getRoot().getContext());
                commissionText = eu.velromex.client.utils.TransferUtilsKt.getCommissionText(currentBidCost, getRoot().getContext());
                effectiveText = eu.velromex.client.utils.TransferUtilsKt.getEffectiveText(currentBidCost, getRoot().getContext());
                // the whole card is hidden while there is no bid
                currentBidVisibility = ((currentBidValueIsNull) ? (android.view.View.GONE) : (android.view.View.VISIBLE));

                // read currentBid.value.driver
                if (currentBidDriver != null) {
                    currentBidDriverLastName = currentBidDriver.getLastName();
                    currentBidDriverRating = currentBidDriver.getRating();
                    currentBidDriverVehicle = currentBidDriver.getVehicle();
                    currentBidDriverFirstName = currentBidDriver.getFirstName();
                }
                // For example, a rating of 4.5f becomes "4.5". Without a driver or a rating the
                // string stays null and driverRating is given null.
                if (currentBidDriverRating != null) {
                    currentBidDriverRatingToString = currentBidDriverRating.toString();
                }
                // read currentBid.value.driver.vehicle
                if (currentBidDriverVehicle != null) {
                    currentBidDriverVehicleModel = currentBidDriverVehicle.getModel();
                    currentBidDriverVehicleYear = currentBidDriverVehicle.getYear();
                    currentBidDriverVehicleMake = currentBidDriverVehicle.getMake();
                }
                // A first name A and last name B give "A B". A make M, model X and year Y give "M
                // X, Y".
                driverFullName = currentBidDriverFirstName + " " + currentBidDriverLastName;
                vehicleMakeModelAndYear = currentBidDriverVehicleMake + " " + currentBidDriverVehicleModel + ", " + currentBidDriverVehicleYear;
        }

        // 0xd is 0x1, 0x4 or 0x8: the details value changed, the view model was replaced, or a
        // full refresh is pending.
        if ((dirtyFlags & 0xdL) != 0) {


                // read transferDetailsViewModel.transferViewModel
                if (transferDetailsViewModel != null) {
                    transferDetailsViewModelTransferViewModel = transferDetailsViewModel.getTransferViewModel();
                }
                // read transferDetailsViewModel.transferViewModel.liveTransferDetails
                if (transferDetailsViewModelTransferViewModel != null) {
                    transferDetailsViewModelTransferViewModelLiveTransferDetails = transferDetailsViewModelTransferViewModel.getLiveTransferDetails();
                }
                // Registers slot 0 on whatever details LiveData the current view model exposes, so
                // the observer follows view model swaps. It receives null when the view model or
                // its transferViewModel is missing.
                updateLiveDataRegistration(0, transferDetailsViewModelTransferViewModelLiveTransferDetails);

                if (transferDetailsViewModelTransferViewModelLiveTransferDetails != null) {
                    transferDetailsViewModelTransferViewModelLiveTransferDetailsValue = transferDetailsViewModelTransferViewModelLiveTransferDetails.getValue();
                }

                // The status passed is null while the details LiveData holds no value yet, and
                // canCallDriver decides the outcome for that case too.
                canCallDriver = eu.velromex.client.utils.TransferStateUtilsKt.canCallDriver(transferDetailsViewModelTransferViewModelLiveTransferDetailsValue != null ? transferDetailsViewModelTransferViewModelLiveTransferDetailsValue.getTransferStatus() : null);

            if ((dirtyFlags & 0xdL) != 0) {
                if (canCallDriver) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }

                callAndChatVisibility = ((canCallDriver) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        // Writes happen only under the same mask that computed the values, so the locals are never
        // applied in their default state by another path.
        if ((dirtyFlags & 0xaL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.carMakeModelAndYear, vehicleMakeModelAndYear);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.driverNameTv, driverFullName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.driverRating, currentBidDriverRatingToString);
            this.mboundView0.setVisibility(currentBidVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView7, effectiveText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView8, driverBidText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView9, commissionText);
        }
        // Listeners are attached only on a full refresh, because the callback objects never
        // change. Neither setter sets 0x8.
        if ((dirtyFlags & 0x8L) != 0) {

            this.mboundView4.setOnClickListener(mCallback45);
            this.mboundView5.setOnClickListener(mCallback46);
        }
        // Call and chat visibility depends only on the transfer status, not on the bid.
        if ((dirtyFlags & 0xdL) != 0) {

            this.callAndChatLayout.setVisibility(callAndChatVisibility);
        }
    }

    /**
     * The source id picks the action: 1 opens the chat and 2 calls the driver. Any other id does
     * nothing.
     */
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                eu.velromex.client.main.transfer.details.TransferDetailsViewModel transferDetailsViewModel = mTransferDetailsViewModel;
                boolean transferDetailsViewModelJavaLangObjectNull = false;



                transferDetailsViewModelJavaLangObjectNull = (transferDetailsViewModel) != (null);
                // A click that arrives before a view model is set is ignored.
                if (transferDetailsViewModelJavaLangObjectNull) {
                    transferDetailsViewModel.openChat();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                eu.velromex.client.main.transfer.details.TransferDetailsViewModel transferDetailsViewModel = mTransferDetailsViewModel;
                boolean transferDetailsViewModelJavaLangObjectNull = false;



                transferDetailsViewModelJavaLangObjectNull = (transferDetailsViewModel) != (null);
                if (transferDetailsViewModelJavaLangObjectNull) {
                    transferDetailsViewModel.callDriver();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
