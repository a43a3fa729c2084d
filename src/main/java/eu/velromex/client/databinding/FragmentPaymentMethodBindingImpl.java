/*
 * Binds the payment-method screen's layout to a PaymentMethodViewModel and keeps it refreshed as
 * the model's observables change. The constructor resolves the layout's views and four included
 * placeholder bindings, wires three click callbacks and schedules a first bind. setViewModel,
 * invalidateAll and onFieldChange only set bits in mDirtyFlags and ask for a rebind.
 * executeBindings later drains those bits, reads just the observables a dirty bit calls for,
 * derives visibilities from them and writes the affected views. Clicks on the company-edit,
 * add-card and add-business views come back through _internalCallbackOnClick, which forwards them
 * to the current view model.
 */
package eu.velromex.client.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import eu.velromex.client.R;
import eu.velromex.client.utils.BuildConfigHelper;
import eu.velromex.library.utils.UiUtils;

/**
 * Implementing the callback Listener lets the three OnClickListener instances built in the
 * constructor route clicks back into _internalCallbackOnClick with their source id.
 */
public class FragmentPaymentMethodBindingImpl extends FragmentPaymentMethodBinding implements eu.velromex.client.generated.callback.OnClickListener.Listener {

    /**
     * Describes the four placeholder layouts included inside the view at index 8; mapBindings uses
     * it to create their child bindings at indices 16 to 19.
     */
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps layout ids to binding-array slots 20 to 33 for views that are handed to the superclass
     * as fields but carry no binding expressions here.
     */
    private static final android.util.SparseIntArray sViewsWithIds;

    /**
     * Source id 1; set on modifyCompanyParent and dispatched to onCompanyEditClick.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback27;
    @Nullable
    private final android.view.View.OnClickListener mCallback29;
    @Nullable
    private final android.view.View.OnClickListener mCallback28;

    /**
     * Per-source dirty bits: 0x1 vouchersAndGiftCardsVisible, 0x2 shimmerVisible, 0x4
     * isBusinessTab, 0x8 isCompanyValid, 0x10 billingCompany, 0x20 isIndividualTab, 0x40 the view
     * model itself, 0x80 full refresh; starts at -1 so a pass could run before invalidateAll
     * narrows it.
     */
    private long mDirtyFlags = -1L;

    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final com.facebook.shimmer.ShimmerFrameLayout mboundView10;
    @NonNull
    private final com.facebook.shimmer.ShimmerFrameLayout mboundView3;
    @NonNull
    private final android.widget.LinearLayout mboundView8;
    /**
     * Four bindings of the same placeholder row layout, so each must be invalidated, checked,
     * given the lifecycle owner and executed alongside this binding.
     */
    @Nullable
    private final eu.velromex.client.databinding.PaymentMethodItemPlaceholderBinding mboundView81;
    @Nullable
    private final eu.velromex.client.databinding.PaymentMethodItemPlaceholderBinding mboundView82;
    @Nullable
    private final eu.velromex.client.databinding.PaymentMethodItemPlaceholderBinding mboundView83;
    @Nullable
    private final eu.velromex.client.databinding.PaymentMethodItemPlaceholderBinding mboundView84;

    static {
        // 34 is the total slot count of the binding array, covering indices 0 to 33 used below.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(34);
        // The four included layouts are attached to the parent at index 8 and receive array slots
        // 16, 17, 18 and 19 in this order, matching mboundView81 to mboundView84.
        sIncludes.setIncludes(8,
            new String[] {"payment_method_item_placeholder", "payment_method_item_placeholder", "payment_method_item_placeholder", "payment_method_item_placeholder"},
            new int[] {16, 17, 18, 19},
            new int[] {R.layout.payment_method_item_placeholder,
                R.layout.payment_method_item_placeholder,
                R.layout.payment_method_item_placeholder,
                R.layout.payment_method_item_placeholder});
        // Only the ids listed here are looked up by id; everything else is found through binding
        // tags on the views.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tabLayout, 20);
        sViewsWithIds.put(R.id.infoScrollView, 21);
        sViewsWithIds.put(R.id.titleModifyCompany, 22);
        sViewsWithIds.put(R.id.companyNamePlaceholder, 23);
        sViewsWithIds.put(R.id.lottieView, 24);
        sViewsWithIds.put(R.id.tvTitle, 25);
        sViewsWithIds.put(R.id.tvSubtitle, 26);
        sViewsWithIds.put(R.id.tvMessage, 27);
        sViewsWithIds.put(R.id.titlePaymentMethods, 28);
        sViewsWithIds.put(R.id.titlePromotions, 29);
        sViewsWithIds.put(R.id.vouchers_list, 30);
        sViewsWithIds.put(R.id.iconCorporate, 31);
        sViewsWithIds.put(R.id.footer_item_1, 32);
        sViewsWithIds.put(R.id.footer_item_2, 33);
    }

