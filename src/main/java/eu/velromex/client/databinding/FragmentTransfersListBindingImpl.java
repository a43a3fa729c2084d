/*
 * Binds the transfers list screen to a TransfersListViewModel. It maps the inflated view tree into
 * fields and observes five LiveData values of the view model, turning them into view visibilities,
 * an empty-list message and one click action. A LiveData change reaches onFieldChange, which sets
 * a bit in mDirtyFlags. requestRebind then leads to executeBindings, which takes and clears the
 * bits, recomputes only the values whose bits are set and writes them to the views. The four
 * included placeholder bindings share this binding's invalidation, pending check, lifecycle owner
 * and execution.
 */
package eu.velromex.client.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import eu.velromex.client.R;

public class FragmentTransfersListBindingImpl extends FragmentTransfersListBinding implements eu.velromex.client.generated.callback.OnClickListener.Listener {

    /**
     * Slot 5 of the 14-slot mapping is a LinearLayout holding four copies of the placeholder
     * layout, whose bindings mapBindings places in slots 8 to 11.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(14);
        sIncludes.setIncludes(5, 
            new String[] {"transfer_list_item_placeholder", "transfer_list_item_placeholder", "transfer_list_item_placeholder", "transfer_list_item_placeholder"},
            new int[] {8, 9, 10, 11},
            new int[] {eu.velromex.client.R.layout.transfer_list_item_placeholder, eu.velromex.client.R.layout.transfer_list_item_placeholder,
                eu.velromex.client.R.layout.transfer_list_item_placeholder,
                eu.velromex.client.R.layout.transfer_list_item_placeholder});
        // The tab layout and category header carry only an id, so they are found by id and stored
        // in slots 12 and 13.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(eu.velromex.client.R.id.tabLayout, 12);
        sViewsWithIds.put(eu.velromex.client.R.id.transferCategory, 13);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView5;
    @NonNull
    private final eu.velromex.client.databinding.TransferListItemPlaceholderBinding mboundView51;
    @NonNull
    private final eu.velromex.client.databinding.TransferListItemPlaceholderBinding mboundView52;
    @NonNull
    private final eu.velromex.client.databinding.TransferListItemPlaceholderBinding mboundView53;
    @NonNull
    private final eu.velromex.client.databinding.TransferListItemPlaceholderBinding mboundView54;
    @NonNull
    private final android.widget.TextView mboundView7;
    /**
     * A single listener that routes clicks back to _internalCallbackOnClick with source id 1; it
     * is attached to the chip only during a full rebind.
     */
    @NonNull
    private final android.view.View.OnClickListener mCallback44;

    // Bits 0x1-0x10 track the view model's LiveData fields, 0x20 the view model itself, 0x40 a full rebind
    private long mDirtyFlags = -1L;

