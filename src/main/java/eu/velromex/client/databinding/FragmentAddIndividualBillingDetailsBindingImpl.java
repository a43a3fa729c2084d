/*
 * Keeps the individual billing form and its view model in step in both directions. The constructor
 * maps sixteen views, declares six observable slots and queues a full rebind. executeBindings
 * takes a snapshot of the dirty bits, re-reads only the LiveData whose bits are set while
 * re-registering each slot's observer, and then writes the matching views. Going the other way,
 * the four InverseBindingListeners copy typed text into the LiveData, and changes coming back from
 * observed LiveData arrive through onFieldChange as new dirty bits, which start the next pass.
 */
package eu.velromex.client.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;

import eu.velromex.client.R;

/**
 * Binds the individual billing form to its view model: the name, phone and e-mail fields are
 * two-way bound to their LiveData, and the county and city dropdowns are shown only while
 * countyVisible and cityVisible are true. One dirty bit stands for each observed LiveData (slots 0
 * to 5), 0x40 for a new view model and 0x80 for a full rebind.
 */
public class FragmentAddIndividualBillingDetailsBindingImpl extends FragmentAddIndividualBillingDetailsBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each value is the array index mapBindings fills with that view, and the casts in the
        // private constructor must use the same indices. Views mapped by id occupy slots 7 to 15.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.firstNameLayout, 7);
        sViewsWithIds.put(R.id.lastNameLayout, 8);
        sViewsWithIds.put(R.id.phoneLayout, 9);
        sViewsWithIds.put(R.id.emailLayout, 10);
        sViewsWithIds.put(R.id.countryDropdownLayout, 11);
        sViewsWithIds.put(R.id.countryDropdown, 12);
        sViewsWithIds.put(R.id.countyDropdown, 13);
        sViewsWithIds.put(R.id.cityDropdown, 14);
        sViewsWithIds.put(R.id.btnSave, 15);
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /**
     * Typed text goes into viewModel.firstName; it is dropped while the view model or the LiveData is
     * null.
     */
    private InverseBindingListener inputFirstNameandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // The current text is read from the view rather than passed in, so the view model
            // receives the whole field on each change.
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(inputFirstName);
            // mViewModel is read at call time, so these listeners follow a view model swapped in
            // by setViewModel without being reinstalled.
            eu.velromex.client.main.menu.payment.details.individual.AddIndividualBillingDetailsViewModel viewModel = mViewModel;
            if (viewModel != null) {
                androidx.lifecycle.MutableLiveData<java.lang.String> viewModelFirstName = viewModel.getFirstName();
                if (viewModelFirstName != null) {
                    // When a lifecycle owner is observing, this value returns through
                    // onFieldChange slot 0 and a rebind. There setText finds the text already
                    // equal and leaves the view and its cursor alone, so the loop stops.
                    viewModelFirstName.setValue(callbackArg_0);
                }
            }
        }
    };
    /**
     * Typed text goes into viewModel.lastName; it is dropped while the view model or the LiveData is
     * null.
     */
    private InverseBindingListener inputLastNameandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(inputLastName);
            eu.velromex.client.main.menu.payment.details.individual.AddIndividualBillingDetailsViewModel viewModel = mViewModel;
            if (viewModel != null) {
                androidx.lifecycle.MutableLiveData<java.lang.String> viewModelLastName = viewModel.getLastName();
                if (viewModelLastName != null) {
                    // Same round trip as first name, through slot 1.
                    viewModelLastName.setValue(callbackArg_0);
                }
            }
        }
    };
    /**
     * Typed text goes into viewModel.phone; it is dropped while the view model or the LiveData is
     * null.
     */
    private InverseBindingListener inputPhoneandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(inputPhone);
            eu.velromex.client.main.menu.payment.details.individual.AddIndividualBillingDetailsViewModel viewModel = mViewModel;
            if (viewModel != null) {
                androidx.lifecycle.MutableLiveData<java.lang.String> viewModelPhone = viewModel.getPhone();
                if (viewModelPhone != null) {
                    // Same round trip as first name, through slot 2.
                    viewModelPhone.setValue(callbackArg_0);
                }
            }
        }
    };
    /**
     * Typed text goes into viewModel.email; it is dropped while the view model or the LiveData is
     * null.
     */
    private InverseBindingListener inputEmailandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(inputEmail);
            eu.velromex.client.main.menu.payment.details.individual.AddIndividualBillingDetailsViewModel viewModel = mViewModel;
            if (viewModel != null) {
                androidx.lifecycle.MutableLiveData<java.lang.String> viewModelEmail = viewModel.getEmail();
                if (viewModelEmail != null) {
                    // Same round trip as first name, through slot 3.
                    viewModelEmail.setValue(callbackArg_0);
                }
            }
        }
    };

    public FragmentAddIndividualBillingDetailsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Sixteen slots: the root at 0, the six views driven by expressions at 1 to 6, and the
        // id-mapped views at 7 to 15.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private FragmentAddIndividualBillingDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Six local fields, one per observed LiveData; onFieldChange accepts exactly these slot
        // numbers, 0 to 5.
        super(bindingComponent, root, 6
            , (android.widget.Button) bindings[15]
            , (android.widget.AutoCompleteTextView) bindings[14]
            , (com.google.android.material.textfield.TextInputLayout) bindings[6]
            , (android.widget.AutoCompleteTextView) bindings[12]
            , (com.google.android.material.textfield.TextInputLayout) bindings[11]
            , (android.widget.AutoCompleteTextView) bindings[13]
            , (com.google.android.material.textfield.TextInputLayout) bindings[5]
            , (com.google.android.material.textfield.TextInputLayout) bindings[10]
            , (com.google.android.material.textfield.TextInputLayout) bindings[7]
            , (com.google.android.material.textfield.TextInputEditText) bindings[4]
            , (com.google.android.material.textfield.TextInputEditText) bindings[1]
            , (com.google.android.material.textfield.TextInputEditText) bindings[2]
            , (com.google.android.material.textfield.TextInputEditText) bindings[3]
            , (com.google.android.material.textfield.TextInputLayout) bindings[8]
            , (com.google.android.material.textfield.TextInputLayout) bindings[9]
            );
        // The bound views were located through tags in the layout; once mapped, those tags are
        // reset to null.
        this.cityDropdownLayout.setTag(null);
        this.countyDropdownLayout.setTag(null);
        this.inputEmail.setTag(null);
        this.inputFirstName.setTag(null);
        this.inputLastName.setTag(null);
        this.inputPhone.setTag(null);
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Queues the first pass with bit 0x80, which every mask in executeBindings includes, so
        // all values are read and the text watchers are installed.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because bit 0x80 already implies every other bit. It is
                // also the only bit that causes the text watchers to be attached.
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The read is taken under the same lock that the setters and onFieldChange use when
            // they set bits.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Any other id returns false, so the caller can tell that this layout has no such
        // variable.
        boolean variableSet = true;
        // 28 is the BR id of viewModel.
        if (28 == variableId) {
            setViewModel((eu.velromex.client.main.menu.payment.details.individual.AddIndividualBillingDetailsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable eu.velromex.client.main.menu.payment.details.individual.AddIndividualBillingDetailsViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x40 makes every value block rerun, so the new model's LiveData are registered
            // and read. The watchers are kept, because 0x80 is not set.
            mDirtyFlags |= 0x40L;
        }
        // Lets observers of this binding's viewModel property see the change.
        notifyPropertyChanged(28);
        // Schedules executeBindings, so setting the same view model twice still costs a full pass
        // over the values.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // LiveData reports changes only under BR._all; slot n sets bit 1 << n.
        if (fieldId != eu.velromex.client.BR._all || localFieldId < 0 || localFieldId > 5) {
            // A specific property id or an unknown slot is refused: the flags stay untouched and
            // false is returned, so no rebind is requested.
            return false;
        }
        synchronized(this) {
                // Example: the email LiveData in slot 3 changes, so bit 0x8 is set. In
                // executeBindings only the 0xc8 blocks match, and only inputEmail is rewritten.
                mDirtyFlags |= (1L << localFieldId);
        }
        // Returning true asks the binding to schedule a rebind.
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock, so bits set while the views are being
        // updated land in the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // mViewModel is copied once, so every block in this pass works from the same model.
        eu.velromex.client.main.menu.payment.details.individual.AddIndividualBillingDetailsViewModel viewModel = mViewModel;
        java.lang.String viewModelFirstNameGetValue = null;
        // Mask 0xc1 is this field's bit 0x1 plus 0x40 (new view model) and 0x80 (full rebind); the
        // masks below follow the same pattern with bits 0x2 through 0x20.
        if ((dirtyFlags & 0xc1L) != 0) {
                androidx.lifecycle.MutableLiveData<java.lang.String> viewModelFirstName = null;
                if (viewModel != null) {
                    // read viewModel.firstName
                    viewModelFirstName = viewModel.getFirstName();
                }
                // The call runs even when the LiveData is null. It moves the slot 0 observer to
                // the current LiveData, or removes it, so a replaced model can no longer dirty
                // this binding.
                updateLiveDataRegistration(0, viewModelFirstName);
                if (viewModelFirstName != null) {
                    // A null value leaves the field empty when setText runs.
                    viewModelFirstNameGetValue = viewModelFirstName.getValue();
                }
        }
        java.lang.String viewModelLastNameGetValue = null;
        if ((dirtyFlags & 0xc2L) != 0) {
                androidx.lifecycle.MutableLiveData<java.lang.String> viewModelLastName = null;
                if (viewModel != null) {
                    // read viewModel.lastName
                    viewModelLastName = viewModel.getLastName();
                }
                updateLiveDataRegistration(1, viewModelLastName);
                if (viewModelLastName != null) {
                    viewModelLastNameGetValue = viewModelLastName.getValue();
                }
        }
        java.lang.String viewModelPhoneGetValue = null;
        if ((dirtyFlags & 0xc4L) != 0) {
                androidx.lifecycle.MutableLiveData<java.lang.String> viewModelPhone = null;
                if (viewModel != null) {
                    // read viewModel.phone
                    viewModelPhone = viewModel.getPhone();
                }
                updateLiveDataRegistration(2, viewModelPhone);
                if (viewModelPhone != null) {
                    viewModelPhoneGetValue = viewModelPhone.getValue();
                }
        }
        java.lang.String viewModelEmailGetValue = null;
        if ((dirtyFlags & 0xc8L) != 0) {
                androidx.lifecycle.MutableLiveData<java.lang.String> viewModelEmail = null;
                if (viewModel != null) {
                    // read viewModel.email
                    viewModelEmail = viewModel.getEmail();
                }
                updateLiveDataRegistration(3, viewModelEmail);
                if (viewModelEmail != null) {
                    viewModelEmailGetValue = viewModelEmail.getValue();
                }
        }
        // GONE is the default, so a missing view model, a missing LiveData or a null Boolean all
        // hide the county dropdown.
        int countyDropdownLayoutVisibility = android.view.View.GONE;
        if ((dirtyFlags & 0xd0L) != 0) {
                androidx.lifecycle.LiveData<java.lang.Boolean> viewModelCountyVisible = null;
                if (viewModel != null) {
                    // read viewModel.countyVisible
                    viewModelCountyVisible = viewModel.getCountyVisible();
                }
                // Slot 4 tracks countyVisible of the current model, and slot 5 below does the same
                // for cityVisible.
                updateLiveDataRegistration(4, viewModelCountyVisible);
                boolean viewModelCountyVisibleGetValue = false;
                if (viewModelCountyVisible != null) {
                    // safeUnbox turns a null Boolean into false rather than throwing.
                    viewModelCountyVisibleGetValue = safeUnbox(viewModelCountyVisible.getValue());
                }
                // read viewModel.countyVisible.getValue() ? View.VISIBLE : View.GONE
                countyDropdownLayoutVisibility = ((viewModelCountyVisibleGetValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        int cityDropdownLayoutVisibility = android.view.View.GONE;
        if ((dirtyFlags & 0xe0L) != 0) {
                androidx.lifecycle.LiveData<java.lang.Boolean> viewModelCityVisible = null;
                if (viewModel != null) {
                    // read viewModel.cityVisible
                    viewModelCityVisible = viewModel.getCityVisible();
                }
                updateLiveDataRegistration(5, viewModelCityVisible);
                boolean viewModelCityVisibleGetValue = false;
                if (viewModelCityVisible != null) {
                    viewModelCityVisibleGetValue = safeUnbox(viewModelCityVisible.getValue());
                }
                // read viewModel.cityVisible.getValue() ? View.VISIBLE : View.GONE
                cityDropdownLayoutVisibility = ((viewModelCityVisibleGetValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // batch finished
        if ((dirtyFlags & 0xc1L) != 0) {
            // Views are written only after all values are read. Each write is guarded by the same
            // mask as its read, so a pass caused by one field touches no other view.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.inputFirstName, viewModelFirstNameGetValue);
        }
        if ((dirtyFlags & 0xc2L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.inputLastName, viewModelLastNameGetValue);
        }
        if ((dirtyFlags & 0xc4L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.inputPhone, viewModelPhoneGetValue);
        }
        if ((dirtyFlags & 0xc8L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.inputEmail, viewModelEmailGetValue);
        }
        if ((dirtyFlags & 0xd0L) != 0) {
            // Example: if countyVisible holds true and bit 0x10 is set, the layout becomes
            // VISIBLE; null or false gives GONE.
            this.countyDropdownLayout.setVisibility(countyDropdownLayoutVisibility);
        }
        if ((dirtyFlags & 0xe0L) != 0) {
            this.cityDropdownLayout.setVisibility(cityDropdownLayoutVisibility);
        }
        if ((dirtyFlags & 0x80L) != 0) {
            // Two-way bindings: edits push back into the view model's LiveData.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.inputFirstName, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, inputFirstNameandroidTextAttrChanged);
            // Only the InverseBindingListener is supplied, so the three null callbacks mean no
            // before-, on- or after-text hook runs.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.inputLastName, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, inputLastNameandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.inputPhone, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, inputPhoneandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.inputEmail, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, inputEmailandroidTextAttrChanged);
        }
    }
}
