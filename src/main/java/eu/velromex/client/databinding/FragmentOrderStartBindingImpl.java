/*
 * Keeps the order-start screen's views in step with an OrderStartViewModel and a MainViewModel.
 * The setters store a model and mark a dirty bit, and changes to observed LiveData or
 * ObservableBoolean values mark their own bits through onFieldChange; executeBindings later turns
 * the collected bits into visibility, text and listener updates. Each source owns one low bit: 0x1
 * to 0x80 for the eight observed values, 0x100 for the model, 0x200 for the main model and 0x400
 * for a full rebind. executeBindings adds higher branch bits as it goes, so values behind a
 * condition are read only when that condition needs them. mDirtyFlags is shared by the setters,
 * the change callbacks and the binding pass, and is touched only under the instance lock. Clicks
 * on eight views go through numbered OnClickListener instances back to _internalCallbackOnClick,
 * which forwards each one to the current model.
 */
package eu.velromex.client.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import eu.velromex.client.R;
import eu.velromex.client.generated.callback.OnClickListener;

/**
 * Implements the callback Listener so that every OnClickListener built in the constructor can call
 * back into this instance with its own source number.
 */
public class FragmentOrderStartBindingImpl extends FragmentOrderStartBinding implements eu.velromex.client.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids that have no binding expression to their slots in the bindings array, so
     * mapBindings can place them at indexes 17 to 30.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 0 to 16 are filled from views tagged in the layout; slots 17 to 30 come only from
        // this id table.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.movingLayout, 17);
        sViewsWithIds.put(R.id.mapFrameLayout, 18);
        sViewsWithIds.put(R.id.mapOverlayView, 19);
        sViewsWithIds.put(R.id.mapMarkers, 20);
        sViewsWithIds.put(R.id.bkgImg, 21);
        sViewsWithIds.put(R.id.searchPickupIb, 22);
        sViewsWithIds.put(R.id.searchPickupLinearLayout, 23);
        sViewsWithIds.put(R.id.pin, 24);
        sViewsWithIds.put(R.id.imgLocation, 25);
        sViewsWithIds.put(R.id.snackbarWarningRoot, 26);
        sViewsWithIds.put(R.id.middle_layout, 27);
        sViewsWithIds.put(R.id.bannerLayout, 28);
        sViewsWithIds.put(R.id.right_buttons, 29);
        sViewsWithIds.put(R.id.shadow, 30);
    }
    // views
    @Nullable
    private final eu.velromex.client.databinding.MarkerPickupBinding mboundView1;
    /**
     * The only bound view that is not exposed by the base class; executeBindings drives its
     * visibility together with the promo banner.
     */
    @NonNull
    private final androidx.legacy.widget.Space mboundView12;
    @Nullable
    private final eu.velromex.client.databinding.MarkerDestinationBinding mboundView2;
    /**
     * Each callback field is created once in the constructor and attached only on a full rebind
     * (bit 0x400), so a view keeps the same listener instance across later passes.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback8;
    @Nullable
    private final android.view.View.OnClickListener mCallback7;
    @Nullable
    private final android.view.View.OnClickListener mCallback6;
    @Nullable
    private final android.view.View.OnClickListener mCallback5;
    @Nullable
    private final android.view.View.OnClickListener mCallback4;
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    // dirty flag
    private long mDirtyFlags = -1L;

    public FragmentOrderStartBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Collects 31 views (indexes 0 to 30) from the inflated tree into one array, which the
        // private constructor then casts into the typed fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 31, sIncludes, sViewsWithIds));
    }
    private FragmentOrderStartBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 8 is the number of locally observed fields, matching the eight cases handled in
        // onFieldChange.
        super(bindingComponent, root, 8
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[7]
            , (android.widget.RelativeLayout) bindings[28]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.FrameLayout) bindings[14]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[9]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[8]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.TextView) bindings[11]
            , (android.widget.ImageView) bindings[25]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            , (android.widget.FrameLayout) bindings[18]
            , (android.widget.FrameLayout) bindings[20]
            , (eu.velromex.client.utils.trail.RouteOverlayView) bindings[19]
            , (android.widget.LinearLayout) bindings[27]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[17]
            , (android.widget.TextView) bindings[5]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.ImageView) bindings[24]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.TextView) bindings[6]
            , (eu.velromex.client.widget.RequestBottomSheet) bindings[13]
            , (android.widget.RelativeLayout) bindings[29]
            , (android.widget.ImageButton) bindings[22]
            , (android.widget.LinearLayout) bindings[23]
            , (android.view.View) bindings[30]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[26]
            );
        // Clearing the tags that mapBindings used to find these views leaves them free for other
        // use; setRootTag then attaches this binding to the root.
        this.backFb.setTag(null);
        this.bottomSheetCollapsedShadow.setTag(null);
        this.centerCameraFb.setTag(null);
        this.centerLocationFb.setTag(null);
        this.destinationBubbleLayout.setTag(null);
        this.discountBanner.setTag(null);
        this.mainContainer.setTag(null);
        // The included pickup marker gets its own binding only if the view exists in this layout
        // variant; the same applies to the destination marker below.
        this.mboundView1 = (bindings[15] != null) ? eu.velromex.client.databinding.MarkerPickupBinding.bind((android.view.View) bindings[15]) : null;
        this.mboundView12 = (androidx.legacy.widget.Space) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView2 = (bindings[16] != null) ? eu.velromex.client.databinding.MarkerDestinationBinding.bind((android.view.View) bindings[16]) : null;
        this.pickupAddrTv.setTag(null);
        this.pickupBubbleLayout.setTag(null);
        this.pickupLayout.setTag(null);
        this.pinLayout.setTag(null);
        this.promoBanner.setTag(null);
        this.promoVoucherBanner.setTag(null);
        this.requestBottomSheet.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new OnClickListener(this, 2);
        // The second argument is the source id that _internalCallbackOnClick switches on; ids 1 to
        // 8 each map to one view and one model method.
        mCallback1 = new OnClickListener(this, 1);
        mCallback8 = new OnClickListener(this, 8);
        mCallback7 = new OnClickListener(this, 7);
        mCallback6 = new OnClickListener(this, 6);
        mCallback5 = new OnClickListener(this, 5);
        mCallback4 = new OnClickListener(this, 4);
        mCallback3 = new OnClickListener(this, 3);
        // Schedules the first bind so that listeners, texts and visibilities are applied even
        // before any model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x400L;
        }
        // Runs outside the lock so that the rebind scheduling does not hold this instance's
        // monitor.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Variable id 14 selects the screen model and 12 the main model, the same ids the setters pass
     * to notifyPropertyChanged; any other id is ignored and reported with false.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (14 == variableId) {
            setModel((eu.velromex.client.main.order.start.OrderStartViewModel) variable);
        }
        else if (12 == variableId) {
            setMainViewModel((eu.velromex.client.main.MainViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Accepts null; every read in executeBindings and the click handlers checks the model, so a
     * null model leaves views at their default values.
     */
    public void setModel(@Nullable eu.velromex.client.main.order.start.OrderStartViewModel Model) {
        this.mModel = Model;
        synchronized(this) {
            // Bit 0x100 forces all model-derived values to be read again, since the model object
            // and therefore all its LiveData may have changed.
            mDirtyFlags |= 0x100L;
        }
        // Notifies property observers of this binding before the views are updated; the update
        // itself happens later in executeBindings.
        notifyPropertyChanged(14);
        super.requestRebind();
    }
    /**
     * Same pattern as setModel, using bit 0x200 and id 12; all MainViewModel-derived values and
     * the bottom sheet's main model are refreshed.
     */
    public void setMainViewModel(@Nullable eu.velromex.client.main.MainViewModel MainViewModel) {
        this.mMainViewModel = MainViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeModelAutoCenterLocation((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeMainViewModelPickupAddress((androidx.lifecycle.MutableLiveData<eu.velromex.library.repository.model.order.Address>) object, fieldId);
            case 2 :
                return onChangeMainViewModelAvailablePromotions((androidx.databinding.ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeModelIsPinLayoutVisible((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onChangeModelIsPreOrderVisible((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 5 :
                return onChangeModelTransferTabShadowVisibility((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 6 :
                return onChangeMainViewModelDiscountCampaigns((androidx.lifecycle.MutableLiveData<java.util.List<eu.velromex.library.repository.model.account.DiscountCampaign>>) object, fieldId);
            case 7 :
                return onChangeModelIsDriversListCardVisible((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        // An unknown slot returns false, meaning nothing needs rebinding.
        return false;
    }
    private boolean onChangeModelAutoCenterLocation(androidx.lifecycle.LiveData<java.lang.Boolean> ModelAutoCenterLocation, int fieldId) {
        // fieldId 0 means the whole observable changed; any other field id leaves the flags
        // untouched and returns false, so no rebind is scheduled.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 1; a new pickup Address sets 0x2, which only the pickup text depends on (mask 0x602).
     */
    private boolean onChangeMainViewModelPickupAddress(androidx.lifecycle.MutableLiveData<eu.velromex.library.repository.model.order.Address> MainViewModelPickupAddress, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 2; a promotion availability change sets 0x4, which feeds only the promo voucher banner
     * (mask 0x784).
     */
    private boolean onChangeMainViewModelAvailablePromotions(androidx.databinding.ObservableBoolean MainViewModelAvailablePromotions, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 3; sets 0x8, which affects only the pin layout (mask 0x518).
     */
    private boolean onChangeModelIsPinLayoutVisible(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ModelIsPinLayoutVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 4; sets 0x10, which feeds the pin layout and all three floating buttons.
     */
    private boolean onChangeModelIsPreOrderVisible(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ModelIsPreOrderVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 5; sets 0x20, which drives only the collapsed sheet shadow (mask 0x520).
     */
    private boolean onChangeModelTransferTabShadowVisibility(androidx.lifecycle.LiveData<java.lang.Boolean> ModelTransferTabShadowVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 6; a new campaign list sets 0x40, which refreshes the discount text, the promo banner
     * and the spacer.
     */
    private boolean onChangeMainViewModelDiscountCampaigns(androidx.lifecycle.MutableLiveData<java.util.List<eu.velromex.library.repository.model.account.DiscountCampaign>> MainViewModelDiscountCampaigns, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 7; sets 0x80, which feeds the floating buttons, both promo banners and the spacer.
     */
    private boolean onChangeModelIsDriversListCardVisible(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ModelIsDriversListCardVisible, int fieldId) {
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The models are copied once so that a setter called mid-pass cannot mix values from two
        // different models in one update.
        eu.velromex.client.main.order.start.OrderStartViewModel model = mModel;
        eu.velromex.client.main.MainViewModel mainViewModel = mMainViewModel;
        boolean modelIsPreOrderVisibleValue = false;
        boolean notModelIsPreOrderVisible = false;
        int bottomSheetCollapsedShadowVisibility = 0;
        java.lang.String mainViewModelPickupAddressAddress = null;
        boolean mainViewModelAvailablePromotionsGet = false;
        java.util.List<eu.velromex.library.repository.model.account.DiscountCampaign> mainViewModelDiscountCampaignsValue = null;
        boolean mainViewModelDiscountCampaignsIsNull = false;
        boolean mainViewModelDiscountCampaignsNotNull = false;
        java.lang.String discountBannerText = null;
        boolean mainViewModelDiscountCampaignsIsEmpty = false;
        boolean mainViewModelDiscountCampaignsNotEmpty = false;
        boolean modelIsPinLayoutVisibleValue = false;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> modelIsDriversListCardVisible = null;
        java.lang.Boolean modelIsDriversListCardVisibleGetValue = null;
        boolean modelIsDriversListCardVisibleValue = false;
        boolean notModelIsDriversListCardVisible = false;
        boolean preOrderOrDriversListCardVisible = false;
        int backFbVisibility = 0;
        int centerLocationFbVisibility = 0;
        int pinLayoutVisibility = 0;
        int promoVoucherBannerVisibility = 0;
        boolean notModelAutoCenterLocation = false;
        boolean spaceVisible = true;
        int promoBannerVisibility = 0;
        int spaceVisibility = 0;
        int centerCameraFbVisibility = 0;

        // 0x5b9 covers every model bit except the drivers list flag alone, plus model and full
        // rebind: any of them means pre-order or shadow state may have changed.
        if ((dirtyFlags & 0x5b9L) != 0) {

                if ((dirtyFlags & 0x599L) != 0) {

                        // read model.isPreOrderVisible
                        androidx.lifecycle.MutableLiveData<java.lang.Boolean> modelIsPreOrderVisible = (model != null) ? model.isPreOrderVisible() : null;
                        // Registering in slot 4 links this LiveData to onFieldChange case 4;
                        // passing null when the model is null leaves that slot without a source.
                        updateLiveDataRegistration(4, modelIsPreOrderVisible);
                        // safeUnbox turns a null Boolean into false, so a missing model or unset
                        // LiveData counts as not visible.
                        modelIsPreOrderVisibleValue = androidx.databinding.ViewDataBinding.safeUnbox((modelIsPreOrderVisible != null) ? modelIsPreOrderVisible.getValue() : null);
                    if((dirtyFlags & 0x591L) != 0) {
                            // Branch bits for the later OR: 0x2000000 (pre-order hidden) asks for
                            // the drivers list flag to be read, while 0x4000000 means the OR is
                            // already true.
                            dirtyFlags |= modelIsPreOrderVisibleValue ? 0x4000000L : 0x2000000L;
                    }
                    if((dirtyFlags & 0x518L) != 0) {
                            notModelIsPreOrderVisible = !modelIsPreOrderVisibleValue;
                            // 0x400000000 (no pre-order) is the branch bit that later allows the
                            // pin flag to be read; when a pre-order is visible the pin flag is
                            // never read.
                            dirtyFlags |= notModelIsPreOrderVisible ? 0x400000000L : 0x200000000L;
                    }
                }
                if ((dirtyFlags & 0x520L) != 0) {

                        // read model.transferTabShadowVisibility
                        androidx.lifecycle.LiveData<java.lang.Boolean> modelTransferTabShadowVisibility = (model != null) ? model.getTransferTabShadowVisibility() : null;
                        updateLiveDataRegistration(5, modelTransferTabShadowVisibility);
                        boolean modelTransferTabShadowVisibilityValue = androidx.databinding.ViewDataBinding.safeUnbox((modelTransferTabShadowVisibility != null) ? modelTransferTabShadowVisibility.getValue() : null);
                        dirtyFlags |= modelTransferTabShadowVisibilityValue ? 0x1000000000L : 0x800000000L;
                        // Example: transferTabShadowVisibility holding true gives VISIBLE; false,
                        // null or a null model gives GONE.
                        bottomSheetCollapsedShadowVisibility = modelTransferTabShadowVisibilityValue ? android.view.View.VISIBLE : android.view.View.GONE;
                }
        }
        // 0x7c6 groups the inputs of every MainViewModel-driven view: pickup address, promotions,
        // discount campaigns, the drivers list flag, both models and full rebind.
        if ((dirtyFlags & 0x7c6L) != 0) {

                if ((dirtyFlags & 0x602L) != 0) {

                        // read mainViewModel.pickupAddress.getValue().address
                        androidx.lifecycle.MutableLiveData<eu.velromex.library.repository.model.order.Address> mainViewModelPickupAddress = (mainViewModel != null) ? mainViewModel.getPickupAddress() : null;
                        updateLiveDataRegistration(1, mainViewModelPickupAddress);
                        // Each step of the chain checks for null, so a missing model, LiveData or
                        // Address leaves the pickup text null.
                        eu.velromex.library.repository.model.order.Address mainViewModelPickupAddressValue = (mainViewModelPickupAddress != null) ? mainViewModelPickupAddress.getValue() : null;
                        mainViewModelPickupAddressAddress = (mainViewModelPickupAddressValue != null) ? mainViewModelPickupAddressValue.getAddress() : null;
                }
                if ((dirtyFlags & 0x784L) != 0) {

                        // read mainViewModel.availablePromotions.get()
                        androidx.databinding.ObservableBoolean mainViewModelAvailablePromotions = (mainViewModel != null) ? mainViewModel.getAvailablePromotions() : null;
                        updateRegistration(2, mainViewModelAvailablePromotions);
                        // A missing ObservableBoolean counts as false, which later hides the
                        // voucher banner.
                        mainViewModelAvailablePromotionsGet = (mainViewModelAvailablePromotions != null) ? mainViewModelAvailablePromotions.get() : false;
                        // Bit 0x4000000000 (promotions available) makes the drivers list flag be
                        // read, since the voucher banner needs it only in that case.
                        dirtyFlags |= mainViewModelAvailablePromotionsGet ? 0x4000000000L : 0x2000000000L;
                }
                if ((dirtyFlags & 0x7c0L) != 0) {

                        // read mainViewModel.discountCampaigns.getValue()
                        androidx.lifecycle.MutableLiveData<java.util.List<eu.velromex.library.repository.model.account.DiscountCampaign>> mainViewModelDiscountCampaigns = (mainViewModel != null) ? mainViewModel.getDiscountCampaigns() : null;
                        updateLiveDataRegistration(6, mainViewModelDiscountCampaigns);
                        mainViewModelDiscountCampaignsValue = (mainViewModelDiscountCampaigns != null) ? mainViewModelDiscountCampaigns.getValue() : null;
                        // Both null tests are stored so that the later empty checks can skip
                        // calling isEmpty on a null list.
                        mainViewModelDiscountCampaignsIsNull = mainViewModelDiscountCampaignsValue == null;
                        mainViewModelDiscountCampaignsNotNull = mainViewModelDiscountCampaignsValue != null;
                        // 0x8000 (list present) enables the isEmpty read; 0x40000 (list present)
                        // enables the not-empty value.
                        dirtyFlags |= mainViewModelDiscountCampaignsIsNull ? 0x10000L : 0x8000L;
                        dirtyFlags |= mainViewModelDiscountCampaignsNotNull ? 0x40000L : 0x20000L;
                    if((dirtyFlags & 0x640L) != 0) {
                            // The text helper receives the list even when it is null; only the
                            // campaign list, main model or full rebind bits (0x640) trigger it.
                            discountBannerText = eu.velromex.client.utils.PaymentMethodUtilKt.getDiscountLongTitle(mainViewModelDiscountCampaignsValue);
                    }
                }
        }
        // Runs only when the list is non-null, so isEmpty is never called on null.
        if ((dirtyFlags & 0x48000L) != 0) {

                // read mainViewModel.discountCampaigns.getValue().isEmpty()
                mainViewModelDiscountCampaignsIsEmpty = (mainViewModelDiscountCampaignsValue != null) ? mainViewModelDiscountCampaignsValue.isEmpty() : false;
            if((dirtyFlags & 0x40000L) != 0) {
                    mainViewModelDiscountCampaignsNotEmpty = !mainViewModelDiscountCampaignsIsEmpty;
            }
        }
        // Reads the model flags that are needed only behind a condition: the pin flag when no
        // pre-order is shown, the drivers list flag when promotions exist or no pre-order is
        // shown.
        if ((dirtyFlags & 0x4402000000L) != 0) {

                if ((dirtyFlags & 0x400000000L) != 0) {

                        // read model.isPinLayoutVisible
                        androidx.lifecycle.MutableLiveData<java.lang.Boolean> modelIsPinLayoutVisible = (model != null) ? model.isPinLayoutVisible() : null;
                        // Slot 3 is registered only when a pre-order is hidden, so while a
                        // pre-order is visible the pin flag is not observed.
                        updateLiveDataRegistration(3, modelIsPinLayoutVisible);
                        modelIsPinLayoutVisibleValue = androidx.databinding.ViewDataBinding.safeUnbox((modelIsPinLayoutVisible != null) ? modelIsPinLayoutVisible.getValue() : null);
                }
                if ((dirtyFlags & 0x4002000000L) != 0) {

                        // read model.isDriversListCardVisible
                        modelIsDriversListCardVisible = (model != null) ? model.isDriversListCardVisible() : null;
                        // Slot 7 for the drivers list flag; the same slot is registered again
                        // below if the discount branch needs it, so both reads share one observer.
                        updateLiveDataRegistration(7, modelIsDriversListCardVisible);
                        modelIsDriversListCardVisibleGetValue = (modelIsDriversListCardVisible != null) ? modelIsDriversListCardVisible.getValue() : null;
                        modelIsDriversListCardVisibleValue = androidx.databinding.ViewDataBinding.safeUnbox(modelIsDriversListCardVisibleGetValue);
                    // The inverse is computed only when promotions are available, which is the
                    // only time the voucher banner uses it.
                    if((dirtyFlags & 0x4000000000L) != 0) {
                            notModelIsDriversListCardVisible = !modelIsDriversListCardVisibleValue;
                    }
                }
        }
        if ((dirtyFlags & 0x7c0L) != 0) {

                // discount campaigns count as empty when the list is missing
                if (mainViewModelDiscountCampaignsIsNull) {
                    mainViewModelDiscountCampaignsIsEmpty = true;
                }
                if (!mainViewModelDiscountCampaignsNotNull) {
                    mainViewModelDiscountCampaignsNotEmpty = false;
                }
                // Branch bits 0x200000 (not empty) and 0x1000 (not empty) later request the
                // drivers list flag for the spacer and the promo banner.
                dirtyFlags |= mainViewModelDiscountCampaignsIsEmpty ? 0x400000L : 0x200000L;
                dirtyFlags |= mainViewModelDiscountCampaignsNotEmpty ? 0x1000L : 0x800L;
        } else {
                // With no relevant change, both flags stay false, and the spacer and promo banner
                // are not touched below because their mask is not set.
                mainViewModelDiscountCampaignsIsEmpty = false;
                mainViewModelDiscountCampaignsNotEmpty = false;
        }
        if ((dirtyFlags & 0x591L) != 0) {

                // An OR that stops early: a visible pre-order gives true without using the drivers
                // list flag. Example: pre-order false and drivers list true gives true.
                preOrderOrDriversListCardVisible = modelIsPreOrderVisibleValue ? true : modelIsDriversListCardVisibleValue;
            if((dirtyFlags & 0x590L) != 0) {
                    dirtyFlags |= preOrderOrDriversListCardVisible ? 0x100004000L : 0x80002000L;
            }
            if((dirtyFlags & 0x591L) != 0) {
                    // Bit 0x10000000 (OR true) asks for the auto-center flag, which only the
                    // center camera button needs in that case.
                    dirtyFlags |= preOrderOrDriversListCardVisible ? 0x10000000L : 0x8000000L;
            }
            if((dirtyFlags & 0x590L) != 0) {
                    // Example: when the OR is true the back button shows and the center location
                    // button becomes INVISIBLE; both keep their layout space either way.
                    backFbVisibility = preOrderOrDriversListCardVisible ? android.view.View.VISIBLE : android.view.View.INVISIBLE;
                    centerLocationFbVisibility = preOrderOrDriversListCardVisible ? android.view.View.INVISIBLE : android.view.View.VISIBLE;
            }
        }
        // Pin visibility is the AND of "no pre-order" and the pin flag; the pin flag was read only
        // in the first case.
        if ((dirtyFlags & 0x518L) != 0) {

                // the pin is shown only when no pre-order is visible
                if (!notModelIsPreOrderVisible) {
                    modelIsPinLayoutVisibleValue = false;
                }
                dirtyFlags |= modelIsPinLayoutVisibleValue ? 0x40000000L : 0x20000000L;
                pinLayoutVisibility = modelIsPinLayoutVisibleValue ? android.view.View.VISIBLE : android.view.View.GONE;
        }
        if ((dirtyFlags & 0x784L) != 0) {

                // Example: promotions available and drivers list hidden gives VISIBLE; if
                // promotions are unavailable the banner is GONE whatever the drivers list shows.
                boolean showPromoVoucherBanner = mainViewModelAvailablePromotionsGet ? notModelIsDriversListCardVisible : false;
                dirtyFlags |= showPromoVoucherBanner ? 0x100000L : 0x80000L;
                promoVoucherBannerVisibility = showPromoVoucherBanner ? android.view.View.VISIBLE : android.view.View.GONE;
        }
        if ((dirtyFlags & 0x10201000L) != 0) {

                // The auto-center value is read and observed in slot 0 only when the OR is true;
                // otherwise the center camera button ends up INVISIBLE without it.
                if ((dirtyFlags & 0x10000000L) != 0) {

                        // read model.autoCenterLocation
                        androidx.lifecycle.LiveData<java.lang.Boolean> modelAutoCenterLocation = (model != null) ? model.getAutoCenterLocation() : null;
                        updateLiveDataRegistration(0, modelAutoCenterLocation);
                        notModelAutoCenterLocation = !androidx.databinding.ViewDataBinding.safeUnbox((modelAutoCenterLocation != null) ? modelAutoCenterLocation.getValue() : null);
                }
                // A second chance to read the drivers list flag, this time because the campaign
                // list is non-empty; it reuses the reference fetched above when the model is null.
                if ((dirtyFlags & 0x201000L) != 0) {

                        // read model.isDriversListCardVisible
                        if (model != null) {
                            modelIsDriversListCardVisible = model.isDriversListCardVisible();
                        }
                        updateLiveDataRegistration(7, modelIsDriversListCardVisible);
                        // With no LiveData it falls back to the value read earlier in this pass,
                        // if there was one.
                        modelIsDriversListCardVisibleValue = androidx.databinding.ViewDataBinding.safeUnbox((modelIsDriversListCardVisible != null) ? modelIsDriversListCardVisible.getValue() : modelIsDriversListCardVisibleGetValue);
                    if((dirtyFlags & 0x1000L) != 0) {
                            notModelIsDriversListCardVisible = !modelIsDriversListCardVisibleValue;
                    }
                }
        }
        if ((dirtyFlags & 0x7c0L) != 0) {

                // Promo banner logic: non-empty campaigns AND drivers list hidden. Example: two
                // campaigns and drivers list hidden gives VISIBLE; an empty or missing list gives
                // GONE.
                if (!mainViewModelDiscountCampaignsNotEmpty) {
                    notModelIsDriversListCardVisible = false;
                }
                // The spacer stays visible when the list is empty or missing; otherwise it follows
                // the drivers list flag, so a non-empty list with the drivers list hidden removes
                // it.
                if (!mainViewModelDiscountCampaignsIsEmpty) {
                    spaceVisible = modelIsDriversListCardVisibleValue;
                }
                dirtyFlags |= notModelIsDriversListCardVisible ? 0x40000000000L : 0x20000000000L;
                dirtyFlags |= spaceVisible ? 0x10000000000L : 0x8000000000L;
                promoBannerVisibility = notModelIsDriversListCardVisible ? android.view.View.VISIBLE : android.view.View.GONE;
                spaceVisibility = spaceVisible ? android.view.View.VISIBLE : android.view.View.GONE;
        }
        // Center camera button: VISIBLE only when the pre-order/drivers OR is true and auto-center
        // is off; otherwise INVISIBLE, keeping its layout space.
        if ((dirtyFlags & 0x591L) != 0) {

                // Resets any auto-center result when the OR is false, so the auto-center value has
                // an effect only when the OR is true.
                if (!preOrderOrDriversListCardVisible) {
                    notModelAutoCenterLocation = false;
                }
                dirtyFlags |= notModelAutoCenterLocation ? 0x1000000L : 0x800000L;
                centerCameraFbVisibility = notModelAutoCenterLocation ? android.view.View.VISIBLE : android.view.View.INVISIBLE;
        }
        // batch finished
        if ((dirtyFlags & 0x400L) != 0) {
            // api target 1

            this.backFb.setOnClickListener(mCallback5);
            // Listeners are attached only on a full rebind; model swaps do not reattach them,
            // because each handler reads mModel at click time.
            this.centerCameraFb.setOnClickListener(mCallback7);
            this.centerLocationFb.setOnClickListener(mCallback6);
            this.destinationBubbleLayout.setOnClickListener(mCallback2);
            this.pickupBubbleLayout.setOnClickListener(mCallback1);
            this.pickupLayout.setOnClickListener(mCallback3);
            this.promoBanner.setOnClickListener(mCallback8);
            this.promoVoucherBanner.setOnClickListener(mCallback4);
        }
        // Views are written only when one of their inputs was marked dirty, so unrelated changes
        // leave them untouched.
        if ((dirtyFlags & 0x590L) != 0) {
            // api target 1

            this.backFb.setVisibility(backFbVisibility);
            this.centerLocationFb.setVisibility(centerLocationFbVisibility);
        }
        if ((dirtyFlags & 0x520L) != 0) {
            // api target 1

            this.bottomSheetCollapsedShadow.setVisibility(bottomSheetCollapsedShadowVisibility);
        }
        if ((dirtyFlags & 0x591L) != 0) {
            // api target 1

            this.centerCameraFb.setVisibility(centerCameraFbVisibility);
        }
        // Applied through the TextView binding adapter rather than calling setText directly; a
        // null title is passed straight through to it.
        if ((dirtyFlags & 0x640L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.discountBanner, discountBannerText);
        }
        // Spacer and promo banner share one mask because both depend on the campaign list and the
        // drivers list flag.
        if ((dirtyFlags & 0x7c0L) != 0) {
            // api target 1

            this.mboundView12.setVisibility(spaceVisibility);
            this.promoBanner.setVisibility(promoBannerVisibility);
        }
        // Null pickup text reaches the adapter whenever the main model, its LiveData or the
        // Address is missing.
        if ((dirtyFlags & 0x602L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.pickupAddrTv, mainViewModelPickupAddressAddress);
        }
        if ((dirtyFlags & 0x518L) != 0) {
            // api target 1

            this.pinLayout.setVisibility(pinLayoutVisibility);
        }
        if ((dirtyFlags & 0x784L) != 0) {
            // api target 1

            this.promoVoucherBanner.setVisibility(promoVoucherBannerVisibility);
        }
        // The bottom sheet receives the main model on a full rebind or a main model change, and
        // the screen model (0x500) on a full rebind or model change; observed value changes alone
        // do not pass either model on again.
        if ((dirtyFlags & 0x600L) != 0) {
            // api target 1

            this.requestBottomSheet.setMainViewModel(mainViewModel);
        }
        if ((dirtyFlags & 0x500L) != 0) {
            // api target 1

            this.requestBottomSheet.setModel(model);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            // Source 1 is the pickup bubble layout and forwards to onPickupLayoutClick.
            case 1: {
                // localize variables for thread safety
                // model
                eu.velromex.client.main.order.start.OrderStartViewModel model = mModel;
                // model != null
                boolean modelJavaLangObjectNull = false;



                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {




                    model.onPickupLayoutClick();
                }
                break;
            }
            // Source 2 is the destination bubble layout and forwards to onDestinationLayoutClick.
            case 2: {
                // localize variables for thread safety
                // model
                eu.velromex.client.main.order.start.OrderStartViewModel model = mModel;
                // model != null
                boolean modelJavaLangObjectNull = false;



                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {




                    model.onDestinationLayoutClick();
                }
                break;
            }
            // Source 3 is the pickup layout and forwards to onClickSearchPickup.
            case 3: {
                // localize variables for thread safety
                // model
                eu.velromex.client.main.order.start.OrderStartViewModel model = mModel;
                // model != null
                boolean modelJavaLangObjectNull = false;



                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {




                    model.onClickSearchPickup();
                }
                break;
            }
            // Source 4 is the promo voucher banner and forwards to onClickPromoVoucherBanner.
            case 4: {
                // localize variables for thread safety
                // model
                eu.velromex.client.main.order.start.OrderStartViewModel model = mModel;
                // model != null
                boolean modelJavaLangObjectNull = false;



                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {




                    model.onClickPromoVoucherBanner();
                }
                break;
            }
            // Source 5 is the back button and forwards to onClickBack.
            case 5: {
                // localize variables for thread safety
                // model
                eu.velromex.client.main.order.start.OrderStartViewModel model = mModel;
                // model != null
                boolean modelJavaLangObjectNull = false;



                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {




                    model.onClickBack();
                }
                break;
            }
            // Source 6 is the center location button and forwards to onClickCenterLocation.
            case 6: {
                // localize variables for thread safety
                // model
                eu.velromex.client.main.order.start.OrderStartViewModel model = mModel;
                // model != null
                boolean modelJavaLangObjectNull = false;



                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {




                    model.onClickCenterLocation();
                }
                break;
            }
            // Source 7 is the center camera button and forwards to onClickCenterCamera.
            case 7: {
                // localize variables for thread safety
                // model
                eu.velromex.client.main.order.start.OrderStartViewModel model = mModel;
                // model != null
                boolean modelJavaLangObjectNull = false;



                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {




                    model.onClickCenterCamera();
                }
                break;
            }
            // Source 8 is the promo banner and forwards to onClickDiscountBanner.
            case 8: {
                // localize variables for thread safety
                // model
                eu.velromex.client.main.order.start.OrderStartViewModel model = mModel;
                // model != null
                boolean modelJavaLangObjectNull = false;



                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {




                    model.onClickDiscountBanner();
                }
                break;
            }
            // Any other source id is ignored; only ids 1 to 8 are created in the constructor.
            default: {
            }
        }
    }

}