    public FragmentTransfersListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Maps the view tree into a 14-slot array, then the private constructor picks each view
        // out of it by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private FragmentTransfersListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 is the number of observable slots this binding can register, matching localFieldId
        // 0 to 4 in onFieldChange.
        super(bindingComponent, root, 5
            , (com.google.android.material.chip.Chip) bindings[2]
            , (com.google.android.material.chip.ChipGroup) bindings[1]
            , (eu.velromex.library.widget.FullPageError) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (com.facebook.shimmer.ShimmerFrameLayout) bindings[4]
            , (com.google.android.material.tabs.TabLayout) bindings[12]
            , (eu.velromex.library.widget.CategoryHeaderView) bindings[13]
            );
        // Each bound view's tag is cleared once the view has been taken from the mapping array.
        this.chip.setTag(null);
        this.deleteFilters.setTag(null);
        this.errorLayout.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView5 = (android.widget.LinearLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView51 = (eu.velromex.client.databinding.TransferListItemPlaceholderBinding) bindings[8];
        // setContainedBinding links each placeholder binding to this one as its child.
        setContainedBinding(this.mboundView51);
        this.mboundView52 = (eu.velromex.client.databinding.TransferListItemPlaceholderBinding) bindings[9];
        setContainedBinding(this.mboundView52);
        this.mboundView53 = (eu.velromex.client.databinding.TransferListItemPlaceholderBinding) bindings[10];
        setContainedBinding(this.mboundView53);
        this.mboundView54 = (eu.velromex.client.databinding.TransferListItemPlaceholderBinding) bindings[11];
        setContainedBinding(this.mboundView54);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.recyclerView.setTag(null);
        this.shimmerContainer.setTag(null);
        setRootTag(root);
        // listeners
        mCallback44 = new eu.velromex.client.generated.callback.OnClickListener(this, 1);
        // Every bit starts set, so the first executeBindings writes all views and attaches the
        // click listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than OR-ing is enough, because every top-level mask tested in
                // executeBindings includes 0x40.
                mDirtyFlags = 0x40L;
        }
        // The placeholders are invalidated too, since executeBindings ends by running their
        // bindings.
        mboundView51.invalidateAll();
        mboundView52.invalidateAll();
        mboundView53.invalidateAll();
        mboundView54.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // An unprocessed bit here, or in any included binding, means a rebind is still due.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView51.hasPendingBindings()) {
            return true;
        }
        if (mboundView52.hasPendingBindings()) {
            return true;
        }
        if (mboundView53.hasPendingBindings()) {
            return true;
        }
        if (mboundView54.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 28 is the same id that setViewModel passes to notifyPropertyChanged. Any other id is
        // refused and the method returns false.
        if (28 == variableId) {
            setViewModel((eu.velromex.client.main.transfer.list.TransfersListViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable eu.velromex.client.main.transfer.list.TransfersListViewModel ViewModel) {
        // The field is replaced before bit 0x20 is set, so the next executeBindings re-reads every
        // LiveData from the new view model and re-registers each slot to it.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Forwarded to the four placeholders so that their observers follow the same owner.
        super.setLifecycleOwner(lifecycleOwner);
        mboundView51.setLifecycleOwner(lifecycleOwner);
        mboundView52.setLifecycleOwner(lifecycleOwner);
        mboundView53.setLifecycleOwner(lifecycleOwner);
        mboundView54.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration in executeBindings: 0
        // fullPageError, 1 selectedTab, 2 emptyLoadedPage, 3 shimmerVisible, 4 filters. An unknown
        // slot marks nothing and returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelFullPageError((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelTransferViewModelSelectedTab((androidx.lifecycle.MutableLiveData<eu.velromex.client.main.transfer.list.TransferTab>) object, fieldId);
            case 2 :
                return onChangeViewModelEmptyLoadedPage((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeViewModelShimmerVisible((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onChangeViewModelFilters((androidx.lifecycle.LiveData<java.util.Map<eu.velromex.library.repository.model.filters.FilterOption, java.util.Set<eu.velromex.library.repository.model.filters.FilterItem>>>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelFullPageError(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelFullPageError, int fieldId) {
        // Only fieldId 0 counts as a change. It sets 0x1, which drives the error layout's
        // visibility and the list's visibility.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTransferViewModelSelectedTab(androidx.lifecycle.MutableLiveData<eu.velromex.client.main.transfer.list.TransferTab> ViewModelTransferViewModelSelectedTab, int fieldId) {
        // Sets 0x2, which makes executeBindings recompute the empty-list message text.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelEmptyLoadedPage(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelEmptyLoadedPage, int fieldId) {
        // Sets 0x4, which makes executeBindings recompute whether the empty-list message is shown.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelShimmerVisible(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelShimmerVisible, int fieldId) {
        // Sets 0x8, which drives both the shimmer and the list visibility.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelFilters(androidx.lifecycle.LiveData<java.util.Map<eu.velromex.library.repository.model.filters.FilterOption, java.util.Set<eu.velromex.library.repository.model.filters.FilterItem>>> ViewModelFilters, int fieldId) {
        // Sets 0x10, which drives the visibility of the filter chip group.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The bits are copied and cleared under the lock, so a change that arrives while views
            // are being written sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelTransferViewModelSelectedTabActiveJavaLangObjectNullViewModelTransferViewModelSelectedTabCompletedJavaLangObjectNullViewModelTransferViewModelSelectedTabCanceledJavaLangObjectViewModelTransferViewModelSelectedTabActiveViewAndroidResourcesGetStringRStringTransferNoActiveTransfers = null;
        java.util.Map viewModelFiltersJavaUtilMapViewModelFilters = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelShimmerVisible = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelFullPageError = null;
        java.lang.Boolean viewModelFullPageErrorGetValue = null;
        java.lang.Boolean viewModelEmptyLoadedPageGetValue = null;
        java.lang.Boolean viewModelShimmerVisibleGetValue = null;
        boolean viewModelEmptyLoadedPage = false;
        int viewModelEmptyLoadedPageViewGONEViewVISIBLE = 0;
        boolean viewModelFullPageError1 = false;
        boolean viewModelShimmerVisible1 = false;
        boolean viewModelShimmerVisible3 = false;
        int viewModelFiltersViewGONEViewVISIBLE = 0;
        androidx.lifecycle.LiveData<java.util.Map<eu.velromex.library.repository.model.filters.FilterOption, java.util.Set<eu.velromex.library.repository.model.filters.FilterItem>>> viewModelFilters = null;
        int viewModelFullPageErrorViewVISIBLEViewGONE = 0;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelEmptyLoadedPage1 = null;
        androidx.lifecycle.MutableLiveData<eu.velromex.client.main.transfer.list.TransferTab> viewModelTransferViewModelSelectedTab = null;
        eu.velromex.client.main.transfer.list.TransferTab viewModelTransferViewModelSelectedTabGetValue = null;
        boolean viewModelTransferViewModelSelectedTabActive = false;
        eu.velromex.client.main.transfer.TransferViewModel viewModelTransferViewModel = null;
        // The view model is read once into a local. With a null view model every LiveData stays
        // null and safeUnbox turns each Boolean into false, so the error and empty message end
        // GONE while the list and the filter group end VISIBLE.
        eu.velromex.client.main.transfer.list.TransfersListViewModel viewModel = mViewModel;

        // 0x7f covers the five LiveData bits, the view model bit and the full-rebind bit. Bits
        // above 0x40 are set only on this local copy, to record which branch each condition took.
        if ((dirtyFlags & 0x7fL) != 0) {


            // Runs when fullPageError, the view model or a full rebind is marked.
            if ((dirtyFlags & 0x61L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.fullPageError
                        viewModelFullPageError = viewModel.getFullPageError();
                    }
                    // Registering the LiveData in slot 0 makes its later changes arrive at
                    // onFieldChange as localFieldId 0.
                    updateLiveDataRegistration(0, viewModelFullPageError);


                    if (viewModelFullPageError != null) {
                        // read viewModel.fullPageError.getValue()
                        viewModelFullPageErrorGetValue = viewModelFullPageError.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.fullPageError.getValue())
                    viewModelFullPageError1 = androidx.databinding.ViewDataBinding.safeUnbox(viewModelFullPageErrorGetValue);
                // Records the branch taken: 0x4000 when the error is shown, 0x2000 when it is not.
                if((dirtyFlags & 0x61L) != 0) {
                    if(viewModelFullPageError1) {
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x2000L;
                    }
                }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.fullPageError.getValue()) ? View.VISIBLE : View.GONE
                    viewModelFullPageErrorViewVISIBLEViewGONE = ((viewModelFullPageError1) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // A selected tab that is TransferTab.Active gives the no-active-transfers string. Any
            // other tab, or a null value, fails instanceof and gives the no-history string.
            if ((dirtyFlags & 0x62L) != 0) {


                if (viewModel != null) {
                    // read viewModel.transferViewModel
                    viewModelTransferViewModel = viewModel.getTransferViewModel();
                }


                if (viewModelTransferViewModel != null) {
                    // read viewModel.transferViewModel.selectedTab
                    viewModelTransferViewModelSelectedTab = viewModelTransferViewModel.getSelectedTab();
                }
                // Slot 1 observes the selectedTab nested in the transfer view model. If either the
                // view model or its transferViewModel is null, the slot gets null.
                updateLiveDataRegistration(1, viewModelTransferViewModelSelectedTab);


                if (viewModelTransferViewModelSelectedTab != null) {
                    // read viewModel.transferViewModel.selectedTab.getValue()
                    viewModelTransferViewModelSelectedTabGetValue = viewModelTransferViewModelSelectedTab.getValue();
                }

                // read viewModel.transferViewModel.selectedTab.getValue() is eu.velromex.client.main.transfer.list.TransferTab.Active
                viewModelTransferViewModelSelectedTabActive = (viewModelTransferViewModelSelectedTabGetValue instanceof eu.velromex.client.main.transfer.list.TransferTab.Active);
            if((dirtyFlags & 0x62L) != 0) {
                if(viewModelTransferViewModelSelectedTabActive) {
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                }
            }


                // read viewModel.transferViewModel.selectedTab.getValue() is eu.velromex.client.main.transfer.list.TransferTab.Active ? @string/transfer_no_active_transfers : @string/transfer_no_history_transfers
                viewModelTransferViewModelSelectedTabActiveJavaLangObjectNullViewModelTransferViewModelSelectedTabCompletedJavaLangObjectNullViewModelTransferViewModelSelectedTabCanceledJavaLangObjectViewModelTransferViewModelSelectedTabActiveViewAndroidResourcesGetStringRStringTransferNoActiveTransfers = ((viewModelTransferViewModelSelectedTabActive) ? (mboundView7.getResources().getString(R.string.transfer_no_active_transfers)) : (mboundView7.getResources().getString(R.string.transfer_no_history_transfers)));
            }
            // emptyLoadedPage true shows the message TextView; false or null hides it.
            if ((dirtyFlags & 0x64L) != 0) {


                if (viewModel != null) {
                    // read viewModel.emptyLoadedPage
                    viewModelEmptyLoadedPage1 = viewModel.getEmptyLoadedPage();
                }
                updateLiveDataRegistration(2, viewModelEmptyLoadedPage1);


                if (viewModelEmptyLoadedPage1 != null) {
                    // read viewModel.emptyLoadedPage.getValue()
                    viewModelEmptyLoadedPageGetValue = viewModelEmptyLoadedPage1.getValue();
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.emptyLoadedPage.getValue())
                viewModelEmptyLoadedPage = androidx.databinding.ViewDataBinding.safeUnbox(viewModelEmptyLoadedPageGetValue);
            if((dirtyFlags & 0x64L) != 0) {
                if(viewModelEmptyLoadedPage) {
                        dirtyFlags |= 0x40000L;
                }
                else {
                        dirtyFlags |= 0x20000L;
                }
            }


                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.emptyLoadedPage.getValue()) ? View.VISIBLE : View.GONE
                viewModelEmptyLoadedPageViewGONEViewVISIBLE = ((viewModelEmptyLoadedPage) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // 0x69 joins shimmerVisible and fullPageError, because the list visibility computed
            // further down depends on both.
            if ((dirtyFlags & 0x69L) != 0) {


                if (viewModel != null) {
                    // read viewModel.shimmerVisible
                    viewModelShimmerVisible = viewModel.getShimmerVisible();
                }
                updateLiveDataRegistration(3, viewModelShimmerVisible);


                if (viewModelShimmerVisible != null) {
                    // read viewModel.shimmerVisible.getValue()
                    viewModelShimmerVisibleGetValue = viewModelShimmerVisible.getValue();
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.shimmerVisible.getValue())
                viewModelShimmerVisible1 = androidx.databinding.ViewDataBinding.safeUnbox(viewModelShimmerVisibleGetValue);
                // read !androidx.databinding.ViewDataBinding.safeUnbox(viewModel.shimmerVisible.getValue())
                viewModelShimmerVisible3 = !viewModelShimmerVisible1;
            // 0x400 marks the shimmer as hidden, the only case in which the full page error is
            // read again for the list.
            if((dirtyFlags & 0x69L) != 0) {
                if(viewModelShimmerVisible3) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }
            }
            // An empty filters map hides the filter chip group and a non-empty one shows it. A
            // null map leaves isEmpty false, so the group is shown.
            if ((dirtyFlags & 0x70L) != 0) {


                if (viewModel != null) {
                    // read viewModel.filters
                    viewModelFilters = viewModel.getFilters();
                }
                updateLiveDataRegistration(4, viewModelFilters);


                if (viewModelFilters != null) {
                    // read viewModel.filters.getValue()
                    viewModelFiltersJavaUtilMapViewModelFilters = viewModelFilters.getValue();
                }


                boolean viewModelFiltersJavaUtilMapViewModelFiltersIsEmpty = false;
                if (viewModelFiltersJavaUtilMapViewModelFilters != null) {
                    // read viewModel.filters.getValue().isEmpty()
                    viewModelFiltersJavaUtilMapViewModelFiltersIsEmpty = viewModelFiltersJavaUtilMapViewModelFilters.isEmpty();
                }
            if((dirtyFlags & 0x70L) != 0) {
                if(viewModelFiltersJavaUtilMapViewModelFiltersIsEmpty) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }


                // read viewModel.filters.getValue().isEmpty() ? View.GONE : View.VISIBLE
                viewModelFiltersViewGONEViewVISIBLE = ((viewModelFiltersJavaUtilMapViewModelFiltersIsEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
        }

        boolean viewModelFullPageError2 = false;
        boolean viewModelShimmerVisible2 = false;
        int viewModelShimmerVisibleViewGONEViewVISIBLE1 = 0;
        // Runs when the shimmer is hidden, even if only the shimmer bit changed and the 0x61 block
        // was skipped, so the error flag used for the list is fresh.
        if ((dirtyFlags & 0x400L) != 0) {


                if (viewModel != null) {
                    // read viewModel.fullPageError
                    viewModelFullPageError = viewModel.getFullPageError();
                }
                updateLiveDataRegistration(0, viewModelFullPageError);


                if (viewModelFullPageError != null) {
                    // read viewModel.fullPageError.getValue()
                    viewModelFullPageErrorGetValue = viewModelFullPageError.getValue();
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.fullPageError.getValue())
                viewModelFullPageError1 = androidx.databinding.ViewDataBinding.safeUnbox(viewModelFullPageErrorGetValue);
            if((dirtyFlags & 0x61L) != 0) {
                if(viewModelFullPageError1) {
                        dirtyFlags |= 0x4000L;
                }
                else {
                        dirtyFlags |= 0x2000L;
                }
            }


                // read !androidx.databinding.ViewDataBinding.safeUnbox(viewModel.fullPageError.getValue())
                viewModelFullPageError2 = !viewModelFullPageError1;
        }
        // Example: shimmer hidden with no error gives true and a VISIBLE list. A shown shimmer or
        // a present error gives false and a GONE list.
        if((dirtyFlags & 0x69L) != 0) {


                // the list shows only while the shimmer is hidden and there is no full page error
                viewModelShimmerVisible2 = ((viewModelShimmerVisible3) ? (viewModelFullPageError2) : (false));
            if((dirtyFlags & 0x69L) != 0) {
                if(viewModelShimmerVisible2) {
                        dirtyFlags |= 0x10000L;
                }
                else {
                        dirtyFlags |= 0x8000L;
                }
            }


                viewModelShimmerVisibleViewGONEViewVISIBLE1 = ((viewModelShimmerVisible2) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // The click listener depends on no view model value, so it is attached only on a full
        // rebind.
        if ((dirtyFlags & 0x40L) != 0) {

            this.chip.setOnClickListener(mCallback44);
        }
        // Each view is written only when a bit its value depends on is set.
        if ((dirtyFlags & 0x70L) != 0) {

            this.deleteFilters.setVisibility(viewModelFiltersViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            this.errorLayout.setVisibility(viewModelFullPageErrorViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x64L) != 0) {

            this.mboundView7.setVisibility(viewModelEmptyLoadedPageViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x62L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView7, viewModelTransferViewModelSelectedTabActiveJavaLangObjectNullViewModelTransferViewModelSelectedTabCompletedJavaLangObjectNullViewModelTransferViewModelSelectedTabCanceledJavaLangObjectViewModelTransferViewModelSelectedTabActiveViewAndroidResourcesGetStringRStringTransferNoActiveTransfers);
        }
        if ((dirtyFlags & 0x69L) != 0) {

            this.recyclerView.setVisibility(viewModelShimmerVisibleViewGONEViewVISIBLE1);
        }
        // 0x68 leaves out the error bit, because the shimmer depends on shimmerVisible alone,
        // unlike the list at 0x69.
        if ((dirtyFlags & 0x68L) != 0) {

            eu.velromex.library.utils.UiUtils.setShimmerVisibility(this.shimmerContainer, viewModelShimmerVisible1);
        }
        // The four placeholders are bound after this binding's own views.
        executeBindingsOn(mboundView51);
        executeBindingsOn(mboundView52);
        executeBindingsOn(mboundView53);
        executeBindingsOn(mboundView54);
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        eu.velromex.client.main.transfer.list.TransfersListViewModel viewModel = mViewModel;
        // A click with no view model is ignored. sourceId is not checked, since this binding
        // creates only one callback.
        boolean viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {




            viewModel.deleteFiltersAction();
        }
    }
}
