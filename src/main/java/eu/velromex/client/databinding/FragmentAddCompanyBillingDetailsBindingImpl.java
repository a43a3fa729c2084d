/*
 * Keeps the company billing-details screen in step with its view model. Each of the seven LiveData
 * values owns one bit of mDirtyFlags: billing method 0x1, button enabled 0x2, search mode 0x4,
 * transfer flow 0x8, CUI 0x10, company name 0x20 and reg 0x40. A view-model swap sets 0x80 and a
 * full refresh sets 0x100. A change marks its bit and requests a rebind; executeBindings then
 * takes and clears the bits, re-reads and re-observes only the affected values, derives texts,
 * visibilities and checked states, and writes them to the views. The two radio buttons call back
 * into the view model through numbered click listeners.
 */
package eu.velromex.client.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import eu.velromex.client.R;

/**
 * The click-listener interface lets both radio buttons share one dispatch method,
 * _internalCallbackOnClick, which is keyed by the source id given to each listener.
 */
public class FragmentAddCompanyBillingDetailsBindingImpl extends FragmentAddCompanyBillingDetailsBinding implements eu.velromex.client.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        
        // Views without a binding expression are found by resource id, and the number is their
        // slot in the array the private constructor reads; for example radioGroup lands at index
        // 12 and is passed on as the RadioGroup argument.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.cui_layout, 10);
        sViewsWithIds.put(R.id.billingMethodTitle, 11);
        sViewsWithIds.put(R.id.radioGroup, 12);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Listener with source id 2, attached to radioMonth; its clicks select the monthly billing
     * method.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback35;
    /**
     * Listener with source id 1, attached to radioTrip; its clicks select the trip billing method.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback34;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentAddCompanyBillingDetailsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills an array of 13 views from the inflated tree: slots 10 to 12 come from
        // sViewsWithIds, and the others are found through the tags that the constructor clears
        // afterwards.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private FragmentAddCompanyBillingDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 7 passed on is the number of observable local slots, matching ids 0 to 6 used by
        // onFieldChange and updateLiveDataRegistration.
        super(bindingComponent, root, 7
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.TextView) bindings[11]
            , (android.widget.Button) bindings[9]
            , (com.google.android.material.textfield.TextInputLayout) bindings[10]
            , (com.google.android.material.textfield.TextInputEditText) bindings[1]
            , (com.google.android.material.textfield.TextInputEditText) bindings[3]
            , (com.google.android.material.textfield.TextInputEditText) bindings[5]
            , (com.google.android.material.textfield.TextInputLayout) bindings[2]
            , (android.widget.RadioGroup) bindings[12]
            , (android.widget.RadioButton) bindings[8]
            , (android.widget.RadioButton) bindings[7]
            , (com.google.android.material.textfield.TextInputLayout) bindings[4]
            );
        // Tags that were used to locate the bound views are cleared once each view is captured;
        // setRootTag then marks the root with this binding.
        this.billingMethodLayout.setTag(null);
        this.btnSave.setTag(null);
        this.inputCui.setTag(null);
        this.inputName.setTag(null);
        this.inputReg.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.nameLayout.setTag(null);
        this.radioMonth.setTag(null);
        this.radioTrip.setTag(null);
        this.regLayout.setTag(null);
        setRootTag(root);
        // listeners
        mCallback35 = new eu.velromex.client.generated.callback.OnClickListener(this, 2);
        // Source ids 1 and 2 are the values switched on in _internalCallbackOnClick.
        mCallback34 = new eu.velromex.client.generated.callback.OnClickListener(this, 1);
        // Replaces the all-ones initial flag value with just the full-refresh bit and schedules
        // the first pass, so every view is written once before any data change arrives.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Assigns rather than ORs, because 0x100 is part of every mask tested in executeBindings;
        // on its own it forces every value to be re-read and the radio listeners to be attached
        // again.
        synchronized(this) {
                mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including one left by a change whose pass has not yet run, means the
            // views lag behind the data.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 28 is recognised and routed to setViewModel; any other id returns false
        // and sets nothing.
        if (28 == variableId) {
            setViewModel((eu.velromex.client.main.menu.payment.details.company.AddCompanyBillingDetailsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable eu.velromex.client.main.menu.payment.details.company.AddCompanyBillingDetailsViewModel ViewModel) {
        // The field is written before the flag so the next pass reads the new view model. Because
        // bit 0x80 is in every mask, all seven LiveData values are fetched from it and registered
        // again; with a null view model every value falls back to null or false.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        // Notifies observers of this binding under the same id 28, then schedules a pass.
        notifyPropertyChanged(28);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateLiveDataRegistration in executeBindings. Each
        // known slot sets its own dirty bit and returns true so that a rebind follows; an unknown
        // slot returns false and marks nothing.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelBillingMethod((androidx.lifecycle.MutableLiveData<eu.velromex.library.repository.model.account.BillingMethod>) object, fieldId);
            case 1 :
                return onChangeViewModelButtonEnabled((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelButtonIsSearch((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeViewModelIsTransferFlow((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onChangeViewModelCui((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeViewModelCompanyName((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 6 :
                return onChangeViewModelReg((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelBillingMethod(androidx.lifecycle.MutableLiveData<eu.velromex.library.repository.model.account.BillingMethod> ViewModelBillingMethod, int fieldId) {
        // A LiveData change arrives with BR._all rather than a property id, so only that case sets
        // bit 0x1; any other field id is ignored and returns false.
        if (fieldId == eu.velromex.client.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelButtonEnabled(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelButtonEnabled, int fieldId) {
        if (fieldId == eu.velromex.client.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelButtonIsSearch(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelButtonIsSearch, int fieldId) {
        if (fieldId == eu.velromex.client.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x8 appears only in mask 0x1c8, so a transfer-flow change affects billingMethodLayout
     * visibility and nothing else.
     */
    private boolean onChangeViewModelIsTransferFlow(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelIsTransferFlow, int fieldId) {
        if (fieldId == eu.velromex.client.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCui(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelCui, int fieldId) {
        if (fieldId == eu.velromex.client.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCompanyName(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelCompanyName, int fieldId) {
        if (fieldId == eu.velromex.client.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelReg(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelReg, int fieldId) {
        if (fieldId == eu.velromex.client.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock, so a change that arrives while the
        // views are being written sets fresh bits and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelCompanyNameGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelCui = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelCompanyName = null;
        androidx.lifecycle.MutableLiveData<eu.velromex.library.repository.model.account.BillingMethod> viewModelBillingMethod = null;
        eu.velromex.library.repository.model.account.BillingMethod viewModelBillingMethodGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelIsTransferFlow = null;
        boolean viewModelBillingMethodValueEqualsMonthlyViewModelBillingMethods = false;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelButtonEnabled = null;
        int billingMethodLayoutViewIsTransferFlowGetValueViewGONEViewVISIBLE = 0;
        java.lang.String viewModelCuiGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelButtonIsSearch = null;
        java.lang.String btnSaveAndroidStringSearchBtnSaveAndroidStringSave = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelReg = null;
        int regLayoutViewRegValueIsEmptyViewGONEViewVISIBLE = 0;
        java.lang.String viewModelRegGetValue = null;
        boolean viewModelCompanyNameGetValueIsEmpty = false;
        boolean viewModelButtonIsSearchGetValue = false;
        boolean viewModelBillingMethodValueEqualsTripViewModelBillingMethods = false;
        int nameLayoutViewCompanyNameGetValueIsEmptyViewGONEViewVISIBLE = 0;
        boolean viewModelButtonEnabledGetValue = false;
        boolean viewModelRegValueIsEmpty1 = false;
        java.lang.Boolean viewModelIsTransferFlowGetValue = null;
        boolean viewModelIsTransferFlowGetValueNot = false;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelCui1 = null;
        java.lang.String viewModelCui1Value = null;
        boolean viewModelCuiValueIsEmpty = false;
        boolean viewModelButtonIsSearchGetValueViewModelCuiValueIsEmpty = false;
        eu.velromex.client.main.menu.payment.details.company.AddCompanyBillingDetailsViewModel viewModel = mViewModel;

        // 0x1ff covers bits 0x1 through 0x100. Bits above 0x100 are only derived further down,
        // inside this local copy, and never reach mDirtyFlags.
        if ((dirtyFlags & 0x1ffL) != 0) {


            // 0x181 means billing method, view model or full refresh. A null view model or a null
            // value leaves both equality results false, so neither radio button gets checked.
            if ((dirtyFlags & 0x181L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.billingMethod
                        viewModelBillingMethod = viewModel.getBillingMethod();
                    }
                // Slot 0 ties this LiveData to onChangeViewModelBillingMethod, so its later
                // changes set bit 0x1.
                updateLiveDataRegistration(0, viewModelBillingMethod);


                if (viewModelBillingMethod != null) {
                    // read viewModel.billingMethod.getValue()
                    viewModelBillingMethodGetValue = viewModelBillingMethod.getValue();
                }

                if (viewModelBillingMethodGetValue != null) {
                    // read viewModel.billingMethod.getValue().equals(BillingMethod.Trip)
                    viewModelBillingMethodValueEqualsTripViewModelBillingMethods = viewModelBillingMethodGetValue.equals(eu.velromex.library.repository.model.account.BillingMethod.Trip);
                    // read viewModel.billingMethod.getValue().equals(BillingMethod.Monthly)
                    viewModelBillingMethodValueEqualsMonthlyViewModelBillingMethods = viewModelBillingMethodGetValue.equals(eu.velromex.library.repository.model.account.BillingMethod.Monthly);
                }
            }
            // 0x182 means button enabled, view model or full refresh; safeUnbox turns a null value
            // into false, which disables the save button.
            if ((dirtyFlags & 0x182L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.buttonEnabled
                        viewModelButtonEnabled = viewModel.getButtonEnabled();
                    }
                updateLiveDataRegistration(1, viewModelButtonEnabled);


                if (viewModelButtonEnabled != null) {
                    // read viewModel.buttonEnabled.getValue()
                    viewModelButtonEnabledGetValue = safeUnbox(viewModelButtonEnabled.getValue());
                }
            }
            // 0x194 includes the CUI bit 0x10 because the button text depends on both search mode
            // and CUI.
            if ((dirtyFlags & 0x194L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.buttonIsSearch
                        viewModelButtonIsSearch = viewModel.getButtonIsSearch();
                    }
                updateLiveDataRegistration(2, viewModelButtonIsSearch);


                if (viewModelButtonIsSearch != null) {
                    // read viewModel.buttonIsSearch.getValue()
                    viewModelButtonIsSearchGetValue = safeUnbox(viewModelButtonIsSearch.getValue());
                }
            // Derived branch bits: search mode on sets 0x400 and off sets 0x200. The CUI is read
            // again below only under 0x200, because with search mode on the text is search
            // whatever the CUI holds.
            if((dirtyFlags & 0x194L) != 0) {
                if(viewModelButtonIsSearchGetValue) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }
            }
            // 0x190 means CUI, view model or full refresh, and it feeds only the inputCui text.
            if ((dirtyFlags & 0x190L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.cui
                        viewModelCui = viewModel.getCui();
                    }
                updateLiveDataRegistration(4, viewModelCui);


                if (viewModelCui != null) {
                    // read viewModel.cui.getValue()
                    viewModelCuiGetValue = viewModelCui.getValue();
                }
            }
            // 0x1a0 is the company name. A null name leaves isEmpty false, so nameLayout stays
            // visible, while an empty string hides it.
            if ((dirtyFlags & 0x1a0L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.companyName
                        viewModelCompanyName = viewModel.getCompanyName();
                    }
                updateLiveDataRegistration(5, viewModelCompanyName);


                if (viewModelCompanyName != null) {
                    // read viewModel.companyName.getValue()
                    viewModelCompanyNameGetValue = viewModelCompanyName.getValue();
                }


                if (viewModelCompanyNameGetValue != null) {
                    // read viewModel.companyName.getValue().isEmpty()
                    viewModelCompanyNameGetValueIsEmpty = viewModelCompanyNameGetValue.isEmpty();
                }
            if((dirtyFlags & 0x1a0L) != 0) {
                if(viewModelCompanyNameGetValueIsEmpty) {
                        dirtyFlags |= 0x4000L;
                }
                else {
                        dirtyFlags |= 0x2000L;
                }
            }


                    // read viewModel.companyName.getValue().isEmpty() ? View.GONE : View.VISIBLE
                    nameLayoutViewCompanyNameGetValueIsEmptyViewGONEViewVISIBLE = ((viewModelCompanyNameGetValueIsEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
            // 0x1c8 includes the transfer-flow bit 0x8 because billingMethodLayout depends on reg
            // and transfer flow together; reg's own text and layout use 0x1c0 instead.
            if ((dirtyFlags & 0x1c8L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.reg
                        viewModelReg = viewModel.getReg();
                    }
                updateLiveDataRegistration(6, viewModelReg);


                if (viewModelReg != null) {
                    // read viewModel.reg.getValue()
                    viewModelRegGetValue = viewModelReg.getValue();
                }


                if (viewModelRegGetValue != null) {
                    // read viewModel.reg.getValue().isEmpty()
                    viewModelRegValueIsEmpty1 = viewModelRegGetValue.isEmpty();
                }
            // 0x800 is set when reg is non-empty or null. It gates the transfer-flow read below,
            // since an empty reg already hides billingMethodLayout.
            if((dirtyFlags & 0x1c8L) != 0) {
                if(viewModelRegValueIsEmpty1) {
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                }
            }
            if((dirtyFlags & 0x1c0L) != 0) {
                if(viewModelRegValueIsEmpty1) {
                        dirtyFlags |= 0x100000L;
                }
                else {
                        dirtyFlags |= 0x80000L;
                }
            }
                if((dirtyFlags & 0x1c0L) != 0) {
                        // read viewModel.reg.getValue().isEmpty() ? View.GONE : View.VISIBLE
                        regLayoutViewRegValueIsEmptyViewGONEViewVISIBLE = ((viewModelRegValueIsEmpty1) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                }
            }
        }

        // Transfer flow is read and registered in slot 3 only under 0x800, that is, when reg is
        // not empty. A null value unboxes to false, so its negation is true and hides
        // billingMethodLayout.
        if ((dirtyFlags & 0x800L) != 0) {

                if (viewModel != null) {
                    // read viewModel.isTransferFlow
                    viewModelIsTransferFlow = viewModel.isTransferFlow();
                }
            updateLiveDataRegistration(3, viewModelIsTransferFlow);


                if (viewModelIsTransferFlow != null) {
                    // read viewModel.isTransferFlow.getValue()
                    viewModelIsTransferFlowGetValue = viewModelIsTransferFlow.getValue();
                }


                // read !viewModel.isTransferFlow.getValue()
                viewModelIsTransferFlowGetValueNot = !safeUnbox(viewModelIsTransferFlowGetValue);
        }
            // This second CUI read runs only when search mode is off. For example, search off with
            // CUI "" gives isEmpty true and the button shows search; search off with a non-empty
            // CUI shows save, and so does a null CUI, because isEmpty stays false.
            if ((dirtyFlags & 0x200L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.cui
                        viewModelCui1 = viewModel.getCui();
                    }
                updateLiveDataRegistration(4, viewModelCui1);


                if (viewModelCui1 != null) {
                    // read viewModel.cui.getValue()
                    viewModelCui1Value = viewModelCui1.getValue();
                }


                if (viewModelCui1Value != null) {
                    // read viewModel.cui.getValue().isEmpty()
                    viewModelCuiValueIsEmpty = viewModelCui1Value.isEmpty();
                }
            }
            // The conditional acts as a short-circuit OR: with search mode on it yields true
            // without consulting the CUI.
            if ((dirtyFlags & 0x194L) != 0) {

                // read viewModel.buttonIsSearch.getValue() || viewModel.cui.getValue().isEmpty()
                viewModelButtonIsSearchGetValueViewModelCuiValueIsEmpty = ((viewModelButtonIsSearchGetValue) ? (true) : (viewModelCuiValueIsEmpty));
                // read viewModel.buttonIsSearch.getValue() || viewModel.cui.getValue().isEmpty() ? @string/search : @string/save
                btnSaveAndroidStringSearchBtnSaveAndroidStringSave = ((viewModelButtonIsSearchGetValueViewModelCuiValueIsEmpty) ? (btnSave.getResources().getString(R.string.search)) : (btnSave.getResources().getString(R.string.save)));
            }
            // Traced: reg non-empty with transfer flow true gives VISIBLE; reg empty gives GONE
            // whatever transfer flow holds; reg non-empty with transfer flow false or null also
            // gives GONE.
            if ((dirtyFlags & 0x1c8L) != 0) {

                // read viewModel.reg.getValue().isEmpty() || !viewModel.isTransferFlow.getValue() ? View.GONE : View.VISIBLE
                billingMethodLayoutViewIsTransferFlowGetValueViewGONEViewVISIBLE = ((viewModelRegValueIsEmpty1 || viewModelIsTransferFlowGetValueNot) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }

        // batch finished
        if ((dirtyFlags & 0x1c8L) != 0) {

            this.billingMethodLayout.setVisibility(billingMethodLayoutViewIsTransferFlowGetValueViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x182L) != 0) {

            this.btnSave.setEnabled(viewModelButtonEnabledGetValue);
        }
        if ((dirtyFlags & 0x194L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.btnSave, btnSaveAndroidStringSearchBtnSaveAndroidStringSave);
        }
        if ((dirtyFlags & 0x190L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.inputCui, viewModelCuiGetValue);
        }
        if ((dirtyFlags & 0x1a0L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.inputName, viewModelCompanyNameGetValue);
            this.nameLayout.setVisibility(nameLayoutViewCompanyNameGetValueIsEmptyViewGONEViewVISIBLE);
        }
        // The listeners never change, so they are set only on a full refresh, which includes the
        // first pass after construction.
        if ((dirtyFlags & 0x100L) != 0) {

            this.radioMonth.setOnClickListener(mCallback35);
            this.radioTrip.setOnClickListener(mCallback34);
        }
        if ((dirtyFlags & 0x1c0L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.inputReg, viewModelRegGetValue);
            this.regLayout.setVisibility(regLayoutViewRegValueIsEmptyViewGONEViewVISIBLE);
        }
        // Both radio buttons are set from the same billing-method value; when that value is null,
        // both end up unchecked.
        if ((dirtyFlags & 0x181L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.radioMonth, viewModelBillingMethodValueEqualsMonthlyViewModelBillingMethods);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.radioTrip, viewModelBillingMethodValueEqualsTripViewModelBillingMethods);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        eu.velromex.client.main.menu.payment.details.company.AddCompanyBillingDetailsViewModel viewModel = mViewModel;



        // The view model is read once into a local. If it is null, the click is dropped and
        // nothing changes.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {



            // Source id 2 belongs to the radioMonth listener and 1 to the radioTrip listener; any
            // other id does nothing.
            switch(sourceId) {
                case 2: {
                    // when viewModel.setBillingMethod(BillingMethod.Monthly)
                    viewModel.setBillingMethod(eu.velromex.library.repository.model.account.BillingMethod.Monthly);
                    break;
                }
                case 1: {
                    // when viewModel.setBillingMethod(BillingMethod.Trip)
                    viewModel.setBillingMethod(eu.velromex.library.repository.model.account.BillingMethod.Trip);
                    break;
                }
            }
        }
    }
}
