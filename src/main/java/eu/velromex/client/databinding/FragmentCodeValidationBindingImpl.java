/*
 * Keeps the code-validation screen and a CodeValidationViewModel in step in both directions.
 * Changes in eight LiveData values of the view model set bits in mDirtyFlags through
 * onFieldChange. executeBindings later takes and clears those bits and writes only the affected
 * values into four digit fields, the subtitle, the error text and its visibility, and the resend
 * text. Text typed into a digit field flows back through one of four InverseBindingListeners into
 * the matching validationCode LiveData, and a tap on the resend view calls requestCode. The
 * listeners and the click handler read mViewModel at the moment they run and do nothing while it,
 * or the LiveData they need, is null.
 */
package eu.velromex.client.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import eu.velromex.client.R;

/**
 * Implements the callback Listener interface so that this binding itself can be passed as the
 * listener when mCallback1 is built in the constructor.
 */
public class FragmentCodeValidationBindingImpl extends FragmentCodeValidationBinding implements eu.velromex.client.generated.callback.OnClickListener.Listener {

    /**
     * Both statics are null because this layout pulls in no included layouts and uses no separate
     * id-only view table; mapBindings receives them alongside the view count of 8.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    /**
     * The only click callback here, built once in the constructor with source id 1. It is attached
     * to resendTv in executeBindings, but only on a pass where the full-rebind bit 0x200 is set.
     */
    private final android.view.View.OnClickListener mCallback1;
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener digit1EtandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Runs when digit1Et's text changes, because executeBindings attaches it as that field's
        // text watcher. It copies the new text into validationCode1 with setValue, the LiveData
        // setter meant for the main thread, where text-change callbacks arrive.
        @Override
        public void onChange() {
            // Inverse of viewModel.validationCode1
            //         is viewModel.validationCode1.setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(digit1Et);
            // localize variables for thread safety
            // viewModel
            eu.velromex.client.auth.codevalidation.CodeValidationViewModel viewModel = mViewModel;
            // viewModel.validationCode1
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelValidationCode1 = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.validationCode1 != null
            boolean viewModelValidationCode1JavaLangObjectNull = false;



            // With no view model yet, the typed text is not stored anywhere and the field simply
            // keeps what the user entered.
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelValidationCode1 = viewModel.getValidationCode1();

                viewModelValidationCode1JavaLangObjectNull = (viewModelValidationCode1) != (null);
                if (viewModelValidationCode1JavaLangObjectNull) {




                    // Example: typing 7 into digit1Et sets validationCode1 to the string 7. Once
                    // executeBindings has registered that LiveData in slot 4, the change comes
                    // back through onFieldChange as bit 0x10, and only digit1Et is written again.
                    viewModelValidationCode1.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    private androidx.databinding.InverseBindingListener digit2EtandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Same steps as the digit1Et listener, but for digit2Et and validationCode2, which is
        // registered in slot 5 and marks bit 0x20.
        @Override
        public void onChange() {
            // Inverse of viewModel.validationCode2
            //         is viewModel.validationCode2.setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(digit2Et);
            // localize variables for thread safety
            // viewModel
            eu.velromex.client.auth.codevalidation.CodeValidationViewModel viewModel = mViewModel;
            // viewModel.validationCode2
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelValidationCode2 = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.validationCode2 != null
            boolean viewModelValidationCode2JavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelValidationCode2 = viewModel.getValidationCode2();

                viewModelValidationCode2JavaLangObjectNull = (viewModelValidationCode2) != (null);
                if (viewModelValidationCode2JavaLangObjectNull) {




                    viewModelValidationCode2.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    private androidx.databinding.InverseBindingListener digit3EtandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Same steps as the digit1Et listener, but for digit3Et and validationCode3, which is
        // registered in slot 0 and marks bit 0x1.
        @Override
        public void onChange() {
            // Inverse of viewModel.validationCode3
            //         is viewModel.validationCode3.setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(digit3Et);
            // localize variables for thread safety
            // viewModel
            eu.velromex.client.auth.codevalidation.CodeValidationViewModel viewModel = mViewModel;
            // viewModel.validationCode3
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelValidationCode3 = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.validationCode3 != null
            boolean viewModelValidationCode3JavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelValidationCode3 = viewModel.getValidationCode3();

                viewModelValidationCode3JavaLangObjectNull = (viewModelValidationCode3) != (null);
                if (viewModelValidationCode3JavaLangObjectNull) {




                    viewModelValidationCode3.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    private androidx.databinding.InverseBindingListener digit4EtandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Same steps as the digit1Et listener, but for digit4Et and validationCode4, which is
        // registered in slot 1 and marks bit 0x2.
        @Override
        public void onChange() {
            // Inverse of viewModel.validationCode4
            //         is viewModel.validationCode4.setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(digit4Et);
            // localize variables for thread safety
            // viewModel
            eu.velromex.client.auth.codevalidation.CodeValidationViewModel viewModel = mViewModel;
            // viewModel.validationCode4
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelValidationCode4 = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.validationCode4 != null
            boolean viewModelValidationCode4JavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelValidationCode4 = viewModel.getValidationCode4();

                viewModelValidationCode4JavaLangObjectNull = (viewModelValidationCode4) != (null);
                if (viewModelValidationCode4JavaLangObjectNull) {




                    viewModelValidationCode4.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Pending-work bit set, always read and written under synchronized(this). Bits 0x1 to 0x80
     * mark a changed LiveData, one bit per local slot: bit = 1 << slot. Bit 0x100 marks a new view
     * model and 0x200 a full rebind. Bits 0x400 and 0x800 are only ever set on executeBindings'
     * local copy. The field starts at -1, all bits set, until the constructor's invalidateAll
     * replaces it with 0x200.
     */
    private long mDirtyFlags = -1L;

    /**
     * mapBindings collects the 8 layout views into an array. The private constructor reads them by
     * index: 0 root ConstraintLayout, 1 msgTv, 2 to 5 digit1Et to digit4Et, 6 errTv, 7 resendTv.
     */
    public FragmentCodeValidationBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentCodeValidationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Here 8 is the number of observable slots, local ids 0 to 7. onFieldChange and the
        // updateLiveDataRegistration calls in executeBindings share these ids.
        super(bindingComponent, root, 8
            , (eu.velromex.library.widget.DigitEditText) bindings[2]
            , (eu.velromex.library.widget.DigitEditText) bindings[3]
            , (eu.velromex.library.widget.DigitEditText) bindings[4]
            , (eu.velromex.library.widget.DigitEditText) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[7]
            );
        // Resets the tag of every bound view, including the root layout, to null. setRootTag then
        // ties this binding to the root view.
        this.digit1Et.setTag(null);
        this.digit2Et.setTag(null);
        this.digit3Et.setTag(null);
        this.digit4Et.setTag(null);
        this.errTv.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.msgTv.setTag(null);
        this.resendTv.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new eu.velromex.client.generated.callback.OnClickListener(this, 1);
        // The last step of construction, so the first executeBindings fills every view and
        // attaches the watchers and the click listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Assigns instead of OR-ing. Every update mask in executeBindings includes 0x200, so this
        // single bit already selects all work, and any earlier bits add nothing.
        synchronized(this) {
                mDirtyFlags = 0x200L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True while any bit is pending, including the 0x200 that construction leaves until the
        // first bind runs.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for any id other than 28, so a caller can tell this binding has no such
        // variable. An object of the wrong type for id 28 fails the cast with ClassCastException.
        boolean variableSet = true;
        // 28: id of the viewModel variable
        if (28 == variableId) {
            setViewModel((eu.velromex.client.auth.codevalidation.CodeValidationViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable eu.velromex.client.auth.codevalidation.CodeValidationViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Every update mask in executeBindings includes 0x100. A new view model therefore
            // makes the next pass re-read all eight LiveData values and register the new instances
            // in their slots.
            mDirtyFlags |= 0x100L;
        }
        // notifyPropertyChanged tells observers of the bindable view model property about the
        // change. requestRebind then schedules executeBindings.
        notifyPropertyChanged(28);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot ids follow the updateLiveDataRegistration calls in executeBindings: 0
        // validationCode3, 1 validationCode4, 2 errorVisibility, 3 secondsLeft, 4 validationCode1,
        // 5 validationCode2, 6 errorMessage, 7 subtitle. The two lists must stay in the same
        // order, or a change would mark another value's bit. Unknown ids return false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelValidationCode3((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelValidationCode4((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelErrorVisibility((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 3 :
                return onChangeViewModelSecondsLeft((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 4 :
                return onChangeViewModelValidationCode1((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeViewModelValidationCode2((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 6 :
                return onChangeViewModelErrorMessage((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 7 :
                return onChangeViewModelSubtitle((androidx.lifecycle.MutableLiveData<android.text.SpannedString>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelValidationCode3(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelValidationCode3, int fieldId) {
        // Only fieldId 0, a change of the whole LiveData value, counts. It marks bit 0x1 and
        // returns true to report a relevant change. The seven handlers below follow the same
        // pattern, each with its own bit.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelValidationCode4(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelValidationCode4, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelErrorVisibility(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelErrorVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSecondsLeft(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelSecondsLeft, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelValidationCode1(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelValidationCode1, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelValidationCode2(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelValidationCode2, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelErrorMessage(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelErrorMessage, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSubtitle(androidx.lifecycle.MutableLiveData<android.text.SpannedString> ViewModelSubtitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copies and clears the flags under the lock. A change that arrives while views are being
        // updated sets fresh bits and leads to another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String validationCode3Value = null;
        java.lang.String validationCode4Value = null;
        int errorVisibilityValue = 0;
        boolean secondsLefJavaLangInteger0 = false;
        java.lang.Integer secondsLeftValue = null;
        java.lang.String validationCode1Value = null;
        java.lang.String validationCode2Value = null;
        int errorMessageValue = 0;
        android.text.SpannedString subtitleValue = null;
        int androidxDatabindingViewDataBindingSafeUnboxSecondsLeftValue0 = 0;
        boolean secondsLeftJavaLangInteger = false;
        java.lang.String resendTvJavaLangStringFormatResourcesGetStringRStringResend_sms_seconds = null;
        eu.velromex.client.auth.codevalidation.CodeValidationViewModel viewModel = mViewModel;
        java.lang.String stringFormat = null;

        // 0x3ff covers bits 0x1 to 0x200. With none of them set, no LiveData is read and none is
        // re-registered.
        if ((dirtyFlags & 0x3ffL) != 0) {


            // Each block runs when its own slot bit, 0x100 or 0x200 is set; here 0x301 stands for
            // validationCode3. The block fetches the LiveData again from the current view model,
            // so a replaced view model is picked up, and registers it in slot 0 so later changes
            // reach onFieldChange.
            if ((dirtyFlags & 0x301L) != 0) {
                    androidx.lifecycle.MutableLiveData<java.lang.String> viewModelValidationCode3 = null;
                    if (viewModel != null) {
                        // read viewModel.validationCode3
                        viewModelValidationCode3 = viewModel.getValidationCode3();
                    }
                    // With a null view model, null is passed for slot 0 and validationCode3Value
                    // stays null, so digit3Et later receives null text.
                    updateLiveDataRegistration(0, viewModelValidationCode3);

                    if (viewModelValidationCode3 != null) {
                        validationCode3Value = viewModelValidationCode3.getValue();
                    }
            }
            if ((dirtyFlags & 0x302L) != 0) {
                    androidx.lifecycle.MutableLiveData<java.lang.String> viewModelValidationCode4 = null;
                    if (viewModel != null) {
                        // read viewModel.validationCode4
                        viewModelValidationCode4 = viewModel.getValidationCode4();
                    }
                    updateLiveDataRegistration(1, viewModelValidationCode4);

                    if (viewModelValidationCode4 != null) {
                        validationCode4Value = viewModelValidationCode4.getValue();
                    }
            }
            if ((dirtyFlags & 0x304L) != 0) {
                    androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelErrorVisibility = null;
                    if (viewModel != null) {
                        // read viewModel.errorVisibility
                        viewModelErrorVisibility = viewModel.getErrorVisibility();
                    }
                    updateLiveDataRegistration(2, viewModelErrorVisibility);

                // safeUnbox turns a missing view model, LiveData or value into 0. That is
                // View.VISIBLE, so errTv is shown in those cases.
                errorVisibilityValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelErrorVisibility != null ? viewModelErrorVisibility.getValue() : null);
            }
            if ((dirtyFlags & 0x308L) != 0) {
                    androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelSecondsLeft = null;
                    if (viewModel != null) {
                        // read viewModel.secondsLeft
                        viewModelSecondsLeft = viewModel.getSecondsLeft();
                    }
                    updateLiveDataRegistration(3, viewModelSecondsLeft);

                    if (viewModelSecondsLeft != null) {
                        secondsLeftValue = viewModelSecondsLeft.getValue();
                    }

                    // read safeUnbox(viewModel.secondsLeft)
                    androidxDatabindingViewDataBindingSafeUnboxSecondsLeftValue0 = androidx.databinding.ViewDataBinding.safeUnbox(secondsLeftValue);


                    // read safeUnbox(viewModel.secondsLeft) == 0
                    secondsLefJavaLangInteger0 = (androidxDatabindingViewDataBindingSafeUnboxSecondsLeftValue0) == (0);
                    // read (safeUnbox(viewModel.secondsLeft)) > (0)
                    secondsLeftJavaLangInteger = (androidxDatabindingViewDataBindingSafeUnboxSecondsLeftValue0) > (0);
                // Bits 0x400 and 0x800 go only into the local copy and pick the resend text. For
                // example, secondsLeft 30 sets 0x800: resend_sms_seconds is formatted with 30 and
                // resendTv is disabled. secondsLeft 0, or null unboxed to 0, sets 0x400: the plain
                // resend_sms text is used and resendTv is enabled. A negative count gets the plain
                // text but stays disabled, since enabling needs exactly 0.
                if((dirtyFlags & 0x308L) != 0) {
                    if(secondsLeftJavaLangInteger) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }
            }
            if ((dirtyFlags & 0x310L) != 0) {
                    androidx.lifecycle.MutableLiveData<java.lang.String> viewModelValidationCode1 = null;
                    if (viewModel != null) {
                        // read viewModel.validationCode1
                        viewModelValidationCode1 = viewModel.getValidationCode1();
                    }
                    updateLiveDataRegistration(4, viewModelValidationCode1);

                    if (viewModelValidationCode1 != null) {
                        validationCode1Value = viewModelValidationCode1.getValue();
                    }
            }
            if ((dirtyFlags & 0x320L) != 0) {
                    androidx.lifecycle.MutableLiveData<java.lang.String> viewModelValidationCode2 = null;
                    if (viewModel != null) {
                        // read viewModel.validationCode2
                        viewModelValidationCode2 = viewModel.getValidationCode2();
                    }
                    updateLiveDataRegistration(5, viewModelValidationCode2);

                    if (viewModelValidationCode2 != null) {
                        validationCode2Value = viewModelValidationCode2.getValue();
                    }
            }
            if ((dirtyFlags & 0x340L) != 0) {
                    androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelErrorMessage = null;
                    if (viewModel != null) {
                        // read viewModel.errorMessage
                        viewModelErrorMessage = viewModel.getErrorMessage();
                    }
                    updateLiveDataRegistration(6, viewModelErrorMessage);

                // As with errorVisibility, a missing value becomes 0. errTv.setText then receives
                // that 0 as a string resource id.
                errorMessageValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelErrorMessage != null ? viewModelErrorMessage.getValue() : null);
            }
            if ((dirtyFlags & 0x380L) != 0) {
                    androidx.lifecycle.MutableLiveData<android.text.SpannedString> viewModelSubtitle = null;
                    if (viewModel != null) {
                        // read viewModel.subtitle
                        viewModelSubtitle = viewModel.getSubtitle();
                    }
                    updateLiveDataRegistration(7, viewModelSubtitle);

                    if (viewModelSubtitle != null) {
                        subtitleValue = viewModelSubtitle.getValue();
                    }
            }
        }
        // batch finished
        if (((dirtyFlags & 0x800L)) != 0) {
            // read java.lang.String.format(resendTv.getResources().getString(R.string.resend_sms_seconds), viewModel.secondsLeft)
            stringFormat = java.lang.String.format(resendTv.getResources().getString(R.string.resend_sms_seconds), secondsLeftValue);
        }

        if ((dirtyFlags & 0x308L) != 0) {

            // stringFormat is only filled when 0x800 was set, and that happens exactly when this
            // flag is true. The formatted branch therefore never picks up an unset value.
            if ((secondsLeftJavaLangInteger)) {
                resendTvJavaLangStringFormatResourcesGetStringRStringResend_sms_seconds = stringFormat;
            }
            else {
                    // read resendTv.getResources().getString(R.string.resend_sms)
                    resendTvJavaLangStringFormatResourcesGetStringRStringResend_sms_seconds = resendTv.getResources().getString(R.string.resend_sms);
            }
        }
        // batch finished
        if ((dirtyFlags & 0x310L) != 0) {

            // Each digit field is written only on its own bit, 0x100 or 0x200. Typing into one
            // field rewrites that field alone and leaves the other three as they are.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.digit1Et, validationCode1Value);
        }
        if ((dirtyFlags & 0x200L) != 0) {

            // Watchers and the click listener are attached only on a full rebind. A new view model
            // (0x100) needs no reattaching, because the listeners read mViewModel afresh on every
            // change.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.digit1Et, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, digit1EtandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.digit2Et, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, digit2EtandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.digit3Et, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, digit3EtandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.digit4Et, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, digit4EtandroidTextAttrChanged);

            this.resendTv.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x320L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.digit2Et, validationCode2Value);
        }
        if ((dirtyFlags & 0x301L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.digit3Et, validationCode3Value);
        }
        if ((dirtyFlags & 0x302L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.digit4Et, validationCode4Value);
        }
        if ((dirtyFlags & 0x340L) != 0) {

            // The error text and its visibility use separate bits, 0x40 and 0x4, so either one can
            // update without the other.
            this.errTv.setText(errorMessageValue);
        }
        if ((dirtyFlags & 0x304L) != 0) {

            this.errTv.setVisibility(errorVisibilityValue);
        }
        if ((dirtyFlags & 0x380L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.msgTv, subtitleValue);
        }
        if ((dirtyFlags & 0x308L) != 0) {

            // Enabled only at exactly 0 seconds left. The text set on the next line was picked
            // above using secondsLeft > 0.
            this.resendTv.setEnabled(secondsLefJavaLangInteger0);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.resendTv, resendTvJavaLangStringFormatResourcesGetStringRStringResend_sms_seconds);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        eu.velromex.client.auth.codevalidation.CodeValidationViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // sourceId and the clicked view are not used, because mCallback1 is the only callback
        // created. A tap before a view model is set does nothing.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            viewModel.requestCode();
        }
    }
}
