/*
 * Binds the transfer info layout: it maps the inflated tree into fields, records changed inputs as
 * bits in mDirtyFlags, and on executeBindings recomputes visibilities and pushes values into the
 * views and the two included layouts. Setters and LiveData change callbacks set bits and request a
 * rebind. executeBindings takes and clears the mask under the lock, then runs only the sections
 * whose bits are set. The cancel button and the policy text depend on the transfer status read
 * from the transfer view model's LiveData, and the payment section depends on a LiveData<Boolean>
 * from the info view model. Clicks on the cancel button and the policy text reach the current view
 * models through numbered callbacks.
 */
package eu.velromex.client.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class FragmentTransferInfoBindingImpl extends FragmentTransferInfoBinding implements eu.velromex.client.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Ten slots in the bindings array: indices 0 to 4 are tagged views used by expressions, 5
        // and 6 hold the included bindings, and 7 to 9 are views found by id.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(10);
        // The trip layout is included inside the view at index 1 (tripLayoutContainer), and its
        // child binding is stored at index 5.
        sIncludes.setIncludes(1, 
            new String[] {"transfer_trip_layout"},
            new int[] {5},
            new int[] {eu.velromex.client.R.layout.transfer_trip_layout});
        // The payment method layout is included inside the view at index 2, and its binding goes
        // to index 6.
        sIncludes.setIncludes(2, 
            new String[] {"payment_method_layout"},
            new int[] {6},
            new int[] {eu.velromex.client.R.layout.payment_method_layout});
        // Views that have an id but no binding expression are located through this map and placed
        // at the given indices.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(eu.velromex.client.R.id.row_driver_divider, 7);
        sViewsWithIds.put(eu.velromex.client.R.id.transferForm, 8);
        sViewsWithIds.put(eu.velromex.client.R.id.bottomButtons, 9);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback19;
    @Nullable
    private final android.view.View.OnClickListener mCallback18;

    public FragmentTransferInfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root's tree once and fills the ten-slot array described by
        // sIncludes and sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private FragmentTransferInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The count of 4 matches the local field ids 0 to 3 handled in onFieldChange.
        super(bindingComponent, root, 4
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.Button) bindings[4]
            , (eu.velromex.client.databinding.PaymentMethodLayoutBinding) bindings[6]
            , (android.view.View) bindings[7]
            , (eu.velromex.client.widget.transfer.TransferForm) bindings[8]
            , (eu.velromex.client.databinding.TransferTripLayoutBinding) bindings[5]
            , (android.widget.LinearLayout) bindings[1]
            );
        // Clears the tags that were used to find the views, so the views' tags are free for other
        // uses.
        this.cancelBtn.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        // Makes this binding the container of the included bindings, so a rebind they request is
        // scheduled through this one.
        setContainedBinding(this.paymentMethodLayout);
        setContainedBinding(this.tripLayout);
        this.tripLayoutContainer.setTag(null);
        setRootTag(root);
        // listeners
        mCallback19 = new eu.velromex.client.generated.callback.OnClickListener(this, 2);
        mCallback18 = new eu.velromex.client.generated.callback.OnClickListener(this, 1);
        // Runs last, after every field and listener exists, because the first pass reads all of
        // them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: bit 0x40 alone is in every section mask (0x52, 0x64,
                // 0x60, 0x40), so it forces a full pass.
                mDirtyFlags = 0x40L;
        }
        // Child layouts are invalidated as well, because executeBindings runs them after the
        // parent's values are set.
        tripLayout.invalidateAll();
        paymentMethodLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The lock is held only while reading the mask; child bindings are checked outside it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (tripLayout.hasPendingBindings()) {
            return true;
        }
        if (paymentMethodLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // 27 and 28 are the variable ids named in the comments below; any other id returns false
        // so the caller knows it is not a variable of this layout.
        boolean variableSet = true;
        // 27: transferViewModel
        if (27 == variableId) {
            setTransferViewModel((eu.velromex.client.main.transfer.TransferViewModel) variable);
        }
        // 28: viewModel
        else if (28 == variableId) {
            setViewModel((eu.velromex.client.main.transfer.info.TransferInfoViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTransferViewModel(@Nullable eu.velromex.client.main.transfer.TransferViewModel TransferViewModel) {
        // The field is written before the dirty bit, so the pass triggered by requestRebind reads
        // the new view model.
        this.mTransferViewModel = TransferViewModel;
        synchronized(this) {
            // Bit 0x10 is in mask 0x52, so a new transfer view model rereads its LiveData,
            // re-registers the observer and recomputes the cancel button and policy text.
            mDirtyFlags |= 0x10L;
        }
        // Notifies observers of this binding that variable 27 changed, apart from the rebind of
        // its own views.
        notifyPropertyChanged(27);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable eu.velromex.client.main.transfer.info.TransferInfoViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x20 is in masks 0x64 and 0x60, so a new view model rereads both the payment
            // visibility and the payment contract.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Passed on to both included bindings so that their LiveData observations follow the same
        // lifecycle as this one's.
        super.setLifecycleOwner(lifecycleOwner);
        tripLayout.setLifecycleOwner(lifecycleOwner);
        paymentMethodLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the index given to the update*Registration calls: 1 is the transfer
        // details LiveData and 2 the payment flag LiveData.
        switch (localFieldId) {
            case 0 :
                return onChangeTripLayout((eu.velromex.client.databinding.TransferTripLayoutBinding) object, fieldId);
            case 1 :
                return onChangeTransferViewModelLiveTransferDetails((androidx.lifecycle.LiveData<eu.velromex.library.repository.model.transfer.client.ClientTransferDetailsModel>) object, fieldId);
            case 2 :
                return onChangeViewModelCanShowPaymentMethod((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangePaymentMethodLayout((eu.velromex.client.databinding.PaymentMethodLayoutBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTripLayout(eu.velromex.client.databinding.TransferTripLayoutBinding TripLayout, int fieldId) {
        // Only a whole-object change (BR._all) marks the input dirty; changes to any other field
        // id return false and cause no rebind.
        if (fieldId == eu.velromex.client.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTransferViewModelLiveTransferDetails(androidx.lifecycle.LiveData<eu.velromex.library.repository.model.transfer.client.ClientTransferDetailsModel> LiveTransferDetails, int fieldId) {
        // Sets bit 0x2, part of mask 0x52, so a new transfer details value recomputes only the
        // cancel button and policy text visibilities.
        if (fieldId == eu.velromex.client.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCanShowPaymentMethod(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelCanShowPaymentMethod, int fieldId) {
        // Sets bit 0x4, part of mask 0x64 but not 0x60: a new Boolean updates the payment section
        // visibility without rereading the payment contract.
        if (fieldId == eu.velromex.client.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePaymentMethodLayout(eu.velromex.client.databinding.PaymentMethodLayoutBinding PaymentMethodLayout, int fieldId) {
        if (fieldId == eu.velromex.client.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Taking and zeroing the mask under the lock means a change that arrives during this pass
        // sets fresh bits and triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        eu.velromex.client.main.transfer.TransferViewModel transferViewModel = mTransferViewModel;
        eu.velromex.client.main.transfer.info.TransferInfoViewModel viewModel = mViewModel;
        eu.velromex.library.repository.model.transfer.client.ClientTransferDetailsModel transferDetails = null;
        int viewModelTransferDetailsTransferStatusCanShowCancellationPolicyViewGONEViewVISIBLE = 0;
        boolean canBeCanceled = false;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelCanShowPaymentMethod = null;
        java.lang.Boolean viewModelCanShowPaymentMethodGetValue = null;
        eu.velromex.client.main.PaymentContract viewModelPaymentContract = null;
        androidx.lifecycle.LiveData<eu.velromex.library.repository.model.transfer.client.ClientTransferDetailsModel> transferViewModelLiveTransferDetails = null;
        boolean viewModelCanShowPaymentMethoddataBindingSafeUnbox = false;
        int viewModelCanShowPaymentMethodViewVISIBLEViewGONE = 0;
        eu.velromex.library.network.dto.transfer.TransferStatus viewModelTransferDetailsTransferStatus = null;
        int viewModelTransferDetailsTransferStatusCanBeCanceledCancelBtnVISIBLECancelBtnGONE = 0;
        boolean viewModelTransferDetailsTransferStatusCanShowCancellationPolicy = false;

        // Mask 0x52 is a full invalidate (0x40), a new transfer view model (0x10) or a new
        // transfer details value (0x2).
        if ((dirtyFlags & 0x52L) != 0) {



                if (transferViewModel != null) {
                    // read transferViewModel.liveTransferDetails
                    transferViewModelLiveTransferDetails = transferViewModel.getLiveTransferDetails();
                }
                // Moves the observer at field id 1 to the current LiveData; when the view model is
                // null this passes null, so nothing is observed at that id.
                updateLiveDataRegistration(1, transferViewModelLiveTransferDetails);


                if (transferViewModelLiveTransferDetails != null) {
                    // read transferViewModel.liveTransferDetails.getValue()
                    transferDetails = transferViewModelLiveTransferDetails.getValue();
                }


                // With no LiveData, no value yet or a null value, the status stays null and is
                // passed on as null.
                if (transferDetails != null) {
                    // read transferViewModel.liveTransferDetails.getValue().transferStatus
                    viewModelTransferDetailsTransferStatus = transferDetails.getTransferStatus();
                }

                if ((dirtyFlags & 0x52L) != 0) {
                    // read TransferStateUtilsKt.canShowCancellationPolicy(transferViewModel.liveTransferDetails.getValue().transferStatus)
                    viewModelTransferDetailsTransferStatusCanShowCancellationPolicy = eu.velromex.client.utils.TransferStateUtilsKt.canShowCancellationPolicy(viewModelTransferDetailsTransferStatus);
                }
                if ((dirtyFlags & 0x52L) != 0) {
                    // read TransferStateUtilsKt.canBeCanceled(transferViewModel.liveTransferDetails.getValue().transferStatus)
                    canBeCanceled = eu.velromex.client.utils.TransferStateUtilsKt.canBeCanceled(viewModelTransferDetailsTransferStatus);
                }
                if ((dirtyFlags & 0x52L) != 0) {
                    if(viewModelTransferDetailsTransferStatusCanShowCancellationPolicy) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }
                if ((dirtyFlags & 0x52L) != 0) {
                    if(canBeCanceled) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }
                    // read TransferStateUtilsKt.canShowCancellationPolicy(transferViewModel.liveTransferDetails.getValue().transferStatus) ? View.VISIBLE : View.GONE
                    viewModelTransferDetailsTransferStatusCanShowCancellationPolicyViewGONEViewVISIBLE = ((viewModelTransferDetailsTransferStatusCanShowCancellationPolicy) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                    // read TransferStateUtilsKt.canBeCanceled(transferViewModel.liveTransferDetails.getValue().transferStatus) ? View.VISIBLE : View.GONE
                    viewModelTransferDetailsTransferStatusCanBeCanceledCancelBtnVISIBLECancelBtnGONE = ((canBeCanceled) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }

        // Mask 0x64 is a full invalidate (0x40), a new view model (0x20) or a new payment flag
        // value (0x4). For example, if only the flag LiveData emits, the mask is 0x4: this section
        // runs, but 0x52, 0x60 and 0x40 are all clear, so the cancel button and payment contract
        // are left as they are.
        if ((dirtyFlags & 0x64L) != 0) {



                if ((dirtyFlags & 0x64L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.canShowPaymentMethod()
                        viewModelCanShowPaymentMethod = viewModel.canShowPaymentMethod();
                    }
                    // Re-registering on every run of this section keeps field id 2 pointed at the
                    // LiveData returned by the current view model.
                    updateLiveDataRegistration(2, viewModelCanShowPaymentMethod);
                }


                if (viewModelCanShowPaymentMethod != null) {
                    // read viewModel.canShowPaymentMethod().getValue()
                    viewModelCanShowPaymentMethodGetValue = viewModelCanShowPaymentMethod.getValue();
                }
                if ((dirtyFlags & 0x64L) != 0) {
                    // read ViewDataBinding.safeUnbox(viewModel.canShowPaymentMethod().getValue())
                    viewModelCanShowPaymentMethoddataBindingSafeUnbox = ViewDataBinding.safeUnbox(viewModelCanShowPaymentMethodGetValue);
                }
                if ((dirtyFlags & 0x64L) != 0) {
                    if(viewModelCanShowPaymentMethoddataBindingSafeUnbox) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }
                    // read ViewDataBinding.safeUnbox(viewModel.canShowPaymentMethod().getValue()) ? View.VISIBLE : View.GONE
                    viewModelCanShowPaymentMethodViewVISIBLEViewGONE = ((viewModelCanShowPaymentMethoddataBindingSafeUnbox) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // The payment contract is read only when the view model itself changes or on a
                // full invalidate, not when the flag LiveData emits.
                if ((dirtyFlags & 0x60L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.paymentContract
                            viewModelPaymentContract = viewModel.getPaymentContract();
                        }
                }
            }
        // Listeners and the fixed settings of the payment layout (not changeable, discount hidden)
        // are applied only on a full invalidate, because they depend on no input.
        if ((dirtyFlags & 0x40L) != 0) {

            this.cancelBtn.setOnClickListener(mCallback19);
            this.mboundView3.setOnClickListener(mCallback18);
            this.paymentMethodLayout.setCanChange(false);
            this.paymentMethodLayout.setHideDiscount(true);
        }
        if ((dirtyFlags & 0x52L) != 0) {

            // The cancel button shows only when canBeCanceled is true for the status, and the
            // policy text only when canShowCancellationPolicy is true; otherwise each is GONE.
            this.cancelBtn.setVisibility(viewModelTransferDetailsTransferStatusCanBeCanceledCancelBtnVISIBLECancelBtnGONE);
            this.mboundView3.setVisibility(viewModelTransferDetailsTransferStatusCanShowCancellationPolicyViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x64L) != 0) {

            // The visibility is set on the included layout's root view, so the whole payment
            // section is shown or hidden at once.
            this.paymentMethodLayout.getRoot().setVisibility(viewModelCanShowPaymentMethodViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x60L) != 0) {

            this.paymentMethodLayout.setPaymentContract(viewModelPaymentContract);
        }
        // The children run after the parent has pushed setCanChange, setHideDiscount and
        // setPaymentContract, so those values show up in this same pass.
        executeBindingsOn(tripLayout);
        executeBindingsOn(paymentMethodLayout);
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // viewModel
                eu.velromex.client.main.transfer.info.TransferInfoViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                // With no view model set, the policy click does nothing.
                if (viewModelJavaLangObjectNull) {



                    viewModel.cancellationPolicyClick();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // transferViewModel != null
                boolean transferViewModelJavaLangObjectNull = false;
                // transferViewModel
                eu.velromex.client.main.transfer.TransferViewModel transferViewModel = mTransferViewModel;



                transferViewModelJavaLangObjectNull = (transferViewModel) != (null);
                // With no transfer view model set, a cancel click is ignored.
                if (transferViewModelJavaLangObjectNull) {



                    transferViewModel.onTransferCancelClick();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): tripLayout
        flag 1 (0x2L): transferViewModel.liveTransferDetails
        flag 2 (0x4L): viewModel.canShowPaymentMethod()
        flag 3 (0x8L): paymentMethodLayout
        flag 4 (0x10L): transferViewModel
        flag 5 (0x20L): viewModel
        flag 6 (0x40L): null
        flag 7 (0x80L): canBeCanceled ? View.VISIBLE : View.GONE
        flag 8 (0x100L): canBeCanceled ? View.VISIBLE : View.GONE
        flag 9 (0x200L): TransferStateUtilsKt.canShowCancellationPolicy(transferViewModel.liveTransferDetails.getValue().transferStatus) ? View.VISIBLE : View.GONE
        flag 10 (0x400L): TransferStateUtilsKt.canShowCancellationPolicy(transferViewModel.liveTransferDetails.getValue().transferStatus) ? View.VISIBLE : View.GONE
        flag 11 (0x800L): ViewDataBinding.safeUnbox(viewModel.canShowPaymentMethod().getValue()) ? View.VISIBLE : View.GONE
        flag 12 (0x1000L): ViewDataBinding.safeUnbox(viewModel.canShowPaymentMethod().getValue()) ? View.VISIBLE : View.GONE
    flag mapping end*/
}
