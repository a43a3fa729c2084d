/*
 * Connects the transfer details screen to two view models: TransferViewModel supplies the live
 * transfer details (bids count, time and timeout status), and TransferDetailsViewModel supplies
 * LiveData for the full-page error, the loading state, the shimmer and the waiting-for-bids view.
 * Each watched source has a local field id from 0 to 5 and a matching dirty bit from 0x1 to 0x20.
 * Replacing a view model sets 0x40 or 0x80, and invalidateAll sets 0x100. Setters and
 * onFieldChange only mark bits and request a rebind; executeBindings later takes the bits,
 * recomputes only the affected values, writes them to the views and then flushes the included
 * bindings. The retry button of the full-page error is routed through _internalCallbackOnClick,
 * which asks the details view model to fetch again.
 */
package eu.velromex.client.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.fragment.app.FragmentContainerView;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import app.rive.runtime.kotlin.RiveAnimationView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.appbar.AppBarLayout;

import eu.velromex.client.R;
import eu.velromex.client.utils.TransferUtilsKt;
import eu.velromex.library.network.dto.transfer.TransferStatus;
import eu.velromex.library.repository.model.transfer.client.ClientTransferDetailsModel;
import eu.velromex.library.utils.TimeUtils;
import eu.velromex.library.utils.UiUtils;
import eu.velromex.library.widget.FullPageError;

public class FragmentTransferDetailsBindingImpl extends FragmentTransferDetailsBinding implements eu.velromex.client.generated.callback.OnClickListener.Listener {

    /**
     * Thirty binding slots are used: indices 0 to 13 are views tagged in the layout, 14 to 20 are
     * included layouts, and 21 to 29 are the id-only views registered below.
     */
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(30);
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Each call gives the slot of the parent view (here 2), the include tags, the slots their
        // bindings land in (here 14) and their layouts. Slot 10 holds four copies of the same bid
        // placeholder, in slots 17 to 20.
        sIncludes.setIncludes(2, 
            new String[] {"transfer_trip_layout"},
            new int[] {14},
            new int[] {R.layout.transfer_trip_layout});
        sIncludes.setIncludes(3, 
            new String[] {"transfer_trip_layout_placeholder"},
            new int[] {15},
            new int[] {R.layout.transfer_trip_layout_placeholder});
        sIncludes.setIncludes(5, 
            new String[] {"transfer_bid_info_placeholder"},
            new int[] {16},
            new int[] {R.layout.transfer_bid_info_placeholder});
        sIncludes.setIncludes(10, 
            new String[] {"transfer_bid_list_item_placeholder", "transfer_bid_list_item_placeholder", "transfer_bid_list_item_placeholder", "transfer_bid_list_item_placeholder"},
            new int[] {17, 18, 19, 20},
            new int[] {R.layout.transfer_bid_list_item_placeholder,
                R.layout.transfer_bid_list_item_placeholder, R.layout.transfer_bid_list_item_placeholder,
                R.layout.transfer_bid_list_item_placeholder});
        // These views carry no bound expressions and are only looked up by id; each id maps to a
        // fixed slot so the base class fields can be filled from the bindings array.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.topLayout, 21);
        sViewsWithIds.put(R.id.row_driver_divider, 22);
        sViewsWithIds.put(R.id.winnerLayout, 23);
        sViewsWithIds.put(R.id.fragmentContainerView, 24);
        sViewsWithIds.put(R.id.bidsLayout, 25);
        sViewsWithIds.put(R.id.bidsCountAppBar, 26);
        sViewsWithIds.put(R.id.bidsCountCard, 27);
        sViewsWithIds.put(R.id.recyclerView, 28);
        sViewsWithIds.put(R.id.rive_animation, 29);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView10;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback47;
    // variables
    private long mDirtyFlags = -1L;
    /**
     * The four bid list placeholders inside slot 10 are kept as fields so that invalidation,
     * pending-work checks, lifecycle and execution can be passed on to each of them.
     */
    private final eu.velromex.client.databinding.TransferBidListItemPlaceholderBinding mboundView101;
    private final eu.velromex.client.databinding.TransferBidListItemPlaceholderBinding mboundView102;
    private final eu.velromex.client.databinding.TransferBidListItemPlaceholderBinding mboundView103;
    private final eu.velromex.client.databinding.TransferBidListItemPlaceholderBinding mboundView104;
    /**
     * Binding of the trip placeholder, slot 15, which sits inside the tripLayoutPlaceholder
     * shimmer in slot 3.
     */
    private final eu.velromex.client.databinding.TransferTripLayoutPlaceholderBinding mboundView3;
    /**
     * Shimmer around the bid info placeholder; it is switched on and off from the same
     * shimmerVisible value as bidsShimmer.
     */
    private final com.facebook.shimmer.ShimmerFrameLayout mboundView5;
    private final eu.velromex.client.databinding.TransferBidInfoPlaceholderBinding mboundView51;
    /**
     * Scroll view that is shown only while the shimmer is not visible.
     */
    private final androidx.core.widget.NestedScrollView mboundView6;
    /**
     * Coordinator that holds the bids list; it is visible only when both the shimmer and the
     * waiting-for-bids view are hidden.
     */
    private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView7;

