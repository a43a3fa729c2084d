/*
 * Connects the order-trip fragment layout to an OrderTripViewModel. The constructor maps the
 * inflated view tree into typed slots. Observers on the view model's LiveData and ObservableField
 * sources then set bits in the shared mDirtyFlags mask, which is touched only under the object's
 * lock. Any change (a new view model, an observed value, or invalidateAll) marks bits and requests
 * a rebind. executeBindings then clears the mask, re-reads only the sources whose bits are set,
 * pushes them into the included driver-card binding, and finally runs that binding so its views
 * update in the same pass.
 */
package eu.velromex.client.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import eu.velromex.client.R;

public class FragmentOrderTripBindingImpl extends FragmentOrderTripBinding {

    /**
     * Describes the one included layout: slot 3 of the mapped array is its parent, and the root of
     * driver_selected_item lands in slot 6, which the constructor casts to
     * DriverSelectedItemBinding.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps ids of views that carry no binding expressions to fixed slots 7 to 11, so the
     * constructor can find them by index.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The count of 12 must cover every slot index used in this class, 0 through 11, and
        // matches the array size passed to mapBindings.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(12);
        sIncludes.setIncludes(3
            , new String[] {"driver_selected_item"}
            , new int[] {6}
            , new int[] {R.layout.driver_selected_item});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.snackbarWarningRoot, 7);
        sViewsWithIds.put(R.id.mapFrameLayout, 8);
        sViewsWithIds.put(R.id.mapOverlayView, 9);
        sViewsWithIds.put(R.id.mapMarkers, 10);
        sViewsWithIds.put(R.id.alignmentView, 11);
    }
    /**
     * Bindings for two included marker layouts, bound directly from their mapped root views in
     * slots 4 and 5 with no variables passed in; each is null when its slot is empty.
     */
    @Nullable
    private final eu.velromex.client.databinding.MarkerPickupBinding mboundView1;
    @Nullable
    private final eu.velromex.client.databinding.MarkerDestinationBinding mboundView2;
    // dirty flag
    private long mDirtyFlags = -1L;

