/*
 * Implements the bid-info bottom-sheet binding. It maps the inflated views into the base-class
 * fields, tracks pending work in a bit mask, and routes clicks on acceptBidBtn to the view model.
 * Bit 0x2 marks a full rebind and bit 0x1 a new view model. executeBindings takes and clears the
 * mask under the object lock, and attaches the click callback only when 0x2 is set. The click
 * handler reads the view model current at click time, so swapping the model needs no rebind for
 * clicks to reach the new one.
 */
package eu.velromex.client.databinding;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import eu.velromex.client.R;

public class TransferBidInfoBottomSheetFragmentBindingImpl extends TransferBidInfoBottomSheetFragmentBinding implements eu.velromex.client.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Values 2 and 3 are the slots these views take in the bindings array that mapBindings
        // fills. Slot 0 holds the root and slot 1 holds acceptBidBtn, as the constructor reads
        // them.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.fragmentContainerView, 2);
        sViewsWithIds.put(R.id.closeBtn, 3);
    }
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    /**
     * All bits are set at first; the constructor's call to invalidateAll then narrows the mask to
     * 0x2.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public TransferBidInfoBottomSheetFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 4 is the size of the bindings array: the root, acceptBidBtn, fragmentContainerView
        // and closeBtn.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private TransferBidInfoBottomSheetFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (Button) bindings[1]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[3]
            , (androidx.fragment.app.FragmentContainerView) bindings[2]
            );
        // Clearing the tags removes the markers used to find the bound views; setRootTag then
        // stores this binding on the root.
        this.acceptBidBtn.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new eu.velromex.client.generated.callback.OnClickListener(this, 1);
        // Sets the full-rebind bit and requests a rebind, which is how the click listener gets
        // attached on the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment, not an OR, so a pending view-model bit is dropped. Bit
                // 0x2 alone is enough because executeBindings only acts on that bit.
                mDirtyFlags = 0x2L;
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
        // Only variable id 28 is accepted and routed to setViewModel. Any other id leaves the
        // binding unchanged and returns false, so the caller knows it was ignored.
        if (28 == variableId) {
            setViewModel((eu.velromex.client.main.transfer.TransferViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable eu.velromex.client.main.transfer.TransferViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Setting only bit 0x1 does not re-attach the listener, because executeBindings acts
            // on bit 0x2; the click handler reads mViewModel directly instead.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing the mask in one locked step means changes made during this pass
            // set fresh bits for a later pass instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        eu.velromex.client.main.transfer.TransferViewModel viewModel = mViewModel;
        if ((dirtyFlags & 0x2L) != 0) {

            this.acceptBidBtn.setOnClickListener(mCallback1);
        }
    }
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        eu.velromex.client.main.transfer.TransferViewModel viewModel = mViewModel;
        // viewModel.getLiveSelectedBid()
        androidx.lifecycle.MutableLiveData<eu.velromex.library.repository.model.transfer.client.ClientTransferBidModel> viewModelLiveSelectedBid = null;
        // viewModel.getLiveSelectedBid().getValue()
        eu.velromex.library.repository.model.transfer.client.ClientTransferBidModel viewModelLiveSelectedBidValue = null;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel.getLiveSelectedBid() != null
        boolean viewModelLiveSelectedBidJavaLangObjectNull = false;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        // With no view model, or no selected-bid LiveData, the click does nothing. Otherwise the
        // LiveData's current value is passed on, and that value can be null if none has been set
        // yet.
        if (viewModelJavaLangObjectNull) {


            viewModelLiveSelectedBid = viewModel.getLiveSelectedBid();

            viewModelLiveSelectedBidJavaLangObjectNull = (viewModelLiveSelectedBid) != (null);
            if (viewModelLiveSelectedBidJavaLangObjectNull) {




                viewModelLiveSelectedBidValue = viewModelLiveSelectedBid.getValue();

                viewModel.onBidAcceptClick(viewModelLiveSelectedBidValue);
            }
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so a field change never invalidates this binding.
        return false;
    }
}