    /**
     * mapBindings walks the root view once and fills all 30 slots using sIncludes and
     * sViewsWithIds, and the private constructor then casts the slots into fields.
     */
    public FragmentTransferDetailsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 30, sIncludes, sViewsWithIds));}

    private FragmentTransferDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 6 tells the base class how many local observable fields to track (ids 0 to 5, the
        // cases in onFieldChange). The casts rely on the slot order set up in the static block, so
        // a layout change must keep both in step.
        super(bindingComponent, root, 6,
            (AppBarLayout) bindings[26],
            (CardView) bindings[27],
            (TextView) bindings[8],
            (LinearLayout) bindings[25],
            (ShimmerFrameLayout) bindings[9],
            (LinearLayout) bindings[4],
            (FragmentContainerView) bindings[24],
            (FullPageError) bindings[13],
            (RecyclerView) bindings[28],
            (RiveAnimationView) bindings[29],
            (View) bindings[22],
            (LinearLayout) bindings[12],
            (LinearLayout) bindings[21],
            (TextView) bindings[1],
            (TransferTripLayoutBinding) bindings[14],
            (LinearLayout) bindings[2],
            (ShimmerFrameLayout) bindings[3],
            (LinearLayout) bindings[11],
            (LinearLayout) bindings[23]
        );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The tag each bound view carried is needed only to find its slot during mapping, so it is
        // cleared once the view is taken.
        this.mboundView0.setTag(null);
        this.mboundView10 = (android.widget.LinearLayout) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView101 = (eu.velromex.client.databinding.TransferBidListItemPlaceholderBinding) bindings[17];
        // setContainedBinding links the child binding to this one, so it is treated as part of
        // this binding from here on.
        setContainedBinding(this.mboundView101);
        this.mboundView102 = (eu.velromex.client.databinding.TransferBidListItemPlaceholderBinding) bindings[18];
        setContainedBinding(this.mboundView102);
        this.mboundView103 = (eu.velromex.client.databinding.TransferBidListItemPlaceholderBinding) bindings[19];
        setContainedBinding(this.mboundView103);
        this.mboundView104 = (eu.velromex.client.databinding.TransferBidListItemPlaceholderBinding) bindings[20];
        setContainedBinding(this.mboundView104);
        this.mboundView3 = (eu.velromex.client.databinding.TransferTripLayoutPlaceholderBinding) bindings[15];
        setContainedBinding(this.mboundView3);
        this.mboundView5 = (com.facebook.shimmer.ShimmerFrameLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView51 = (eu.velromex.client.databinding.TransferBidInfoPlaceholderBinding) bindings[16];
        setContainedBinding(this.mboundView51);
        this.mboundView6 = (androidx.core.widget.NestedScrollView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[7];
        this.mboundView7.setTag(null);
        this.bidsCountTv.setTag(null);
        this.bidsShimmer.setTag(null);
        this.contentLayout.setTag(null);
        this.fullPageError.setTag(null);
        this.timeoutLayout.setTag(null);
        this.transferTime.setTag(null);
        setContainedBinding(this.tripLayout);
        this.tripLayoutContainer.setTag(null);
        this.tripLayoutPlaceholder.setTag(null);
        this.waitingForBids.setTag(null);
        // Ties this binding to the root view so it can be found again from that view.
        setRootTag(root);
        // listeners
        mCallback47 = new eu.velromex.client.generated.callback.OnClickListener(this, 1);
        // Marks everything dirty, so the first executeBindings writes every value and installs the
        // retry listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x100 is contained in every mask tested in executeBindings, so all blocks run.
                // Plain assignment, not OR, replaces any bits that were pending.
                mDirtyFlags = 0x100L;
        }
        // Included bindings keep their own dirty state, so each must be invalidated on its own
        // before the rebind is requested.
        tripLayout.invalidateAll();
        mboundView3.invalidateAll();
        mboundView51.invalidateAll();
        mboundView101.invalidateAll();
        mboundView102.invalidateAll();
        mboundView103.invalidateAll();
        mboundView104.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Work is pending if this binding or any one of the seven included bindings still has
            // dirty bits.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (tripLayout.hasPendingBindings()) {
            return true;
        }
        if (mboundView3.hasPendingBindings()) {
            return true;
        }
        if (mboundView51.hasPendingBindings()) {
            return true;
        }
        if (mboundView101.hasPendingBindings()) {
            return true;
        }
        if (mboundView102.hasPendingBindings()) {
            return true;
        }
        if (mboundView103.hasPendingBindings()) {
            return true;
        }
        if (mboundView104.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Ids 27 and 28 select transferViewModel and viewModel; any other id leaves the binding
        // unchanged and returns false.
        boolean variableSet = true;
        if (27 == variableId) {
            setTransferViewModel((eu.velromex.client.main.transfer.TransferViewModel) variable);
        }
        else if (28 == variableId) {
            setViewModel((eu.velromex.client.main.transfer.details.TransferDetailsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTransferViewModel(@Nullable eu.velromex.client.main.transfer.TransferViewModel TransferViewModel) {
        this.mTransferViewModel = TransferViewModel;
        synchronized(this) {
            // 0x40 is in the 0x150 mask, so the next pass reads liveTransferDetails from the new
            // model and registers an observer on it.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable eu.velromex.client.main.transfer.details.TransferDetailsViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x80 is in the masks 0x181, 0x184, 0x188, 0x1a0 and 0x1a8, so a new view model
            // refreshes the error, loading, shimmer, waiting and bids-list views but not the
            // transfer detail texts.
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // LiveData observers need a lifecycle owner, so the owner is passed to each included
        // binding as well, or their LiveData would not reach their views.
        super.setLifecycleOwner(lifecycleOwner);
        tripLayout.setLifecycleOwner(lifecycleOwner);
        mboundView3.setLifecycleOwner(lifecycleOwner);
        mboundView51.setLifecycleOwner(lifecycleOwner);
        mboundView101.setLifecycleOwner(lifecycleOwner);
        mboundView102.setLifecycleOwner(lifecycleOwner);
        mboundView103.setLifecycleOwner(lifecycleOwner);
        mboundView104.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the id used when the source was registered. Each case ORs one bit: 0 to
        // 0x1, 1 to 0x2, 2 to 0x4, 3 to 0x8, 4 to 0x10 and 5 to 0x20. Returning true makes the
        // base class schedule a rebind; unknown ids return false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelFullPageError((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeTripLayout((eu.velromex.client.databinding.TransferTripLayoutBinding) object, fieldId);
            case 2 :
                return onChangeViewModelLoadingState((androidx.lifecycle.MutableLiveData<eu.velromex.client.main.transfer.details.TransferDetailsViewModel.LoadingState>) object, fieldId);
            case 3 :
                return onChangeViewModelShimmerVisible((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onChangeTransferViewModelLiveTransferDetails((androidx.lifecycle.LiveData<eu.velromex.library.repository.model.transfer.client.ClientTransferDetailsModel>) object, fieldId);
            case 5 :
                return onChangeViewModelShowWaitingForBids((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelFullPageError(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelFullPageError, int fieldId) {
        // A LiveData observer always reports fieldId 0; any other field id is ignored and causes
        // no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTripLayout(eu.velromex.client.databinding.TransferTripLayoutBinding TripLayout, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLoadingState(androidx.lifecycle.MutableLiveData<eu.velromex.client.main.transfer.details.TransferDetailsViewModel.LoadingState> ViewModelLoadingState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelShimmerVisible(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelShimmerVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTransferViewModelLiveTransferDetails(androidx.lifecycle.LiveData<eu.velromex.library.repository.model.transfer.client.ClientTransferDetailsModel> TransferViewModelLiveTransferDetails, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelShowWaitingForBids(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelShowWaitingForBids, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The bits are copied and cleared under the lock, so a change that arrives while views are
        // being written sets fresh bits and leads to another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Both view models are read once into locals, so one pass works with a fixed pair even if
        // a setter runs at the same time.
        eu.velromex.client.main.transfer.TransferViewModel transferViewModel = mTransferViewModel;
        eu.velromex.client.main.transfer.details.TransferDetailsViewModel viewModel = mViewModel;
        String bidsCountText = null;
        int bidsCountVisibility = 0;
        String transferFormattedTime = null;
        int timeoutLayoutVisibility = 0;
        int fullPageErrorVisibility = 0;
        int contentLayoutVisibility = 0;
        int tripLayoutContainerVisibility = 0;
        int tripLayoutPlaceholderVisibility = 0;
        boolean shimmerVisible = false;
        int scrollViewVisibility = 0;
        boolean shimmerHidden = false;
        MutableLiveData<Boolean> viewModelShowWaitingForBids = null;
        Boolean viewModelShowWaitingForBidsValue = null;
        int waitingForBidsVisibility = 0;
        boolean waitingForBidsHidden = false;
        int bidsCoordinatorVisibility = 0;

        // 0x150 means invalidate-all, a new transferViewModel or a new details value. Example: a
        // new details value sets 0x10; 0x10 & 0x150 is not 0, so count text, count visibility,
        // time and timeout are recomputed, while 0x10 & 0x181 is 0 and the error views are left
        // alone.
        if ((dirtyFlags & 0x150L) != 0) {
            LiveData<ClientTransferDetailsModel> transferViewModelLiveTransferDetails = null;
            ClientTransferDetailsModel transferViewModelLiveTransferDetailsValue = null;
            int dateTs = 0;
            TransferStatus transferStatus = null;

            if (transferViewModel != null) {
                // read transferViewModel.liveTransferDetails
                transferViewModelLiveTransferDetails = transferViewModel.getLiveTransferDetails();
            }
            // Registers the observer for field 4, or drops it when null is passed. This runs on
            // each such pass because the view model, and with it the LiveData, may have been
            // replaced.
            updateLiveDataRegistration(4, transferViewModelLiveTransferDetails);

            if (transferViewModelLiveTransferDetails != null) {
                // read transferViewModel.liveTransferDetails.value
                transferViewModelLiveTransferDetailsValue = transferViewModelLiveTransferDetails.getValue();
            }

            // The details value may still be null at this point and is passed as is to both
            // helpers.
            bidsCountText = TransferUtilsKt.getBidsCountText(transferViewModelLiveTransferDetailsValue, getRoot().getContext());
            boolean bidsCountVisible = TransferUtilsKt.getBidsCountVisibility(transferViewModelLiveTransferDetailsValue);
            // The inner test repeats the outer mask. The bits ORed here only record which branch
            // was taken in the local copy and are never written back to mDirtyFlags.
            if ((dirtyFlags & 0x150L) != 0) {
                if (bidsCountVisible) {
                    dirtyFlags |= 0x4000L;
                }
                else {
                    dirtyFlags |= 0x2000L;
                }
            }

            // Without details, dateTs stays 0 and transferStatus stays null, so the time helper
            // gets 0 and the timeout layout is hidden.
            if (transferViewModelLiveTransferDetailsValue != null) {
                // read transferViewModel.liveTransferDetails.value.dateTs and transferStatus
                dateTs = transferViewModelLiveTransferDetailsValue.getDateTs();
                transferStatus = transferViewModelLiveTransferDetailsValue.getTransferStatus();
            }

            bidsCountVisibility = bidsCountVisible ? View.VISIBLE : View.GONE;
            transferFormattedTime = TimeUtils.INSTANCE.getTransferFormattedTime(dateTs);
            // Compared by identity with the enum constant, so a null status counts as not timed
            // out.
            boolean timedOut = transferStatus == TransferStatus.TIMEOUT;
            if ((dirtyFlags & 0x150L) != 0) {
                if (timedOut) {
                    dirtyFlags |= 0x4000000L;
                }
                else {
                    dirtyFlags |= 0x2000000L;
                }
            }
            timeoutLayoutVisibility = timedOut ? View.VISIBLE : View.GONE;
        }
        // 0x181 means invalidate-all, a new viewModel or a new fullPageError value.
        if ((dirtyFlags & 0x181L) != 0) {
            LiveData<Boolean> viewModelFullPageError = null;

            if (viewModel != null) {
                // read viewModel.fullPageError
                viewModelFullPageError = viewModel.getFullPageError();
            }
            updateLiveDataRegistration(0, viewModelFullPageError);

            // read safeUnbox(viewModel.fullPageError.value)
            boolean fullPageErrorShown = ViewDataBinding.safeUnbox(viewModelFullPageError != null ? viewModelFullPageError.getValue() : null);
            if ((dirtyFlags & 0x181L) != 0) {
                if (fullPageErrorShown) {
                    dirtyFlags |= 0x1000000L;
                }
                else {
                    dirtyFlags |= 0x800000L;
                }
            }
            boolean fullPageErrorHidden = !fullPageErrorShown;
            fullPageErrorVisibility = fullPageErrorShown ? View.VISIBLE : View.GONE;
            if ((dirtyFlags & 0x181L) != 0) {
                if (fullPageErrorHidden) {
                    dirtyFlags |= 0x40000L;
                }
                else {
                    dirtyFlags |= 0x20000L;
                }
            }
            // Content and full-page error always take opposite states: exactly one of them is
            // VISIBLE.
            contentLayoutVisibility = fullPageErrorHidden ? View.VISIBLE : View.GONE;
        }
        // 0x184 means invalidate-all, a new viewModel or a new loadingState value.
        if ((dirtyFlags & 0x184L) != 0) {
            androidx.lifecycle.MutableLiveData<eu.velromex.client.main.transfer.details.TransferDetailsViewModel.LoadingState> viewModelLoadingState = null;
            eu.velromex.client.main.transfer.details.TransferDetailsViewModel.LoadingState viewModelLoadingStateValue = null;
            boolean tripLayoutVisible = false;

            if (viewModel != null) {
                // read viewModel.loadingState
                viewModelLoadingState = viewModel.getLoadingState();
            }
            updateLiveDataRegistration(2, viewModelLoadingState);

            if (viewModelLoadingState != null) {
                // read viewModel.loadingState.value
                viewModelLoadingStateValue = viewModelLoadingState.getValue();
            }

            // A null loading state leaves tripLayoutVisible false, which shows the placeholder and
            // hides the real trip layout.
            if (viewModelLoadingStateValue != null) {
                // read viewModel.loadingState.value.tripLayoutVisible
                tripLayoutVisible = viewModelLoadingStateValue.tripLayoutVisible();
            }
            if ((dirtyFlags & 0x184L) != 0) {
                if (tripLayoutVisible) {
                    dirtyFlags |= 0x400400L;
                }
                else {
                    dirtyFlags |= 0x200200L;
                }
            }
            tripLayoutContainerVisibility = tripLayoutVisible ? View.VISIBLE : View.GONE;
            // The trip container and its placeholder always take opposite states.
            tripLayoutPlaceholderVisibility = tripLayoutVisible ? View.GONE : View.VISIBLE;
        }
        // The 0x1a8 mask also covers showWaitingForBids (0x20), because shimmerHidden computed
        // here feeds the bids-list visibility at the end, which depends on both values.
        if ((dirtyFlags & 0x1a8L) != 0) {
            LiveData<Boolean> viewModelShimmerVisible = null;

            if (viewModel != null) {
                // read viewModel.shimmerVisible
                viewModelShimmerVisible = viewModel.getShimmerVisible();
            }
            updateLiveDataRegistration(3, viewModelShimmerVisible);

            // read safeUnbox(viewModel.shimmerVisible.value)
            shimmerVisible = ViewDataBinding.safeUnbox(viewModelShimmerVisible != null ? viewModelShimmerVisible.getValue() : null);
            // The scroll view depends on the shimmer flag only, so it uses the narrower 0x188
            // mask. A waiting-for-bids change alone enters the outer block but skips this part,
            // and the 0x188 write block below is skipped too.
            if ((dirtyFlags & 0x188L) != 0) {
                if (shimmerVisible) {
                    dirtyFlags |= 0x100000L;
                }
                else {
                    dirtyFlags |= 0x80000L;
                }
                scrollViewVisibility = shimmerVisible ? View.GONE : View.VISIBLE;
            }
            shimmerHidden = !shimmerVisible;
            // 0x1000 is set only while the shimmer is hidden; it gates the second waiting-for-bids
            // read below.
            if ((dirtyFlags & 0x1a8L) != 0) {
                if (shimmerHidden) {
                    dirtyFlags |= 0x1000L;
                }
                else {
                    dirtyFlags |= 0x800L;
                }
            }
        }
        // 0x1a0 means invalidate-all, a new viewModel or a new showWaitingForBids value.
        if ((dirtyFlags & 0x1a0L) != 0) {
            if (viewModel != null) {
                // read viewModel.showWaitingForBids
                viewModelShowWaitingForBids = viewModel.getShowWaitingForBids();
            }
            // Registers the observer for field 5, so a new value reaches
            // onChangeViewModelShowWaitingForBids.
            updateLiveDataRegistration(5, viewModelShowWaitingForBids);

            if (viewModelShowWaitingForBids != null) {
                // read viewModel.showWaitingForBids.value
                viewModelShowWaitingForBidsValue = viewModelShowWaitingForBids.getValue();
            }

            // read safeUnbox(viewModel.showWaitingForBids.value)
            boolean showWaitingForBids = ViewDataBinding.safeUnbox(viewModelShowWaitingForBidsValue);
            if ((dirtyFlags & 0x1a0L) != 0) {
                if (showWaitingForBids) {
                    dirtyFlags |= 0x10000000L;
                }
                else {
                    dirtyFlags |= 0x8000000L;
                }
            }
            waitingForBidsVisibility = showWaitingForBids ? View.VISIBLE : View.GONE;
        }
        // Runs only when the shimmer is hidden. Example: shimmer false and waiting false give
        // waitingForBidsHidden true, so the list below is VISIBLE. With the shimmer visible, this
        // block is skipped, waitingForBidsHidden stays false and the list stays GONE.
        if ((dirtyFlags & 0x1000L) != 0) {
            if (viewModel != null) {
                // read viewModel.showWaitingForBids
                viewModelShowWaitingForBids = viewModel.getShowWaitingForBids();
            }
            // Registering the same LiveData again on field 5 keeps the existing observer in place.
            updateLiveDataRegistration(5, viewModelShowWaitingForBids);

            // read safeUnbox(viewModel.showWaitingForBids.value)
            boolean showWaitingForBids = ViewDataBinding.safeUnbox(viewModelShowWaitingForBids != null ? viewModelShowWaitingForBids.getValue() : viewModelShowWaitingForBidsValue);
            if ((dirtyFlags & 0x1a0L) != 0) {
                if (showWaitingForBids) {
                    dirtyFlags |= 0x10000000L;
                }
                else {
                    dirtyFlags |= 0x8000000L;
                }
            }
            waitingForBidsHidden = !showWaitingForBids;
        }
        if ((dirtyFlags & 0x1a8L) != 0) {
            // the bids list is shown only when neither the shimmer nor the waiting view is shown
            boolean bidsListVisible = shimmerHidden && waitingForBidsHidden;
            if ((dirtyFlags & 0x1a8L) != 0) {
                if (bidsListVisible) {
                    dirtyFlags |= 0x10000L;
                }
                else {
                    dirtyFlags |= 0x8000L;
                }
            }
            bidsCoordinatorVisibility = bidsListVisible ? View.VISIBLE : View.GONE;
        }

        // Views are written only after every value is computed. Each write block uses the mask of
        // the block that computed its values, so views whose sources did not change are not
        // touched.
        if ((dirtyFlags & 0x150L) != 0) {
            TextViewBindingAdapter.setText(this.bidsCountTv, bidsCountText);
            this.bidsCountTv.setVisibility(bidsCountVisibility);
            this.timeoutLayout.setVisibility(timeoutLayoutVisibility);
            TextViewBindingAdapter.setText(this.transferTime, transferFormattedTime);
        }
        if ((dirtyFlags & 0x188L) != 0) {
            // One flag drives both shimmer wrappers, so the bids shimmer and the bid info shimmer
            // always switch together.
            UiUtils.setShimmerVisibility(this.bidsShimmer, shimmerVisible);
            UiUtils.setShimmerVisibility(this.mboundView5, shimmerVisible);
            this.mboundView6.setVisibility(scrollViewVisibility);
        }
        if ((dirtyFlags & 0x181L) != 0) {
                this.contentLayout.setVisibility(contentLayoutVisibility);
                this.fullPageError.setVisibility(fullPageErrorVisibility);
        }
        // Only on full invalidation: the listener object never changes, so it is installed on the
        // first pass from the constructor and again after invalidateAll.
        if ((dirtyFlags & 0x100L) != 0) {
                // read FullPageError.setRetryClickListener(fullPageError, callback)
                eu.velromex.library.widget.FullPageError.setRetryClickListener(this.fullPageError, mCallback47);
        }
        if ((dirtyFlags & 0x1a8L) != 0) {
            this.mboundView7.setVisibility(bidsCoordinatorVisibility);
        }
        if ((dirtyFlags & 0x184L) != 0) {
                // read viewModel.loadingState.value.tripLayoutVisible ? View.VISIBLE : View.GONE
                this.tripLayoutContainer.setVisibility(tripLayoutContainerVisibility);
                // read viewModel.loadingState.value.tripLayoutVisible ? View.GONE : View.VISIBLE
                this.tripLayoutPlaceholder.setVisibility(tripLayoutPlaceholderVisibility);
        }
        if ((dirtyFlags & 0x1a0L) != 0) {
                // read safeUnbox(viewModel.showWaitingForBids.value) ? View.VISIBLE : View.GONE
                this.waitingForBids.setVisibility(waitingForBidsVisibility);
        }
        // batch finished
        executeBindingsOn(tripLayout);
        // Like tripLayout just before, the placeholder bindings flush their own pending work after
        // this binding's views have been set.
        executeBindingsOn(mboundView3);
        executeBindingsOn(mboundView51);
        executeBindingsOn(mboundView101);
        executeBindingsOn(mboundView102);
        executeBindingsOn(mboundView103);
        executeBindingsOn(mboundView104);
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        eu.velromex.client.main.transfer.details.TransferDetailsViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;

        // sourceId is not checked because mCallback47, with id 1, is the only callback. Without a
        // view model the click does nothing.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            viewModel.retryTransferDetailsFetch();
        }
    }
}