    public FragmentOrderTripBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree once and fills a 12-slot array; the private
        // constructor then casts each slot into a typed field.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private FragmentOrderTripBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 8 passed up is the number of observable sources this binding can register, matching
        // local field ids 0 to 7 handled in onFieldChange.
        super(bindingComponent, root, 8
            , (android.view.View) bindings[11]
            , (android.widget.LinearLayout) bindings[2]
            , (eu.velromex.client.databinding.DriverSelectedItemBinding) bindings[6]
            , (android.widget.LinearLayout) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.FrameLayout) bindings[8]
            , (android.widget.FrameLayout) bindings[10]
            , (eu.velromex.client.utils.trail.RouteOverlayView) bindings[9]
            , (android.widget.LinearLayout) bindings[1]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[7]
            );
        // Clears the binding tag each mapped view carried now that it has been located.
        this.destinationBubbleLayout.setTag(null);
        // Links the included driver card to this binding as its container.
        setContainedBinding(this.layoutDriver);
        this.layoutDriverCard.setTag(null);
        this.mainContainer.setTag(null);
        this.mboundView1 = (bindings[4] != null) ? eu.velromex.client.databinding.MarkerPickupBinding.bind((android.view.View) bindings[4]) : null;
        this.mboundView2 = (bindings[5] != null) ? eu.velromex.client.databinding.MarkerDestinationBinding.bind((android.view.View) bindings[5]) : null;
        this.pickupBubbleLayout.setTag(null);
        // Tags the root view with this binding so it can be looked up from the view later.
        setRootTag(root);
        // Schedules the first full pass; until it runs, hasPendingBindings reports true.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the mask with 0x400, the full-refresh bit. Bits 0x1 to 0x80 stand for
                // local field ids 0 to 7 (bit = 1 shifted left by the id), and 0x200 marks a new
                // view model. Every mask tested in executeBindings contains 0x400, so the next
                // pass recomputes everything. The invalidation is then forwarded to the driver
                // card.
                mDirtyFlags = 0x400L;
        }
        layoutDriver.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Pending if any local bit is set or the included driver card still has unbound work; the
        // local check is made under the lock.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (layoutDriver.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Routes a variable by its numeric id: 12 goes to the main view model and 28 to the trip
        // view model. Any other id returns false to report it as unhandled.
        boolean variableSet = true;
        if (12 == variableId) {
            setMainViewModel((eu.velromex.client.main.MainViewModel) variable);
        }
        else if (28 == variableId) {
            setViewModel((eu.velromex.client.main.order.trip.OrderTripViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setMainViewModel(@Nullable eu.velromex.client.main.MainViewModel MainViewModel) {
        this.mMainViewModel = MainViewModel;
    }

    @Override
    public void setViewModel(@Nullable eu.velromex.client.main.order.trip.OrderTripViewModel ViewModel) {
        // Sets bit 0x200, which every section of executeBindings tests, so a new view model causes
        // a full re-read. It then notifies property-change callbacks registered on this binding
        // for id 28.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Forwards the same owner to the included driver card, so both bindings observe LiveData
        // under one lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        layoutDriver.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Dispatches on the local field id each source was registered under: 0 is the included
        // driver card, 1 and 2 are ObservableFields, and 3 to 7 are LiveData. An unknown id
        // returns false, so no rebind is requested.
        switch (localFieldId) {
            case 0 :
                return onChangeLayoutDriver((eu.velromex.client.databinding.DriverSelectedItemBinding) object, fieldId);
            case 1 :
                return onChangeViewModelMainViewModelSelectedDriverBid((androidx.databinding.ObservableField<eu.velromex.library.repository.model.order.DriverBid>) object, fieldId);
            case 2 :
                return onChangeViewModelPaymentContractPaymentMethod((androidx.databinding.ObservableField<eu.velromex.library.repository.model.payment.PaymentMethod>) object, fieldId);
            case 3 :
                return onChangeViewModelOrderStatusData((androidx.lifecycle.MutableLiveData<eu.velromex.library.repository.model.order.OrderStatus>) object, fieldId);
            case 4 :
                return onChangeViewModelLiveOnBoardVisible((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 5 :
                return onChangeViewModelOrderState((androidx.lifecycle.MutableLiveData<eu.velromex.library.repository.model.order.OrderState>) object, fieldId);
            case 6 :
                return onChangeViewModelDriverNoShowEnabled((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 7 :
                return onChangeViewModelOrderType((androidx.lifecycle.MutableLiveData<eu.velromex.library.repository.model.order.OrderType>) object, fieldId);
        }
        return false;
    }
    /**
     * Only field id 0, meaning the whole object changed, sets the bit and returns true, which the
     * base class takes as a request to rebind; other field ids are ignored.
     */
    private boolean onChangeLayoutDriver(eu.velromex.client.databinding.DriverSelectedItemBinding LayoutDriver, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same pattern with bit 0x2. Each following helper sets the bit for its own local field id,
     * from 0x4 for id 2 up to 0x80 for id 7.
     */
    private boolean onChangeViewModelMainViewModelSelectedDriverBid(androidx.databinding.ObservableField<eu.velromex.library.repository.model.order.DriverBid> ViewModelMainViewModelSelectedDriverBid, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPaymentContractPaymentMethod(androidx.databinding.ObservableField<eu.velromex.library.repository.model.payment.PaymentMethod> ViewModelPaymentContractPaymentMethod, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelOrderStatusData(androidx.lifecycle.MutableLiveData<eu.velromex.library.repository.model.order.OrderStatus> ViewModelOrderStatusData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLiveOnBoardVisible(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelLiveOnBoardVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelOrderState(androidx.lifecycle.MutableLiveData<eu.velromex.library.repository.model.order.OrderState> ViewModelOrderState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelDriverNoShowEnabled(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelDriverNoShowEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelOrderType(androidx.lifecycle.MutableLiveData<eu.velromex.library.repository.model.order.OrderType> ViewModelOrderType, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the mask under the lock, so a change arriving during this pass sets
        // fresh bits and triggers another pass rather than being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults are what get pushed to the driver card when any link of a read chain is
        // null: null for objects and 0 for the stop index.
        int androidxDatabindingViewDataBindingSafeUnboxViewModelOrderStatusDataNextStopIndex = 0;
        eu.velromex.client.main.order.trip.OrderTripViewModel viewModel = mViewModel;
        eu.velromex.library.repository.model.payment.PaymentMethod viewModelPaymentContractPaymentMethodGet = null;
        androidx.databinding.ObservableField<eu.velromex.library.repository.model.order.DriverBid> viewModelMainViewModelSelectedDriverBid = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelLiveOnBoardVisible = null;
        androidx.lifecycle.MutableLiveData<eu.velromex.library.repository.model.order.OrderState> viewModelOrderState = null;
        androidx.lifecycle.MutableLiveData<eu.velromex.library.repository.model.order.OrderType> viewModelOrderType = null;
        java.lang.Boolean viewModelLiveOnBoardVisibleGetValue = null;
        eu.velromex.client.main.OrderCallbacks viewModelOrderCallbacks = null;
        eu.velromex.library.repository.model.order.DriverBid viewModelMainViewModelSelectedDriverBidGet = null;
        java.lang.Boolean viewModelDriverNoShowEnabledGetValue = null;
        eu.velromex.library.repository.model.order.OrderType viewModelOrderTypeGetValue = null;
        java.lang.Integer viewModelOrderStatusDataValueNextStopIndex = null;
        eu.velromex.library.repository.model.order.OrderState viewModelOrderStateGetValue = null;
        eu.velromex.client.main.MainViewModel viewModelMainViewModel = null;
        androidx.databinding.ObservableField<eu.velromex.library.repository.model.payment.PaymentMethod> viewModelPaymentContractPaymentMethod = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelDriverNoShowEnabled = null;
        androidx.lifecycle.MutableLiveData<eu.velromex.library.repository.model.order.OrderStatus> viewModelOrderStatusData = null;
        eu.velromex.client.main.PaymentContract viewModelPaymentContract = null;
        eu.velromex.library.repository.model.order.OrderStatus viewModelOrderStatusDataValue = null;

        // 0x6fe is the union of bits 0x2 to 0x80 with 0x200 and 0x400. A pass flagged only by 0x1
        // (a change inside the driver card) skips every read here.
        if ((dirtyFlags & 0x6feL) != 0) {


            // Each section tests its own bit plus 0x600, so it reruns when its source changes, the
            // view model is replaced, or everything is invalidated. Example: if only orderType
            // emits, the mask is 0x80, so 0x680 matches and 0x604 does not, and only the order
            // type is re-read and sent.
            if ((dirtyFlags & 0x604L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.paymentContract
                        viewModelPaymentContract = viewModel.getPaymentContract();
                    }


                    if (viewModelPaymentContract != null) {
                        // read viewModel.paymentContract.paymentMethod
                        viewModelPaymentContractPaymentMethod = viewModelPaymentContract.getPaymentMethod();
                    }
                // Re-registers local field 2 on whatever ObservableField the chain yields, so
                // later changes route to its change handler; passing null drops the earlier
                // listener.
                updateRegistration(2, viewModelPaymentContractPaymentMethod);


                if (viewModelPaymentContractPaymentMethod != null) {
                    // read viewModel.paymentContract.paymentMethod.get()
                    viewModelPaymentContractPaymentMethodGet = viewModelPaymentContractPaymentMethod.get();
                }
            }
            if ((dirtyFlags & 0x608L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.orderStatusData
                        viewModelOrderStatusData = viewModel.getOrderStatusData();
                    }
                // Registers the LiveData as local field 3; LiveData registrations only receive
                // updates once a lifecycle owner is set on the binding.
                updateLiveDataRegistration(3, viewModelOrderStatusData);


                    if (viewModelOrderStatusData != null) {
                        // read viewModel.orderStatusData.getValue()
                        viewModelOrderStatusDataValue = viewModelOrderStatusData.getValue();
                    }


                    // Example: a status whose nextStopIndex is null, or no status at all, leaves
                    // the Integer null, and safeUnbox turns it into 0 for the driver card.
                    if (viewModelOrderStatusDataValue != null) {
                        // read viewModel.orderStatusData.getValue().nextStopIndex
                        viewModelOrderStatusDataValueNextStopIndex = viewModelOrderStatusDataValue.getNextStopIndex();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.orderStatusData.getValue().nextStopIndex)
                    androidxDatabindingViewDataBindingSafeUnboxViewModelOrderStatusDataNextStopIndex = androidx.databinding.ViewDataBinding.safeUnbox(viewModelOrderStatusDataValueNextStopIndex);
            }
            if ((dirtyFlags & 0x610L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.liveOnBoardVisible
                        viewModelLiveOnBoardVisible = viewModel.getLiveOnBoardVisible();
                    }
                updateLiveDataRegistration(4, viewModelLiveOnBoardVisible);


                    if (viewModelLiveOnBoardVisible != null) {
                        // read viewModel.liveOnBoardVisible.getValue()
                        viewModelLiveOnBoardVisibleGetValue = viewModelLiveOnBoardVisible.getValue();
                    }
            }
            if ((dirtyFlags & 0x620L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.orderState
                        viewModelOrderState = viewModel.getOrderState();
                    }
                updateLiveDataRegistration(5, viewModelOrderState);


                    if (viewModelOrderState != null) {
                        // read viewModel.orderState.getValue()
                        viewModelOrderStateGetValue = viewModelOrderState.getValue();
                    }
            }
            // Order callbacks are not observed, so they are re-read only when the view model is
            // replaced or everything is invalidated.
            if ((dirtyFlags & 0x600L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.orderCallbacks
                        viewModelOrderCallbacks = viewModel.getOrderCallbacks();
                    }
            }
            if ((dirtyFlags & 0x640L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.driverNoShowEnabled
                        viewModelDriverNoShowEnabled = viewModel.getDriverNoShowEnabled();
                    }
                updateLiveDataRegistration(6, viewModelDriverNoShowEnabled);


                    if (viewModelDriverNoShowEnabled != null) {
                        // read viewModel.driverNoShowEnabled.getValue()
                        viewModelDriverNoShowEnabledGetValue = viewModelDriverNoShowEnabled.getValue();
                    }
            }
            if ((dirtyFlags & 0x680L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.orderType
                        viewModelOrderType = viewModel.getOrderType();
                    }
                updateLiveDataRegistration(7, viewModelOrderType);


                    if (viewModelOrderType != null) {
                        // read viewModel.orderType.getValue()
                        viewModelOrderTypeGetValue = viewModelOrderType.getValue();
                    }
            }
            // Only the ObservableField at the end of the viewModel.mainViewModel.selectedDriverBid
            // chain is observed. A different main view model returned by the getter is picked up
            // only on a pass carrying 0x200 or 0x400.
            if ((dirtyFlags & 0x602L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.mainViewModel
                        viewModelMainViewModel = viewModel.getMainViewModel();
                    }


                    if (viewModelMainViewModel != null) {
                        // read viewModel.mainViewModel.selectedDriverBid
                        viewModelMainViewModelSelectedDriverBid = viewModelMainViewModel.getSelectedDriverBid();
                    }
                updateRegistration(1, viewModelMainViewModelSelectedDriverBid);


                if (viewModelMainViewModelSelectedDriverBid != null) {
                    // read viewModel.mainViewModel.selectedDriverBid.get()
                    viewModelMainViewModelSelectedDriverBidGet = viewModelMainViewModelSelectedDriverBid.get();
                }
            }
        }
        // Each setter uses the same mask as its read section above, so it runs only when its value
        // was recomputed in this pass.
        if ((dirtyFlags & 0x602L) != 0) {

            this.layoutDriver.setDriverBid(viewModelMainViewModelSelectedDriverBidGet);
        }
        if ((dirtyFlags & 0x640L) != 0) {

            // Passes the LiveData object itself rather than its current value, as is also done for
            // liveOnBoardVisible below.
            this.layoutDriver.setDriverNoShowEnabled(viewModelDriverNoShowEnabled);
        }
        if ((dirtyFlags & 0x610L) != 0) {

            this.layoutDriver.setLiveOnBoardVisible(viewModelLiveOnBoardVisible);
        }
        if ((dirtyFlags & 0x608L) != 0) {

            this.layoutDriver.setNextStopIndex(androidxDatabindingViewDataBindingSafeUnboxViewModelOrderStatusDataNextStopIndex);
        }
        // The payment contract was read in the 0x604 section, which always runs when a 0x600 bit
        // is set, so it is current here.
        if ((dirtyFlags & 0x600L) != 0) {

            this.layoutDriver.setOrderCallbacks(viewModelOrderCallbacks);
            this.layoutDriver.setPaymentContract(viewModelPaymentContract);
        }
        if ((dirtyFlags & 0x620L) != 0) {

            this.layoutDriver.setOrderState(viewModelOrderStateGetValue);
        }
        if ((dirtyFlags & 0x680L) != 0) {

            this.layoutDriver.setOrderType(viewModelOrderTypeGetValue);
        }
        if ((dirtyFlags & 0x604L) != 0) {

            this.layoutDriver.setPaymentMethod(viewModelPaymentContractPaymentMethodGet);
        }
        // Runs the driver card's pending bindings after its variables are set, so its views
        // reflect them within this pass; on a pass flagged only by 0x1, this is the only step that
        // does work.
        executeBindingsOn(layoutDriver);
    }
}
