/*
 * Keeps the payment selector views in step with a PaymentMethodViewModel. A long bit set,
 * mDirtyFlags, records what changed; setViewModel, the two LiveData observers and invalidateAll
 * each set bits and then request a rebind. executeBindings snapshots and clears those bits under
 * the object lock and only updates views whose inputs are dirty. Shimmer visibility swaps the list
 * and add-card button with their placeholders, and a non-null pending card enables the confirm
 * button. Two click listeners carry source ids into _internalCallbackOnClick, which calls the view
 * model, and four included placeholder bindings are forwarded on every invalidate, lifecycle and
 * execute call.
 */
package eu.velromex.client.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Implementing Listener is how clicks from both callback objects arrive back in
 * _internalCallbackOnClick.
 */
public class FragmentCardPaymentSelectorBindingImpl extends FragmentCardPaymentSelectorBinding implements eu.velromex.client.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 17 is the size of the bindings array; slot 3, the LinearLayout, holds four includes of
        // payment_method_item_placeholder, mapped to slots 8 through 11.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(17);
        sIncludes.setIncludes(3, 
            new String[] {"payment_method_item_placeholder", "payment_method_item_placeholder", "payment_method_item_placeholder", "payment_method_item_placeholder"},
            new int[] {8, 9, 10, 11},
            new int[] {eu.velromex.client.R.layout.payment_method_item_placeholder, eu.velromex.client.R.layout.payment_method_item_placeholder, eu.velromex.client.R.layout.payment_method_item_placeholder, eu.velromex.client.R.layout.payment_method_item_placeholder});
        // Views that have ids but no binding expressions get slots 12 to 16 so the constructor can
        // still hand them to the base class as fields.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(eu.velromex.client.R.id.infoScrollView, 12);
        sViewsWithIds.put(eu.velromex.client.R.id.titlePaymentMethods, 13);
        sViewsWithIds.put(eu.velromex.client.R.id.barrier, 14);
        sViewsWithIds.put(eu.velromex.client.R.id.titleAddCard, 15);
        sViewsWithIds.put(eu.velromex.client.R.id.icProvider, 16);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Parent of the four included placeholder rows; it only has its tag cleared.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView3;
    @Nullable
    private final eu.velromex.client.databinding.PaymentMethodItemPlaceholderBinding mboundView31;
    @Nullable
    private final eu.velromex.client.databinding.PaymentMethodItemPlaceholderBinding mboundView32;
    @Nullable
    private final eu.velromex.client.databinding.PaymentMethodItemPlaceholderBinding mboundView33;
    @Nullable
    private final eu.velromex.client.databinding.PaymentMethodItemPlaceholderBinding mboundView34;
    /**
     * A shimmer layout without an id, so it is reachable only through this field; executeBindings
     * toggles it with UiUtils.setShimmerVisibility.
     */
    @Nullable
    private final com.facebook.shimmer.ShimmerFrameLayout mboundView5;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback33;
    /**
     * This callback, id 1, is installed on addCardButton, while mCallback33, id 2, goes on
     * confirmBtn.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback32;

    public FragmentCardPaymentSelectorBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root view and fills a 17-element array, using sIncludes for the
        // included rows and sViewsWithIds for the id-only views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private FragmentCardPaymentSelectorBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts depend on the slot layout above; for example, slot 4 must be the add-card
        // Button and slot 1 the RecyclerView, or construction throws ClassCastException.
        super(bindingComponent, root, 2
            , (android.widget.Button) bindings[4]
            , (android.view.View) bindings[6]
            , (androidx.constraintlayout.widget.Barrier) bindings[14]
            , (android.widget.Button) bindings[7]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ScrollView) bindings[12]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (com.facebook.shimmer.ShimmerFrameLayout) bindings[2]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[13]
            );
        // Clears the tags that mapBindings used to locate these views, so later tag lookups do not
        // see stale markers.
        this.addCardButton.setTag(null);
        this.addCardButtonPlaceholder.setTag(null);
        this.confirmBtn.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (android.widget.LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView31 = (eu.velromex.client.databinding.PaymentMethodItemPlaceholderBinding) bindings[8];
        // Registers the included binding as a child of this one; the same is done for each of the
        // four rows.
        setContainedBinding(this.mboundView31);
        this.mboundView32 = (eu.velromex.client.databinding.PaymentMethodItemPlaceholderBinding) bindings[9];
        setContainedBinding(this.mboundView32);
        this.mboundView33 = (eu.velromex.client.databinding.PaymentMethodItemPlaceholderBinding) bindings[10];
        setContainedBinding(this.mboundView33);
        this.mboundView34 = (eu.velromex.client.databinding.PaymentMethodItemPlaceholderBinding) bindings[11];
        setContainedBinding(this.mboundView34);
        this.mboundView5 = (com.facebook.shimmer.ShimmerFrameLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.paymentMethodsList.setTag(null);
        this.paymentMethodsListPlaceholder.setTag(null);
        // Stores this binding on the root view so a later bind or lookup on that view returns this
        // instance.
        setRootTag(root);
        // listeners
        mCallback33 = new eu.velromex.client.generated.callback.OnClickListener(this, 2);
        // The integers 1 and 2 are the source ids that _internalCallbackOnClick switches on.
        mCallback32 = new eu.velromex.client.generated.callback.OnClickListener(this, 1);
        // Runs last, after every field is assigned, because it touches the included bindings and
        // schedules the first executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs in flag 3 (0x8). Both masks used later, 0xd and 0xe,
                // contain 0x8, so the next pass re-reads both LiveData and also installs the click
                // listeners.
                mDirtyFlags = 0x8L;
        }
        // Children are invalidated outside the lock; each tracks its own flags.
        mboundView31.invalidateAll();
        mboundView32.invalidateAll();
        mboundView33.invalidateAll();
        mboundView34.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reports pending work if this binding or any of the four rows still has dirty flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView31.hasPendingBindings()) {
            return true;
        }
        if (mboundView32.hasPendingBindings()) {
            return true;
        }
        if (mboundView33.hasPendingBindings()) {
            return true;
        }
        if (mboundView34.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 28 is the id this binding uses for viewModel; any other id stores nothing and returns
        // false so the caller knows it was not handled.
        if (28 == variableId) {
            setViewModel((eu.velromex.client.main.menu.payment.PaymentMethodViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable eu.velromex.client.main.menu.payment.PaymentMethodViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Sets flag 2 (0x4), which falls inside both 0xd and 0xe, so both LiveData are re-read
            // and re-registered; it is not in 0x8, so the click listeners are left as they are.
            mDirtyFlags |= 0x4L;
        }
        // Notifies listeners of this binding that property 28 changed, after the new model is
        // already stored.
        notifyPropertyChanged(28);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Each row gets the same owner, so their LiveData observation follows the same lifecycle
        // as this binding's.
        super.setLifecycleOwner(lifecycleOwner);
        mboundView31.setLifecycleOwner(lifecycleOwner);
        mboundView32.setLifecycleOwner(lifecycleOwner);
        mboundView33.setLifecycleOwner(lifecycleOwner);
        mboundView34.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the pending card LiveData and 1 is the shimmer LiveData, matching the
        // indices passed to updateLiveDataRegistration.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelPendingCardSelection((androidx.lifecycle.LiveData<eu.velromex.library.repository.model.payment.Card>) object, fieldId);
            case 1 :
                return onChangeViewModelShimmerVisible((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelPendingCardSelection(androidx.lifecycle.LiveData<eu.velromex.library.repository.model.payment.Card> ViewModelPendingCardSelection, int fieldId) {
        // Only fieldId 0, the whole-value change reported for a LiveData, marks flag 0 (0x1); any
        // other id is ignored and returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelShimmerVisible(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelShimmerVisible, int fieldId) {
        // Same rule as the pending card handler, but it sets flag 1 (0x2) so only the
        // shimmer-driven views are refreshed.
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
        // The flags are copied and zeroed under the lock, so a change that arrives during the pass
        // sets fresh bits and triggers another pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<eu.velromex.library.repository.model.payment.Card> viewModelPendingCardSelection = null;
        boolean viewModelShimmerVisibleBoolean = false;
        // Read once into a local so the whole pass uses a single model even if setViewModel runs
        // concurrently.
        eu.velromex.client.main.menu.payment.PaymentMethodViewModel viewModel = mViewModel;
        java.lang.Boolean viewModelShimmerVisibleGetValue = null;
        int viewModelShimmerVisibleBooleanViewGONEViewVISIBLE = 0;
        int viewModelShimmerVisibleBooleanViewVISIBLEViewGONE = 0;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelShimmerVisible = null;
        boolean viewModelPendingCardSelectionNull = false;

        // 0xd is bits 0, 2 and 3. For example, after setViewModel the snapshot is 0x4, and 0x4 &
        // 0xd is non-zero, so the pending card is re-read.
        if ((dirtyFlags & 0xdL) != 0) {



                if (viewModel != null) {
                    // read viewModel.pendingCardSelection
                    viewModelPendingCardSelection = viewModel.getPendingCardSelection();
                }
                // Runs even when the model is null, so the slot-0 observer is replaced and a
                // cleared model stops driving updates.
                updateLiveDataRegistration(0, viewModelPendingCardSelection);


                // True only when the LiveData exists and holds a non-null card, despite the
                // variable's name; a null model or an empty LiveData leaves it false.
                if (viewModelPendingCardSelection != null) {
                    // read viewModel.pendingCardSelection.getValue()
                    viewModelPendingCardSelectionNull = (viewModelPendingCardSelection.getValue()) != (null);
                }
        }
        // 0xe is bits 1, 2 and 3: a shimmer change, a new model, or a full invalidate.
        if ((dirtyFlags & 0xeL) != 0) {



                if (viewModel != null) {
                    // read viewModel.shimmerVisible
                    viewModelShimmerVisible = viewModel.getShimmerVisible();
                }
                updateLiveDataRegistration(1, viewModelShimmerVisible);


                // A null LiveData or a null value passes null to safeUnbox, which yields false, so
                // the shimmer is hidden and the real list is shown.
                if (viewModelShimmerVisible != null) {
                    // read viewModel.shimmerVisible.getValue()
                    viewModelShimmerVisibleGetValue = viewModelShimmerVisible.getValue();
                }


                // read ViewModelShimmerVisibleBoolean
                viewModelShimmerVisibleBoolean = androidx.databinding.ViewDataBinding.safeUnbox(viewModelShimmerVisibleGetValue);
            if((dirtyFlags & 0xeL) != 0) {
                if(viewModelShimmerVisibleBoolean) {
                        dirtyFlags |= 0xa0L;
                }
                else {
                        dirtyFlags |= 0x50L;
                }
            }


                // read ViewModelShimmerVisibleBoolean ? View.GONE : View.VISIBLE
                viewModelShimmerVisibleBooleanViewGONEViewVISIBLE = ((viewModelShimmerVisibleBoolean) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                // read ViewModelShimmerVisibleBoolean ? View.VISIBLE : View.GONE
                viewModelShimmerVisibleBooleanViewVISIBLEViewGONE = ((viewModelShimmerVisibleBoolean) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Only flag 3 reaches here, so the listeners are attached on the first pass after
        // invalidateAll and not on every model change.
        if ((dirtyFlags & 0x8L) != 0) {

            this.addCardButton.setOnClickListener(mCallback32);
            this.confirmBtn.setOnClickListener(mCallback33);
        }
        // With the shimmer on, addCardButton and the list become GONE and their placeholders
        // VISIBLE; with it off, the reverse.
        if ((dirtyFlags & 0xeL) != 0) {

            this.addCardButton.setVisibility(viewModelShimmerVisibleBooleanViewGONEViewVISIBLE);
            this.addCardButtonPlaceholder.setVisibility(viewModelShimmerVisibleBooleanViewVISIBLEViewGONE);
            // The shimmer layouts are toggled through UiUtils rather than setVisibility, unlike
            // the plain views beside them.
            eu.velromex.library.utils.UiUtils.setShimmerVisibility(this.mboundView5, viewModelShimmerVisibleBoolean);
            this.paymentMethodsList.setVisibility(viewModelShimmerVisibleBooleanViewGONEViewVISIBLE);
            eu.velromex.library.utils.UiUtils.setShimmerVisibility(this.paymentMethodsListPlaceholder, viewModelShimmerVisibleBoolean);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // The confirm button stays disabled until a pending card selection is present.
            this.confirmBtn.setEnabled(viewModelPendingCardSelectionNull);
        }
        // Each included row runs its own pending bindings after this binding's views are updated.
        executeBindingsOn(mboundView31);
        executeBindingsOn(mboundView32);
        executeBindingsOn(mboundView33);
        executeBindingsOn(mboundView34);
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId comes from the callback constructors: 2 is the confirm button and 1 is the
        // add-card button.
        switch(sourceId) {
            case 2: {
                // localize variables for thread safety
                // viewModel
                eu.velromex.client.main.menu.payment.PaymentMethodViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                // The model is read into a local once, so it cannot become null between the check
                // and the call; a click with no model does nothing.
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    // Pressing confirm hands control to the model's card selection handler.
                    viewModel.onCardSelectClick();
                }
                break;
            }
            case 1: {
                // localize variables for thread safety
                // viewModel
                eu.velromex.client.main.menu.payment.PaymentMethodViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    // Pressing the add-card button is reported to the model here.
                    viewModel.addCardButtonClicked();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.pendingCardSelection
        flag 1 (0x2L): viewModel.shimmerVisible
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
        flag 4 (0x10L): viewModel.shimmerVisible ? View.GONE : View.VISIBLE
        flag 5 (0x20L): viewModel.shimmerVisible ? View.GONE : View.VISIBLE
        flag 6 (0x40L): viewModel.shimmerVisible ? View.VISIBLE : View.GONE
        flag 7 (0x80L): viewModel.shimmerVisible ? View.VISIBLE : View.GONE
    flag mapping end*/
}