    /**
     * Public entry point: mapBindings walks the inflated root once and fills a 34-slot array that
     * the private constructor then unpacks.
     */
    public FragmentPaymentMethodBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 34, sIncludes, sViewsWithIds));
    }
    /**
     * Casts each array slot to the view type the superclass field expects; the order of arguments
     * must match the superclass constructor exactly.
     */
    private FragmentPaymentMethodBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 6 is the number of observable slots this binding registers, one per localFieldId handled
        // in onFieldChange (0 to 5).
        super(bindingComponent, root, 6
            , (android.widget.Button) bindings[13]
            , (android.widget.Button) bindings[9]
            , (android.view.View) bindings[11]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.view.View) bindings[23]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[33]
            , (android.widget.ImageView) bindings[31]
            , (androidx.core.widget.NestedScrollView) bindings[21]
            , (androidx.cardview.widget.CardView) bindings[15]
            , (com.airbnb.lottie.LottieAnimationView) bindings[24]
            , (android.widget.LinearLayout) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (android.widget.LinearLayout) bindings[5]
            , (com.facebook.shimmer.ShimmerFrameLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.Space) bindings[14]
            , (com.google.android.material.tabs.TabLayout) bindings[20]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[25]
            , (androidx.recyclerview.widget.RecyclerView) bindings[30]
            );
        // Clearing each bound view's tag removes the marker mapBindings relied on, leaving the
        // views' tags unused by the binding from here on.
        this.addBusinessButton.setTag(null);
        this.addCardButton.setTag(null);
        this.addCardButtonPlaceholder.setTag(null);
        this.addCompanyParent.setTag(null);
        this.companyName.setTag(null);
        this.layoutCorporate.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView10 = (com.facebook.shimmer.ShimmerFrameLayout) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView3 = (com.facebook.shimmer.ShimmerFrameLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView8 = (android.widget.LinearLayout) bindings[8];
        this.mboundView8.setTag(null);
        // setContainedBinding ties each included binding to this one so rebinds cascade from
        // parent to child.
        this.mboundView81 = (eu.velromex.client.databinding.PaymentMethodItemPlaceholderBinding) bindings[16];
        setContainedBinding(this.mboundView81);
        this.mboundView82 = (eu.velromex.client.databinding.PaymentMethodItemPlaceholderBinding) bindings[17];
        setContainedBinding(this.mboundView82);
        this.mboundView83 = (eu.velromex.client.databinding.PaymentMethodItemPlaceholderBinding) bindings[18];
        setContainedBinding(this.mboundView83);
        this.mboundView84 = (eu.velromex.client.databinding.PaymentMethodItemPlaceholderBinding) bindings[19];
        setContainedBinding(this.mboundView84);
        this.modifyCompanyParent.setTag(null);
        this.paymentMethodsList.setTag(null);
        this.paymentMethodsListParent.setTag(null);
        this.paymentMethodsListPlaceholder.setTag(null);
        this.promotionsListParent.setTag(null);
        this.space.setTag(null);
        // Marks the root as owned by this binding so the binding can be found from the root view
        // again.
        setRootTag(root);
        // listeners
        mCallback27 = new eu.velromex.client.generated.callback.OnClickListener(this, 1);
        // Source id 3; set on addBusinessButton and dispatched to addBusinessBillingDetailsClick.
        mCallback29 = new eu.velromex.client.generated.callback.OnClickListener(this, 3);
        mCallback28 = new eu.velromex.client.generated.callback.OnClickListener(this, 2);
        // Schedules the first full bind; because of bit 0x80 that pass also installs the click
        // listeners and the corporate-layout visibility.
        invalidateAll();
    }

    /**
     * Sets only the full-refresh bit 0x80, yet every mask tested in executeBindings contains 0x80,
     * so one pass recomputes every view.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x80L;
        }
        // The included rows keep their own dirty state, so they must be invalidated separately or
        // they would not rebind.
        mboundView81.invalidateAll();
        mboundView82.invalidateAll();
        mboundView83.invalidateAll();
        mboundView84.invalidateAll();
        requestRebind();
    }

    /**
     * Reports pending work if this binding's own flags are non-zero or any of the four included
     * bindings still has work; checks stop at the first hit.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView81.hasPendingBindings()) {
            return true;
        }
        if (mboundView82.hasPendingBindings()) {
            return true;
        }
        if (mboundView83.hasPendingBindings()) {
            return true;
        }
        if (mboundView84.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Id 28 is the only variable this layout declares; any other id is rejected with false and
     * nothing changes.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (28 == variableId) {
            setViewModel((eu.velromex.client.main.menu.payment.PaymentMethodViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Storing the model before setting 0x40 matters: the next executeBindings pass reads
     * mViewModel once the bit is seen.
     */
    @Override
    public void setViewModel(@Nullable eu.velromex.client.main.menu.payment.PaymentMethodViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x40 appears in every mask, so swapping the model re-reads and re-registers all
            // its observables.
            mDirtyFlags |= 0x40L;
        }
        // Tells observers of this binding that variable 28 changed, then queues the rebind.
        notifyPropertyChanged(28);
        super.requestRebind();
    }

    /**
     * LiveData values are only observed while a lifecycle owner is set, so the owner is forwarded
     * to each included row binding as well.
     */
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mboundView81.setLifecycleOwner(lifecycleOwner);
        mboundView82.setLifecycleOwner(lifecycleOwner);
        mboundView83.setLifecycleOwner(lifecycleOwner);
        mboundView84.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * localFieldId is the slot number passed to updateRegistration or updateLiveDataRegistration
     * in executeBindings; a change in slot N sets that slot's dirty bit, and unknown slots return
     * false so no rebind is requested.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelVouchersAndGiftCardsVisible((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeViewModelShimmerVisible((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelIsBusinessTab((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeViewModelIsCompanyValid((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onChangeViewModelMainViewModelBillingCompany((androidx.lifecycle.MutableLiveData<eu.velromex.library.repository.model.payment.Company>) object, fieldId);
            case 5 :
                return onChangeViewModelIsIndividualTab((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0, the whole-object change, marks the slot dirty; any other fieldId returns
     * false and the change is ignored.
     */
    private boolean onChangeViewModelVouchersAndGiftCardsVisible(androidx.databinding.ObservableBoolean ViewModelVouchersAndGiftCardsVisible, int fieldId) {
        // The same pattern repeats for slots 1 to 5 with bits 0x2, 0x4, 0x8, 0x10 and 0x20.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelShimmerVisible(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelShimmerVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsBusinessTab(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelIsBusinessTab, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsCompanyValid(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelIsCompanyValid, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Watches the billing company LiveData reached through the main view model; its change only
     * affects the company name text (mask 0xd0).
     */
    private boolean onChangeViewModelMainViewModelBillingCompany(androidx.lifecycle.MutableLiveData<eu.velromex.library.repository.model.payment.Company> ViewModelMainViewModelBillingCompany, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsIndividualTab(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelIsIndividualTab, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    /**
     * Runs each pass in a fixed order: snapshot dirty bits, read observables by group, derive
     * combined flags, then write views and finally run the included bindings.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock means a change arriving mid-pass sets fresh bits in
        // mDirtyFlags and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The model is read once into a local so every branch of this pass uses the same instance.
        eu.velromex.client.main.menu.payment.PaymentMethodViewModel viewModel = mViewModel;
        // On a full refresh, one of two branch bits is recorded according to
        // BuildConfigHelper.INSTANCE.isVelroMex(). The corporate layout visibility itself is read
        // directly again under 0x80.
        if ((dirtyFlags & 0x80L) != 0) {
            if (BuildConfigHelper.INSTANCE.isVelroMex()) {
                    dirtyFlags |= 0x80000L;
            }
            else {
                    dirtyFlags |= 0x40000L;
            }
        }
        // Locals default to null, false or 0; a group whose bits are clear leaves its value at
        // that default, which only matters because the view writes below are gated by the same
        // masks.
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelShimmerVisible = null;
        java.lang.Boolean viewModelShimmerVisibleGetValue = null;
        boolean viewModelShimmerVisibleValue = false;
        int viewModelShimmerVisibleViewVisibleViewGone = 0;
        int viewModelShimmerVisibleViewGoneViewVisible = 0;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelIsBusinessTab = null;
        java.lang.Boolean viewModelIsBusinessTabGetValue = null;
        boolean viewModelIsBusinessTabValue = false;
        eu.velromex.client.main.MainViewModel viewModelMainViewModel = null;
        androidx.lifecycle.MutableLiveData<eu.velromex.library.repository.model.payment.Company> viewModelMainViewModelBillingCompany = null;
        eu.velromex.library.repository.model.payment.Company viewModelMainViewModelBillingCompanyGetValue = null;
        java.lang.String viewModelMainViewModelBillingCompanyGetName = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelIsIndividualTab = null;
        java.lang.Boolean viewModelIsIndividualTabGetValue = null;
        boolean viewModelIsIndividualTabValue = false;
        androidx.databinding.ObservableBoolean viewModelVouchersAndGiftCardsVisible = null;
        boolean viewModelVouchersAndGiftCardsVisibleGet = false;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelIsCompanyValid = null;
        java.lang.Boolean viewModelIsCompanyValidGetValue = null;
        boolean viewModelIsCompanyValidValue = false;
        boolean viewModelIsCompanyValidNot = false;
        boolean viewModelIsBusinessTabViewModelIsCompanyValidBooleanFalse = false;
        int viewModelIsBusinessTabViewModelIsCompanyValidViewVisibleViewGone = 0;
        boolean viewModelIsBusinessTabViewModelIsCompanyValidNotBooleanFalse = false;
        boolean viewModelIsIndividualTabViewModelVouchersAndGiftCardsVisibleBooleanFalse = false;
        boolean viewModelIsIndividualTabBooleanTrueViewModelIsCompanyValid = false;
        int viewModelIsIndividualTabBooleanTrueViewModelIsCompanyValidViewVisibleViewGone = 0;
        boolean viewModelShimmerVisibleNot = false;
        boolean promotionsListParentVisible = false;
        int promotionsListParentViewVisibleViewGone = 0;
        boolean addBusinessButtonVisible = false;
        int addBusinessButtonViewVisibleViewGone = 0;

        // 0xff covers all eight source bits, so this block runs whenever any source is dirty.
        if ((dirtyFlags & 0xffL) != 0) {


            // 0xc2 means the shimmer LiveData, the model or a full refresh changed.
            if ((dirtyFlags & 0xc2L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.shimmerVisible
                        viewModelShimmerVisible = viewModel.getShimmerVisible();
                    }
                    // Re-registers slot 1 with the current LiveData so onFieldChange hears later
                    // shimmer updates; a replaced model therefore gets its new LiveData observed.
                    updateLiveDataRegistration(1, viewModelShimmerVisible);


                    if (viewModelShimmerVisible != null) {
                        // read viewModel.shimmerVisible.getValue()
                        viewModelShimmerVisibleGetValue = viewModelShimmerVisible.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.shimmerVisible.getValue())
                    viewModelShimmerVisibleValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelShimmerVisibleGetValue);
                // Branch bits above 0xff exist only in the local copy and record which side of a
                // condition was taken, letting later steps decide which further values to read.
                if((dirtyFlags & 0xc2L) != 0) {
                    if(viewModelShimmerVisibleValue) {
                            dirtyFlags |= 0x800200L;
                    }
                    else {
                            dirtyFlags |= 0x400100L;
                    }
                }
                    // read viewModel.shimmerVisible ? View.VISIBLE : View.GONE
                    viewModelShimmerVisibleViewVisibleViewGone = ((viewModelShimmerVisibleValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                    // read viewModel.shimmerVisible ? View.GONE : View.VISIBLE
                    viewModelShimmerVisibleViewGoneViewVisible = ((viewModelShimmerVisibleValue) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }

            // 0xce also includes isCompanyValid and shimmer because the add-business visibility
            // derived from this tab value depends on both.
            if ((dirtyFlags & 0xceL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isBusinessTab
                        viewModelIsBusinessTab = viewModel.isBusinessTab();
                    }
                    updateLiveDataRegistration(2, viewModelIsBusinessTab);


                    if (viewModelIsBusinessTab != null) {
                        // read viewModel.isBusinessTab.getValue()
                        viewModelIsBusinessTabGetValue = viewModelIsBusinessTab.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isBusinessTab.getValue())
                    viewModelIsBusinessTabValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsBusinessTabGetValue);
                // 0x2000 (business tab true) under mask 0xcc later forces isCompanyValid to be
                // read for the modify-company visibility.
                if((dirtyFlags & 0xccL) != 0) {
                    if(viewModelIsBusinessTabValue) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                }
                // 0x20000 (business tab true) under mask 0xce also forces isCompanyValid to be
                // read and its negation computed for the add-business button.
                if((dirtyFlags & 0xceL) != 0) {
                    if(viewModelIsBusinessTabValue) {
                            dirtyFlags |= 0x20000L;
                    }
                    else {
                            dirtyFlags |= 0x10000L;
                    }
                }
            }

            // 0xd0 reacts to the billing company, the model or a full refresh; each hop in model,
            // main model, LiveData and value is null-checked, so any missing link leaves the name
            // null.
            if ((dirtyFlags & 0xd0L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.mainViewModel
                        viewModelMainViewModel = viewModel.getMainViewModel();
                    }


                    if (viewModelMainViewModel != null) {
                        // read viewModel.mainViewModel.billingCompany
                        viewModelMainViewModelBillingCompany = viewModelMainViewModel.getBillingCompany();
                    }
                    // Slot 4 observes the billing company LiveData, not the company object, so
                    // replacing the value triggers onFieldChange but mutating the company in place
                    // would not.
                    updateLiveDataRegistration(4, viewModelMainViewModelBillingCompany);


                    if (viewModelMainViewModelBillingCompany != null) {
                        // read viewModel.mainViewModel.billingCompany.getValue()
                        viewModelMainViewModelBillingCompanyGetValue = viewModelMainViewModelBillingCompany.getValue();
                    }


                    // With no company the name stays null and companyName is given null text
                    // below.
                    if (viewModelMainViewModelBillingCompanyGetValue != null) {
                        // read viewModel.mainViewModel.billingCompany.getValue().name
                        viewModelMainViewModelBillingCompanyGetName = viewModelMainViewModelBillingCompanyGetValue.getName();
                    }
            }

            // 0xeb joins isIndividualTab with every source whose derived value it gates: vouchers,
            // shimmer and company validity.
            if ((dirtyFlags & 0xebL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isIndividualTab
                        viewModelIsIndividualTab = viewModel.isIndividualTab();
                    }
                    updateLiveDataRegistration(5, viewModelIsIndividualTab);


                    if (viewModelIsIndividualTab != null) {
                        // read viewModel.isIndividualTab.getValue()
                        viewModelIsIndividualTabGetValue = viewModelIsIndividualTab.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isIndividualTab.getValue())
                    viewModelIsIndividualTabValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsIndividualTabGetValue);
                // 0x2000000 (individual tab true) is what later causes vouchersAndGiftCardsVisible
                // to be read; on other tabs it stays false unread.
                if((dirtyFlags & 0xe3L) != 0) {
                    if(viewModelIsIndividualTabValue) {
                            dirtyFlags |= 0x2000000L;
                    }
                    else {
                            dirtyFlags |= 0x1000000L;
                    }
                }
                // 0x100000000 (individual tab false) requests isCompanyValid for the
                // payment-methods-list visibility, since when the tab is individual the result is
                // true without it.
                if((dirtyFlags & 0xe8L) != 0) {
                    if(viewModelIsIndividualTabValue) {
                            dirtyFlags |= 0x200000000L;
                    }
                    else {
                            dirtyFlags |= 0x100000000L;
                    }
                }
            }
        }
        // Reached only when the individual tab is true; registration slot 0 is an
        // ObservableBoolean, so it uses updateRegistration rather than the LiveData variant.
        if ((dirtyFlags & 0x2000000L) != 0) {

                if (viewModel != null) {
                    // read viewModel.vouchersAndGiftCardsVisible
                    viewModelVouchersAndGiftCardsVisible = viewModel.getVouchersAndGiftCardsVisible();
                }
                // Slot 0 is only re-registered on passes where this branch runs, that is when the
                // individual tab is true.
                updateRegistration(0, viewModelVouchersAndGiftCardsVisible);


                if (viewModelVouchersAndGiftCardsVisible != null) {
                    // read viewModel.vouchersAndGiftCardsVisible.get()
                    viewModelVouchersAndGiftCardsVisibleGet = viewModelVouchersAndGiftCardsVisible.get();
                }
        }
        // isCompanyValid is read when the business tab is true (0x2000 or 0x20000) or the
        // individual tab is false (0x100000000); for example individual true and business false
        // skips it and the value stays false.
        if ((dirtyFlags & 0x100022000L) != 0) {

                if (viewModel != null) {
                    // read viewModel.isCompanyValid
                    viewModelIsCompanyValid = viewModel.isCompanyValid();
                }
                updateLiveDataRegistration(3, viewModelIsCompanyValid);


                if (viewModelIsCompanyValid != null) {
                    // read viewModel.isCompanyValid.getValue()
                    viewModelIsCompanyValidGetValue = viewModelIsCompanyValid.getValue();
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isCompanyValid.getValue())
                viewModelIsCompanyValidValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsCompanyValidGetValue);
            // The negation is only needed for the add-business decision, which bit 0x20000 marks.
            if((dirtyFlags & 0x20000L) != 0) {
                    // read (!viewModel.isCompanyValid)
                    viewModelIsCompanyValidNot = (!viewModelIsCompanyValidValue);
            }
        }

        // modifyCompanyParent shows only for business tab and valid company; for example business
        // true, valid false gives GONE, business false gives GONE regardless.
        if ((dirtyFlags & 0xccL) != 0) {

                // read viewModel.isBusinessTab ? viewModel.isCompanyValid : false
                viewModelIsBusinessTabViewModelIsCompanyValidBooleanFalse = ((viewModelIsBusinessTabValue) ? (viewModelIsCompanyValidValue) : (false));
            if(viewModelIsBusinessTabViewModelIsCompanyValidBooleanFalse) {
                    dirtyFlags |= 0x200000L;
            }
            else {
                    dirtyFlags |= 0x100000L;
            }
                viewModelIsBusinessTabViewModelIsCompanyValidViewVisibleViewGone = ((viewModelIsBusinessTabViewModelIsCompanyValidBooleanFalse) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Business tab with an invalid company is the first half of the add-business condition;
        // bit 0x8000000 later requests the shimmer negation.
        if ((dirtyFlags & 0xceL) != 0) {

                // read viewModel.isBusinessTab ? !viewModel.isCompanyValid : false
                viewModelIsBusinessTabViewModelIsCompanyValidNotBooleanFalse = ((viewModelIsBusinessTabValue) ? (viewModelIsCompanyValidNot) : (false));
            if(viewModelIsBusinessTabViewModelIsCompanyValidNotBooleanFalse) {
                    dirtyFlags |= 0x8000000L;
            }
            else {
                    dirtyFlags |= 0x4000000L;
            }
        }
        // Individual tab with vouchers visible is the first half of the promotions condition; bit
        // 0x800 later requests the shimmer negation.
        if ((dirtyFlags & 0xe3L) != 0) {

                // read viewModel.isIndividualTab ? viewModel.vouchersAndGiftCardsVisible : false
                viewModelIsIndividualTabViewModelVouchersAndGiftCardsVisibleBooleanFalse = ((viewModelIsIndividualTabValue) ? (viewModelVouchersAndGiftCardsVisibleGet) : (false));
            if(viewModelIsIndividualTabViewModelVouchersAndGiftCardsVisibleBooleanFalse) {
                    dirtyFlags |= 0x800L;
            }
            else {
                    dirtyFlags |= 0x400L;
            }
        }
        // The payment methods list is always visible on the individual tab and otherwise only with
        // a valid company; for example individual false, valid false gives GONE.
        if ((dirtyFlags & 0xe8L) != 0) {

                // read viewModel.isIndividualTab ? true : viewModel.isCompanyValid
                viewModelIsIndividualTabBooleanTrueViewModelIsCompanyValid = ((viewModelIsIndividualTabValue) ? (true) : (viewModelIsCompanyValidValue));
            if(viewModelIsIndividualTabBooleanTrueViewModelIsCompanyValid) {
                    dirtyFlags |= 0x80000000L;
            }
            else {
                    dirtyFlags |= 0x40000000L;
            }
                viewModelIsIndividualTabBooleanTrueViewModelIsCompanyValidViewVisibleViewGone = ((viewModelIsIndividualTabBooleanTrueViewModelIsCompanyValid) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // The shimmer value is fetched again here because 0x800 or 0x8000000 can be set on a pass
        // whose bits did not include 0xc2.
        if ((dirtyFlags & 0x8000800L) != 0) {

                if (viewModel != null) {
                    // read viewModel.shimmerVisible
                    viewModelShimmerVisible = viewModel.getShimmerVisible();
                }
                updateLiveDataRegistration(1, viewModelShimmerVisible);


                if (viewModelShimmerVisible != null) {
                    // read viewModel.shimmerVisible.getValue()
                    viewModelShimmerVisibleGetValue = viewModelShimmerVisible.getValue();
                }


                // safeUnbox turns a null Boolean into false, so an unset or missing shimmer
                // LiveData counts as not loading.
                viewModelShimmerVisibleValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelShimmerVisibleGetValue);
            if((dirtyFlags & 0xc2L) != 0) {
                if(viewModelShimmerVisibleValue) {
                        dirtyFlags |= 0x800200L;
                }
                else {
                        dirtyFlags |= 0x400100L;
                }
            }
                // read (!viewModel.shimmerVisible)
                viewModelShimmerVisibleNot = (!viewModelShimmerVisibleValue);
        }
        // Combines individual tab, vouchers and shimmer; for example individual true, vouchers
        // true, shimmer false gives VISIBLE, and shimmer true gives GONE.
        if ((dirtyFlags & 0xe3L) != 0) {

                // promotions are shown on the individual tab when vouchers are available and loading is done
                promotionsListParentVisible = ((viewModelIsIndividualTabViewModelVouchersAndGiftCardsVisibleBooleanFalse) ? (viewModelShimmerVisibleNot) : (false));
            if(promotionsListParentVisible) {
                    dirtyFlags |= 0x8000L;
            }
            else {
                    dirtyFlags |= 0x4000L;
            }
                promotionsListParentViewVisibleViewGone = ((promotionsListParentVisible) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Example: business true, company valid false, shimmer false makes the button, its parent
        // and the spacer VISIBLE; if shimmer is true they are GONE.
        if ((dirtyFlags & 0xceL) != 0) {

                // adding a company is offered on the business tab without a valid company once loading is done
                addBusinessButtonVisible = ((viewModelIsBusinessTabViewModelIsCompanyValidNotBooleanFalse) ? (viewModelShimmerVisibleNot) : (false));
            if(addBusinessButtonVisible) {
                    dirtyFlags |= 0x20000000L;
            }
            else {
                    dirtyFlags |= 0x10000000L;
            }
                addBusinessButtonViewVisibleViewGone = ((addBusinessButtonVisible) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }

        // Click listeners and the corporate layout are only written on a full refresh, since
        // neither depends on a view model observable.
        if ((dirtyFlags & 0x80L) != 0) {

            this.addBusinessButton.setOnClickListener(mCallback29);
            this.addCardButton.setOnClickListener(mCallback28);
            // The corporate layout is VISIBLE only when BuildConfigHelper reports true, and GONE
            // otherwise.
            this.layoutCorporate.setVisibility(((BuildConfigHelper.INSTANCE.isVelroMex()) ? (android.view.View.VISIBLE) : (android.view.View.GONE)));
            this.modifyCompanyParent.setOnClickListener(mCallback27);
        }
        // While shimmer is true the real controls (add card button, company name, payment list)
        // are GONE and the placeholder and shimmer layouts are shown; when false the roles swap.
        if ((dirtyFlags & 0xc2L) != 0) {

            this.addCardButton.setVisibility(viewModelShimmerVisibleViewGoneViewVisible);
            this.addCardButtonPlaceholder.setVisibility(viewModelShimmerVisibleViewVisibleViewGone);
            this.companyName.setVisibility(viewModelShimmerVisibleViewGoneViewVisible);
            // The raw shimmer flag goes to UiUtils.setShimmerVisibility for the three shimmer
            // containers instead of a precomputed View constant.
            UiUtils.setShimmerVisibility(this.mboundView10, viewModelShimmerVisibleValue);
            UiUtils.setShimmerVisibility(this.mboundView3, viewModelShimmerVisibleValue);
            this.paymentMethodsList.setVisibility(viewModelShimmerVisibleViewGoneViewVisible);
            UiUtils.setShimmerVisibility(this.paymentMethodsListPlaceholder, viewModelShimmerVisibleValue);
        }
        // companyName gets its text only when the billing company, the model or a full refresh
        // changed.
        if ((dirtyFlags & 0xd0L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.companyName, viewModelMainViewModelBillingCompanyGetName);
        }
        // The payment list parent follows the individual-or-valid-company result computed under
        // mask 0xe8.
        if ((dirtyFlags & 0xe8L) != 0) {

            this.paymentMethodsListParent.setVisibility(viewModelIsIndividualTabBooleanTrueViewModelIsCompanyValidViewVisibleViewGone);
        }
        if ((dirtyFlags & 0xe3L) != 0) {

            this.promotionsListParent.setVisibility(promotionsListParentViewVisibleViewGone);
        }
        // The add-business button, its parent container and the spacer always share one visibility
        // value.
        if ((dirtyFlags & 0xceL) != 0) {

            this.addBusinessButton.setVisibility(addBusinessButtonViewVisibleViewGone);
            this.addCompanyParent.setVisibility(addBusinessButtonViewVisibleViewGone);
            this.space.setVisibility(addBusinessButtonViewVisibleViewGone);
        }
        // modifyCompanyParent uses the business-and-valid result, so it and the add-business group
        // are never both VISIBLE, since one needs a valid company and the other an invalid one.
        if ((dirtyFlags & 0xccL) != 0) {

            this.modifyCompanyParent.setVisibility(viewModelIsBusinessTabViewModelIsCompanyValidViewVisibleViewGone);
        }
        // Included row bindings run last, after this binding has finished writing its own views.
        executeBindingsOn(mboundView81);
        executeBindingsOn(mboundView82);
        executeBindingsOn(mboundView83);
        executeBindingsOn(mboundView84);
    }
    /**
     * Dispatches a click by the source id given to each OnClickListener in the constructor; the
     * model is read once so a concurrent setViewModel cannot change it between check and call.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        eu.velromex.client.main.menu.payment.PaymentMethodViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // Ids map as 1 to company edit, 2 to add card and 3 to add business billing details; any
        // other id does nothing.
        switch(sourceId) {
            case 1: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                // With no view model set, the click is dropped silently.
                if (viewModelJavaLangObjectNull) {




                    viewModel.onCompanyEditClick();
                }
                break;
            }
            // Id 3 comes from addBusinessButton, set under bit 0x80.
            case 3: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.addBusinessBillingDetailsClick();
                }
                break;
            }
            // Id 2 comes from addCardButton, which is only VISIBLE while shimmer is false.
            case 2: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.addCardButtonClicked();
                }
                break;
            }
        }
    }
}
