/*
 * Keeps the fixed-address screen in step with a SetFixedAddressViewModel. It formats the pickup
 * and destination addresses into two text views and enables the next button from the
 * hasValidAddresses flag. Three values of the view model are observed in local field slots 0 to 2:
 * two LiveData and one ObservableBoolean. A change in any slot reaches onFieldChange, which sets
 * that slot's dirty bit. executeBindings snapshots the bits under the binding's lock and refreshes
 * only the views whose mask matches, re-registering observers as it goes; bits are 0x1
 * destination, 0x2 valid flag, 0x4 pickup, 0x8 new view model and 0x10 full invalidation.
 */
package eu.velromex.client.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import eu.velromex.client.R;
import eu.velromex.client.main.order.address.corporate.SetFixedAddressViewModel;

public class FragmentSetFixedAddressBindingImpl extends FragmentSetFixedAddressBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;

        // btnAddStops has an id but no expression, so it takes slot 4 here and keeps its tag;
        // slots 1 to 3 hold the bound views and slot 0 the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.btnAddStops, 4);
    }

    @NonNull
    private final ConstraintLayout mboundView0;


    /**
     * All bits stay set until the constructor's invalidateAll replaces them.
     */
    private long mDirtyFlags = -1L;


    public FragmentSetFixedAddressBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private FragmentSetFixedAddressBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of observed local fields, matching the three cases in onFieldChange.
        super(bindingComponent, root, 3
                , (android.widget.Button) bindings[4]
                , (android.widget.TextView) bindings[2]
                , (android.widget.Button) bindings[3]
                , (android.widget.TextView) bindings[1]
        );
        this.destinationTv.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.nextBtn.setTag(null);
        this.pickupTV.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Full invalidation uses the highest bit, which appears in all three masks, so every
            // view is refreshed.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 28 is this layout's id for viewModel; other ids return false.
        if (28 == variableId) {
            setViewModel((SetFixedAddressViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable SetFixedAddressViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            // Replacing the view model sets 0x8, which is also in every mask, because each
            // observed value must be read again from the new model.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The slot number is the one passed to the matching registration call in executeBindings.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelDestinationAddress((androidx.lifecycle.MutableLiveData<eu.velromex.library.repository.model.order.Address>) object, fieldId);
            case 1:
                return onChangeViewModelHasValidAddresses((androidx.databinding.ObservableBoolean) object, fieldId);
            case 2:
                return onChangeViewModelPickupAddress((androidx.lifecycle.MutableLiveData<eu.velromex.library.repository.model.order.Address>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelDestinationAddress(androidx.lifecycle.MutableLiveData<eu.velromex.library.repository.model.order.Address> ViewModelDestinationAddress, int fieldId) {
        // Only the whole-value change id 0 marks the binding dirty; any other field id returns
        // false and leaves the bits alone.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelHasValidAddresses(androidx.databinding.ObservableBoolean ViewModelHasValidAddresses, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelPickupAddress(androidx.lifecycle.MutableLiveData<eu.velromex.library.repository.model.order.Address> ViewModelPickupAddress, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SetFixedAddressViewModel viewModel = mViewModel;
        androidx.lifecycle.MutableLiveData<eu.velromex.library.repository.model.order.Address> viewModelDestinationAddress = null;
        java.lang.String viewModelPickupAddressFormattedStringViewModelDestinationTvAndroidStringDestinationViewModelPickupTvAndroidStringPickup = null;
        androidx.databinding.ObservableBoolean viewModelHasValidAddresses = null;
        java.lang.String viewModelDestinationAddressFormattedStringViewModelDestinationTvAndroidStringDestinationViewModelPickupTvAndroidStringPickup = null;
        boolean viewModelHasValidAddressesGet = false;
        eu.velromex.library.repository.model.order.Address viewModelDestinationAddressGetValue = null;
        androidx.lifecycle.MutableLiveData<eu.velromex.library.repository.model.order.Address> viewModelPickupAddress = null;
        eu.velromex.library.repository.model.order.Address viewModelPickupAddressGetValue = null;

        // 0x19 covers full invalidation, a new view model or a destination change.
        if ((dirtyFlags & 0x19L) != 0) {


            if (viewModel != null) {
                // read viewModel.destinationAddress
                viewModelDestinationAddress = viewModel.getDestinationAddress();
            }
            // Moves slot 0's observer to the current LiveData; with no view model this passes
            // null, which drops any earlier observer.
            updateLiveDataRegistration(0, viewModelDestinationAddress);


            // A missing LiveData or an empty value leaves null, and that null is still passed to
            // formattedString.
            if (viewModelDestinationAddress != null) {
                // read viewModel.destinationAddress.getValue()
                viewModelDestinationAddressGetValue = viewModelDestinationAddress.getValue();
            }


            // read OrderStateUtilsKt.formattedString(viewModel.destinationAddress.getValue())
            viewModelDestinationAddressFormattedStringViewModelDestinationTvAndroidStringDestinationViewModelPickupTvAndroidStringPickup = eu.velromex.client.utils.OrderStateUtilsKt.formattedString(viewModelDestinationAddressGetValue);
        }
        // 0x1a covers full invalidation, a new view model or a change of the valid flag.
        if ((dirtyFlags & 0x1aL) != 0) {


            if (viewModel != null) {
                // read viewModel.hasValidAddresses
                viewModelHasValidAddresses = viewModel.getHasValidAddresses();
            }
            updateRegistration(1, viewModelHasValidAddresses);


            // Without a view model or flag the value stays false, so the next button ends up
            // disabled.
            if (viewModelHasValidAddresses != null) {
                // read viewModel.hasValidAddresses.get()
                viewModelHasValidAddressesGet = viewModelHasValidAddresses.get();
            }
        }
        // 0x1c covers full invalidation, a new view model or a pickup change.
        if ((dirtyFlags & 0x1cL) != 0) {


            if (viewModel != null) {
                // read viewModel.pickupAddress
                viewModelPickupAddress = viewModel.getPickupAddress();
            }
            updateLiveDataRegistration(2, viewModelPickupAddress);


            if (viewModelPickupAddress != null) {
                // read viewModel.pickupAddress.getValue()
                viewModelPickupAddressGetValue = viewModelPickupAddress.getValue();
            }


            // read OrderStateUtilsKt.formattedString(viewModel.pickupAddress.getValue())
            viewModelPickupAddressFormattedStringViewModelDestinationTvAndroidStringDestinationViewModelPickupTvAndroidStringPickup = eu.velromex.client.utils.OrderStateUtilsKt.formattedString(viewModelPickupAddressGetValue);
        }
        // Example: a pickup-only change gives flags 0x4; 0x4 & 0x19 and 0x4 & 0x1a are zero and
        // 0x4 & 0x1c is 0x4, so only pickupTV is rewritten.
        if ((dirtyFlags & 0x19L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.destinationTv, viewModelDestinationAddressFormattedStringViewModelDestinationTvAndroidStringDestinationViewModelPickupTvAndroidStringPickup);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            this.nextBtn.setEnabled(viewModelHasValidAddressesGet);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.pickupTV, viewModelPickupAddressFormattedStringViewModelDestinationTvAndroidStringDestinationViewModelPickupTvAndroidStringPickup);
        }
    }

}
