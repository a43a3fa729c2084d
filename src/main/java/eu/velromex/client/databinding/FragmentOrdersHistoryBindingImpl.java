/*
 * Binds the orders-history layout to an OrdersHistoryViewModel by observing one StateFlow of
 * paging state. From that state it drives the visibility of the list, the shimmer, the error page
 * and the empty-state text. The constructor maps a 20-slot view array that includes eleven
 * placeholder row bindings. setViewModel and flow emissions both set bits in mDirtyFlags and
 * request a rebind. executeBindings then takes and clears those bits, re-registers the flow and
 * pushes the current state to the views.
 */
package eu.velromex.client.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import eu.velromex.client.R;

public class FragmentOrdersHistoryBindingImpl extends FragmentOrdersHistoryBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * No included layouts are declared; three views that have ids but no expressions go to slots
     * 17 to 19.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.blocked_drivers_layout, 17);
        sViewsWithIds.put(R.id.textview_blocked_clients, 18);
        sViewsWithIds.put(R.id.separator, 19);
    }
    /**
     * Root layout from slot 0 and a container from slot 5, whose binding tags the constructor
     * clears.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView5;
    /**
     * Placeholder row bindings bound from slots 6 to 16. The name suffixes do not follow slot
     * order (mboundView510 comes from slot 15, mboundView511 from slot 16). Each is null if its
     * slot is empty.
     */
    @Nullable
    private final eu.velromex.client.databinding.OrderHistoryItemPlaceholderBinding mboundView51;
    @Nullable
    private final eu.velromex.client.databinding.OrderHistoryItemPlaceholderBinding mboundView510;
    @Nullable
    private final eu.velromex.client.databinding.OrderHistoryItemPlaceholderBinding mboundView511;
    @Nullable
    private final eu.velromex.client.databinding.OrderHistoryItemPlaceholderBinding mboundView52;
    @Nullable
    private final eu.velromex.client.databinding.OrderHistoryItemPlaceholderBinding mboundView53;
    @Nullable
    private final eu.velromex.client.databinding.OrderHistoryItemPlaceholderBinding mboundView54;
    @Nullable
    private final eu.velromex.client.databinding.OrderHistoryItemPlaceholderBinding mboundView55;
    @Nullable
    private final eu.velromex.client.databinding.OrderHistoryItemPlaceholderBinding mboundView56;
    @Nullable
    private final eu.velromex.client.databinding.OrderHistoryItemPlaceholderBinding mboundView57;
    @Nullable
    private final eu.velromex.client.databinding.OrderHistoryItemPlaceholderBinding mboundView58;
    @Nullable
    private final eu.velromex.client.databinding.OrderHistoryItemPlaceholderBinding mboundView59;
    // dirty flag
    private long mDirtyFlags = -1L;

    public FragmentOrdersHistoryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills 20 slots: 0 to 16 from tagged views and 17 to 19 from the id map
        // above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private FragmentOrdersHistoryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1: only the paging StateFlow is observed, under id 0.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[17]
            , (eu.velromex.library.widget.FullPageError) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (android.view.View) bindings[19]
            , (com.facebook.shimmer.ShimmerFrameLayout) bindings[4]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[2]
            );
        this.fullPageError.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView5 = (android.widget.LinearLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView51 = (bindings[6] != null) ? eu.velromex.client.databinding.OrderHistoryItemPlaceholderBinding.bind((android.view.View) bindings[6]) : null;
        this.mboundView510 = (bindings[15] != null) ? eu.velromex.client.databinding.OrderHistoryItemPlaceholderBinding.bind((android.view.View) bindings[15]) : null;
        this.mboundView511 = (bindings[16] != null) ? eu.velromex.client.databinding.OrderHistoryItemPlaceholderBinding.bind((android.view.View) bindings[16]) : null;
        this.mboundView52 = (bindings[7] != null) ? eu.velromex.client.databinding.OrderHistoryItemPlaceholderBinding.bind((android.view.View) bindings[7]) : null;
        this.mboundView53 = (bindings[8] != null) ? eu.velromex.client.databinding.OrderHistoryItemPlaceholderBinding.bind((android.view.View) bindings[8]) : null;
        this.mboundView54 = (bindings[9] != null) ? eu.velromex.client.databinding.OrderHistoryItemPlaceholderBinding.bind((android.view.View) bindings[9]) : null;
        this.mboundView55 = (bindings[10] != null) ? eu.velromex.client.databinding.OrderHistoryItemPlaceholderBinding.bind((android.view.View) bindings[10]) : null;
        this.mboundView56 = (bindings[11] != null) ? eu.velromex.client.databinding.OrderHistoryItemPlaceholderBinding.bind((android.view.View) bindings[11]) : null;
        this.mboundView57 = (bindings[12] != null) ? eu.velromex.client.databinding.OrderHistoryItemPlaceholderBinding.bind((android.view.View) bindings[12]) : null;
        this.mboundView58 = (bindings[13] != null) ? eu.velromex.client.databinding.OrderHistoryItemPlaceholderBinding.bind((android.view.View) bindings[13]) : null;
        this.mboundView59 = (bindings[14] != null) ? eu.velromex.client.databinding.OrderHistoryItemPlaceholderBinding.bind((android.view.View) bindings[14]) : null;
        this.ordersList.setTag(null);
        this.shimmerContainer.setTag(null);
        this.textviewEmpty.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the mask with 0x4, the full-refresh bit; 0x1 marks a flow emission and
                // 0x2 a new view model, and executeBindings treats all three alike.
                mDirtyFlags = 0x4L;
        }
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 28 is accepted; any other id returns false.
        if (28 == variableId) {
            setViewModel((eu.velromex.client.main.menu.ordershistory.OrdersHistoryViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable eu.velromex.client.main.menu.ordershistory.OrdersHistoryViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Sets 0x2 so the next pass re-reads pagerLoadingState from the new model and moves
            // the observer to it. A null model leads to a null state being pushed to every view.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0 exists; an emission with field id 0 sets 0x1 and returns true to
        // request a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelPagerLoadingState((kotlinx.coroutines.flow.StateFlow<eu.velromex.library.utils.PagingLoadingState>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelPagerLoadingState(kotlinx.coroutines.flow.StateFlow<eu.velromex.library.utils.PagingLoadingState> ViewModelPagerLoadingState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the mask under the lock, so an emission during this pass schedules
        // another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        eu.velromex.client.main.menu.ordershistory.OrdersHistoryViewModel viewModel = mViewModel;
        eu.velromex.library.utils.PagingLoadingState viewModelPagerLoadingStateGetValue = null;
        int viewModelPagerLoadingStateGetValueIsLoadedEmptyResultViewVISIBLEViewGONE = 0;
        kotlinx.coroutines.flow.StateFlow<eu.velromex.library.utils.PagingLoadingState> viewModelPagerLoadingState = null;
        boolean viewModelPagerLoadingStateGetValueIsLoadedEmptyResult = false;

        // 0x7 covers all three bits, so any change recomputes everything; with a single source
        // there is nothing to skip.
        if ((dirtyFlags & 0x7L) != 0) {


                if (viewModel != null) {
                    // read viewModel.pagerLoadingState
                    viewModelPagerLoadingState = viewModel.getPagerLoadingState();
                }
            // Registers the current flow as local field 0, replacing any earlier one; a null flow
            // leaves nothing observed, and collecting a StateFlow needs a lifecycle owner set on
            // the binding.
            androidx.databinding.ViewDataBindingKtx.updateStateFlowRegistration(this, 0, viewModelPagerLoadingState);


                if (viewModelPagerLoadingState != null) {
                    // read viewModel.pagerLoadingState.getValue()
                    viewModelPagerLoadingStateGetValue = viewModelPagerLoadingState.getValue();
                }


                // read viewModel.pagerLoadingState.getValue() instanceof eu.velromex.library.utils.PagingLoadingState.LoadedEmptyResult
                viewModelPagerLoadingStateGetValueIsLoadedEmptyResult = viewModelPagerLoadingStateGetValue instanceof eu.velromex.library.utils.PagingLoadingState.LoadedEmptyResult;
            // Example: a LoadedEmptyResult value makes textviewEmpty VISIBLE; any other state, or
            // null, fails the instanceof test and gives GONE.
            if((dirtyFlags & 0x7L) != 0) {
                if(viewModelPagerLoadingStateGetValueIsLoadedEmptyResult) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
                // read viewModel.pagerLoadingState.getValue() instanceof eu.velromex.library.utils.PagingLoadingState.LoadedEmptyResult ? View.VISIBLE : View.GONE
                viewModelPagerLoadingStateGetValueIsLoadedEmptyResultViewVISIBLEViewGONE = ((viewModelPagerLoadingStateGetValueIsLoadedEmptyResult) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // The three pagerVisibility calls receive the same state and set their views' visibility
        // from it, while the empty text uses only the instanceof result.
        if ((dirtyFlags & 0x7L) != 0) {

            eu.velromex.library.utils.LiveDataUtilsKt.pagerVisibility(this.fullPageError, viewModelPagerLoadingStateGetValue);
            eu.velromex.library.utils.LiveDataUtilsKt.pagerVisibility(this.ordersList, viewModelPagerLoadingStateGetValue);
            eu.velromex.library.utils.LiveDataUtilsKt.pagerVisibility(this.shimmerContainer, viewModelPagerLoadingStateGetValue);
            this.textviewEmpty.setVisibility(viewModelPagerLoadingStateGetValueIsLoadedEmptyResultViewVISIBLEViewGONE);
        }
    }
}
