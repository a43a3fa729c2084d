/*
 * Keeps the phone registration views and a RegisterPhoneViewModel in step in both directions.
 * setViewModel and the six observable fields each set a bit in mDirtyFlags and request a rebind.
 * executeBindings then takes a snapshot of the bits and clears them. It rereads only the fields
 * whose bits are set, moves listener registrations to those observables, and pushes their values
 * into the checkboxes, the phone input and the error text. Four inverse listeners work the other
 * way, copying user edits from the widgets back into the model's observables. mDirtyFlags is read
 * and written only while holding this binding's lock.
 */
package eu.velromex.client.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import eu.velromex.client.R;
import eu.velromex.client.auth.phone.RegisterPhoneViewModel;
import eu.velromex.client.widget.PhoneEditText;

public class FragmentRegisterPhoneBindingImpl extends FragmentRegisterPhoneBinding  {

    /**
     * No included layouts, so mapBindings resolves no nested bindings.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps ids of views that have no binding expressions to their slots 5 to 8 in the bindings
        // array. Slot 0 is the root, and slots 1 to 4 hold the tagged views that have expressions.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.phoneLayout, 5);
        sViewsWithIds.put(R.id.acceptTermsCondsTv, 6);
        sViewsWithIds.put(R.id.acceptPrivacyPolicyTv, 7);
        sViewsWithIds.put(R.id.nextBtn, 8);
    }
    /**
     * The layout root, taken from slot 0 of the bindings array.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    // Inverse Binding Event Handlers
    private InverseBindingListener acceptPrivacyPolicyCbandroidCheckedAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Runs when the user toggles the checkbox. mViewModel is read when the call happens,
            // so a model set later still gets the value. Nothing happens while no model or no
            // observable is present.
            boolean checked = acceptPrivacyPolicyCb.isChecked();
            RegisterPhoneViewModel viewModel = mViewModel;
            if (viewModel != null) {
                ObservableBoolean acceptPrivacyPolicy = viewModel.getAcceptPrivacyPolicy();
                if (acceptPrivacyPolicy != null) {
                    // Setting the observable triggers onFieldChange, which sets flag 0x10 and
                    // rebinds the checkbox with the value it already shows.
                    acceptPrivacyPolicy.set(checked);
                }
            }
        }
    };
    private InverseBindingListener acceptTermsCondsCbandroidCheckedAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Same pattern for the terms checkbox, writing to acceptTermsConds, whose change sets
            // flag 0x2.
            boolean checked = acceptTermsCondsCb.isChecked();
            RegisterPhoneViewModel viewModel = mViewModel;
            if (viewModel != null) {
                ObservableBoolean acceptTermsConds = viewModel.getAcceptTermsConds();
                if (acceptTermsConds != null) {
                    acceptTermsConds.set(checked);
                }
            }
        }
    };
    private InverseBindingListener inputPhoneisPhoneValidAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Validity comes from the widget's static getter, so the model gets whatever the
            // PhoneEditText reports right now. The write-back sets flag 0x8.
            boolean isPhoneValid = PhoneEditText.getIsPhoneValid(inputPhone);
            RegisterPhoneViewModel viewModel = mViewModel;
            if (viewModel != null) {
                ObservableBoolean phoneValid = viewModel.isPhoneValid();
                if (phoneValid != null) {
                    phoneValid.set(isPhoneValid);
                }
            }
        }
    };
    private InverseBindingListener inputPhonephoneNumberAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // The widget's current value goes into phoneNumber, whose change sets flag 0x4.
            String selectedValue = PhoneEditText.getSelectedValue(inputPhone);
            RegisterPhoneViewModel viewModel = mViewModel;
            if (viewModel != null) {
                ObservableField<String> phoneNumber = viewModel.getPhoneNumber();
                if (phoneNumber != null) {
                    phoneNumber.set(selectedValue);
                }
            }
        }
    };

    public FragmentRegisterPhoneBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree and fills a 9-slot array: the root, the four tagged
        // views, and the four ids listed in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FragmentRegisterPhoneBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 6 is the number of observable slots, matching local field ids 0 to 5 in onFieldChange
        // and updateRegistration. Each bindings index must match the order of the superclass
        // constructor's parameters.
        super(bindingComponent, root, 6
            , (com.google.android.material.checkbox.MaterialCheckBox) bindings[3]
            , (android.widget.TextView) bindings[7]
            , (com.google.android.material.checkbox.MaterialCheckBox) bindings[2]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (eu.velromex.client.widget.PhoneEditText) bindings[1]
            , (android.widget.Button) bindings[8]
            , (android.widget.LinearLayout) bindings[5]
            );
        // Clears the layout tags the library used to find the bound views.
        this.acceptPrivacyPolicyCb.setTag(null);
        this.acceptTermsCondsCb.setTag(null);
        this.errTv.setTag(null);
        this.inputPhone.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Tags the root so it can be mapped back to this binding instance.
        setRootTag(root);
        // Marks everything dirty, so the first pass installs the listeners and copies every model
        // value into the views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only bit 0x80. Every mask in executeBindings (0xc1 to 0xe0, and 0x80
                // itself) includes that bit, so this one bit forces a full rebind, listener setup
                // included.
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit means the model or one of its fields changed since the last
            // executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 28 is the id of the viewModel variable
        if (28 == variableId) {
            setViewModel((eu.velromex.client.auth.phone.RegisterPhoneViewModel) variable);
        }
        else {
            // Unknown variable ids return false, telling the caller this layout has no such
            // variable.
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable eu.velromex.client.auth.phone.RegisterPhoneViewModel ViewModel) {
        // Assigned before bit 0x40 is set. 0x40 is part of every field mask, so the next pass
        // rereads every field from the new model and moves its registrations there.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        // Notifies listeners of the Bindable viewModel property, whose id is 28.
        notifyPropertyChanged(28);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration: 0 errorVisibility, 1
        // acceptTermsConds, 2 phoneNumber, 3 isPhoneValid, 4 acceptPrivacyPolicy, 5 errorMessage.
        // Each handler sets the dirty bit 1 shifted left by the slot number.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelErrorVisibility((androidx.databinding.ObservableInt) object, fieldId);
            case 1 :
                return onChangeViewModelAcceptTermsConds((androidx.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeViewModelPhoneNumber((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelIsPhoneValid((androidx.databinding.ObservableBoolean) object, fieldId);
            case 4 :
                return onChangeViewModelAcceptPrivacyPolicy((androidx.databinding.ObservableBoolean) object, fieldId);
            case 5 :
                return onChangeViewModelErrorMessage((androidx.databinding.ObservableInt) object, fieldId);
        }
        // Unknown slots return false and cause no rebind.
        return false;
    }
    private boolean onChangeViewModelErrorVisibility(androidx.databinding.ObservableInt ViewModelErrorVisibility, int fieldId) {
        // fieldId 0 means the observable changed as a whole. Any other id returns false and sets
        // no bit, and the five handlers below follow the same rule.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelAcceptTermsConds(androidx.databinding.ObservableBoolean ViewModelAcceptTermsConds, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPhoneNumber(androidx.databinding.ObservableField<java.lang.String> ViewModelPhoneNumber, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsPhoneValid(androidx.databinding.ObservableBoolean ViewModelIsPhoneValid, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelAcceptPrivacyPolicy(androidx.databinding.ObservableBoolean ViewModelAcceptPrivacyPolicy, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelErrorMessage(androidx.databinding.ObservableInt ViewModelErrorMessage, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock, so a change that arrives during this pass sets
            // fresh bits and causes another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The defaults null, false and 0 are what the views receive when the model or one of its
        // observables is null.
        androidx.databinding.ObservableInt viewModelErrorVisibility = null;
        boolean viewModelAcceptTermsCondsGet = false;
        java.lang.String viewModelPhoneNumberGet = null;
        eu.velromex.client.auth.phone.RegisterPhoneViewModel viewModel = mViewModel;
        boolean viewModelIsPhoneValidGet = false;
        boolean viewModelAcceptPrivacyPolicyGet = false;
        int viewModelErrorMessageGet = 0;
        int viewModelErrorVisibilityGet = 0;
        androidx.databinding.ObservableBoolean viewModelIsPhoneValid = null;
        androidx.databinding.ObservableBoolean viewModelAcceptTermsConds = null;
        androidx.databinding.ObservableBoolean viewModelAcceptPrivacyPolicy = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelPhoneNumber = null;
        androidx.databinding.ObservableInt viewModelErrorMessage = null;

        // 0xff covers all eight flags; if none is set, nothing is read from the model.
        if ((dirtyFlags & 0xffL) != 0) {


            // Each mask is the field's own bit plus 0x40 (new model) and 0x80 (full rebind). For
            // example, 0xc1 = 0x80 | 0x40 | 0x1, so errorVisibility is reread when it changes,
            // when the model is replaced, or after invalidateAll.
            if ((dirtyFlags & 0xc1L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.errorVisibility
                        viewModelErrorVisibility = viewModel.getErrorVisibility();
                    }
                    // Called even when the observable is null, which drops the listener on the
                    // previous one, so fields of an old model stop causing rebinds.
                    updateRegistration(0, viewModelErrorVisibility);


                    if (viewModelErrorVisibility != null) {
                        // read viewModel.errorVisibility.get()
                        viewModelErrorVisibilityGet = viewModelErrorVisibility.get();
                    }
            }
            if ((dirtyFlags & 0xc2L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.acceptTermsConds
                        viewModelAcceptTermsConds = viewModel.getAcceptTermsConds();
                    }
                    updateRegistration(1, viewModelAcceptTermsConds);


                    if (viewModelAcceptTermsConds != null) {
                        // read viewModel.acceptTermsConds.get()
                        viewModelAcceptTermsCondsGet = viewModelAcceptTermsConds.get();
                    }
            }
            if ((dirtyFlags & 0xc4L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.phoneNumber
                        viewModelPhoneNumber = viewModel.getPhoneNumber();
                    }
                    updateRegistration(2, viewModelPhoneNumber);


                    if (viewModelPhoneNumber != null) {
                        // read viewModel.phoneNumber.get()
                        viewModelPhoneNumberGet = viewModelPhoneNumber.get();
                    }
            }
            if ((dirtyFlags & 0xc8L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isPhoneValid
                        viewModelIsPhoneValid = viewModel.isPhoneValid();
                    }
                    updateRegistration(3, viewModelIsPhoneValid);


                    if (viewModelIsPhoneValid != null) {
                        // read viewModel.isPhoneValid.get()
                        viewModelIsPhoneValidGet = viewModelIsPhoneValid.get();
                    }
            }
            if ((dirtyFlags & 0xd0L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.acceptPrivacyPolicy
                        viewModelAcceptPrivacyPolicy = viewModel.getAcceptPrivacyPolicy();
                    }
                    updateRegistration(4, viewModelAcceptPrivacyPolicy);


                    if (viewModelAcceptPrivacyPolicy != null) {
                        // read viewModel.acceptPrivacyPolicy.get()
                        viewModelAcceptPrivacyPolicyGet = viewModelAcceptPrivacyPolicy.get();
                    }
            }
            if ((dirtyFlags & 0xe0L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.errorMessage
                        viewModelErrorMessage = viewModel.getErrorMessage();
                    }
                    updateRegistration(5, viewModelErrorMessage);


                    if (viewModelErrorMessage != null) {
                        // read viewModel.errorMessage.get()
                        viewModelErrorMessageGet = viewModelErrorMessage.get();
                    }
            }
        }
        // Views are written in a second pass using the values read above. Each write uses the same
        // mask as its read, so a view is only touched when its value may have changed.
        if ((dirtyFlags & 0xd0L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.acceptPrivacyPolicyCb, viewModelAcceptPrivacyPolicyGet);
        }
        // Listeners are installed only on a full rebind (0x80), not on each value change. A null
        // OnCheckedChangeListener means only the inverse listener is attached.
        if ((dirtyFlags & 0x80L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.acceptPrivacyPolicyCb, (android.widget.CompoundButton.OnCheckedChangeListener)null, acceptPrivacyPolicyCbandroidCheckedAttrChanged);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.acceptTermsCondsCb, (android.widget.CompoundButton.OnCheckedChangeListener)null, acceptTermsCondsCbandroidCheckedAttrChanged);
            eu.velromex.client.widget.PhoneEditText.setValidityListener(this.inputPhone, inputPhoneisPhoneValidAttrChanged);
            eu.velromex.client.widget.PhoneEditText.setValueListener(this.inputPhone, inputPhonephoneNumberAttrChanged);
        }
        if ((dirtyFlags & 0xc2L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.acceptTermsCondsCb, viewModelAcceptTermsCondsGet);
        }
        if ((dirtyFlags & 0xe0L) != 0) {

            // The int overload of setText treats the value as a string resource id, so
            // errorMessage must hold one.
            this.errTv.setText(viewModelErrorMessageGet);
        }
        if ((dirtyFlags & 0xc1L) != 0) {

            // The raw int goes straight to setVisibility, so errorVisibility must hold VISIBLE,
            // INVISIBLE or GONE.
            this.errTv.setVisibility(viewModelErrorVisibilityGet);
        }
        if ((dirtyFlags & 0xc8L) != 0) {

            // Pushes validity into the widget through its static setter.
            eu.velromex.client.widget.PhoneEditText.setPhoneValidValue(this.inputPhone, viewModelIsPhoneValidGet);
        }
        if ((dirtyFlags & 0xc4L) != 0) {

            // Pushes the model's phone number into the widget. A null model or observable passes
            // null.
            eu.velromex.client.widget.PhoneEditText.setSelectedValue(this.inputPhone, viewModelPhoneNumberGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.errorVisibility
        flag 1 (0x2L): viewModel.acceptTermsConds
        flag 2 (0x4L): viewModel.phoneNumber
        flag 3 (0x8L): viewModel.isPhoneValid
        flag 4 (0x10L): viewModel.acceptPrivacyPolicy
        flag 5 (0x20L): viewModel.errorMessage
        flag 6 (0x40L): viewModel
        flag 7 (0x80L): null
    flag mapping end*/
}
