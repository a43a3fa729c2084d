/*
 * Keeps the terms screen's check box and next button in step with two Boolean LiveData values on
 * the view model. Setting the model, calling invalidateAll, or a change in either LiveData sets
 * bits in mDirtyFlags and requests a rebind. executeBindings later takes and clears those bits,
 * reads the current values and pushes alpha and enabled state onto the views. All reads and writes
 * of the flags happen under the instance lock, so a change that arrives during a pass sets bits
 * for the next one.
 */
package eu.velromex.client.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import eu.velromex.client.R;

public class FragmentTermsConditionsBindingImpl extends FragmentTermsConditionsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots in the bindings array built by mapBindings: toolbar, tcWebView,
     * shadow and bottomSheet take slots 3 to 6. The root, agreeCb and nextButton fill slots 0 to 2
     * and are absent from this table.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 3);
        sViewsWithIds.put(R.id.tcWebView, 4);
        sViewsWithIds.put(R.id.shadow, 5);
        sViewsWithIds.put(R.id.bottomSheet, 6);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentTermsConditionsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 is the size of the bindings array, one slot for each view at indices 0 to 6, and it
        // matches the indices the private constructor casts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentTermsConditionsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the number of observed LiveData fields: index 0 is canAcceptTerms and index 1 is
        // termsBtnEnabled, the same indices used by onFieldChange and updateLiveDataRegistration.
        super(bindingComponent, root, 2
            , (android.widget.CheckBox) bindings[1]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.Button) bindings[2]
            , (android.view.View) bindings[5]
            , (android.webkit.WebView) bindings[4]
            , (androidx.appcompat.widget.Toolbar) bindings[3]
            );
        // Tags on the views captured from slots 0 to 2 are cleared once the views are held in
        // fields.
        this.agreeCb.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.nextButton.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first executeBindings pass fills every bound view even
        // before a model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of OR-ing: bit 0x8 alone satisfies both masks 0xf and 0xd in
                // executeBindings, so every setter there runs on the next pass.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit counts as pending, including the all-ones value the field starts
            // with.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 28 is the same id that setViewModel reports to notifyPropertyChanged; any other id
        // returns false and changes nothing.
        if (28 == variableId) {
            setViewModel((eu.velromex.client.main.menu.termsconds.TermsConditionsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Sets bit 0x4, which both masks in executeBindings cover, so the next pass re-reads both
     * LiveData fields from the new model and re-registers them.
     */
    public void setViewModel(@Nullable eu.velromex.client.main.menu.termsconds.TermsConditionsViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelCanAcceptTerms((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelTermsBtnEnabled((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelCanAcceptTerms(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelCanAcceptTerms, int fieldId) {
        // Only fieldId 0 marks the field dirty; returning true tells the base class a rebind is
        // needed, and false drops the notification.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTermsBtnEnabled(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelTermsBtnEnabled, int fieldId) {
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
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes a snapshot and clears the flags under the lock, so a change that lands while
            // the views are being updated sets fresh bits instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        eu.velromex.client.main.menu.termsconds.TermsConditionsViewModel viewModel = mViewModel;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelCanAcceptTerms = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelTermsBtnEnabled = null;
        java.lang.Boolean viewModelCanAcceptTermsValue = null;
        java.lang.Boolean viewModelTermsBtnEnabledValue = null;
        boolean viewModelCanAcceptTermsGetValue = false;
        boolean viewModelTermsBtnEnabledGetValue = false;
        float agreeCbAlpha = 0.0f;
        boolean agreeCbEnabled = false;

        if ((dirtyFlags & 0xfL) != 0) {



                if (viewModel != null) {
                    // read viewModel.canAcceptTerms
                    viewModelCanAcceptTerms = viewModel.getCanAcceptTerms();
                }
                // Replaces whatever LiveData was observed at index 0 with the current model's
                // field, or with nothing when the model is null, so later changes come from the
                // right object.
                updateLiveDataRegistration(0, viewModelCanAcceptTerms);


                if (viewModelCanAcceptTerms != null) {
                    // read viewModel.canAcceptTerms.getValue()
                    viewModelCanAcceptTermsValue = viewModelCanAcceptTerms.getValue();
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.canAcceptTerms.getValue())
                viewModelCanAcceptTermsGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelCanAcceptTermsValue);
            // safeUnbox turns a null Boolean into false, so a missing model or an unset value
            // behaves exactly like canAcceptTerms being false.
            if((dirtyFlags & 0xfL) != 0) {
                if(viewModelCanAcceptTermsGetValue) {
                        // Bit 0x20 records the true branch, and the block below checks it to
                        // decide whether termsBtnEnabled is read at all.
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
            if((dirtyFlags & 0xdL) != 0) {
                if(viewModelCanAcceptTermsGetValue) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }


                    // read viewModelCanAcceptTermsGetValue ? 1.0f : 0.5f
                    agreeCbAlpha = (viewModelCanAcceptTermsGetValue) ? (1.0f) : (0.5f);
        }
        // termsBtnEnabled is read and registered only when canAcceptTerms is true. Otherwise its
        // value stays false, which the ternary below would ignore anyway.
        if ((dirtyFlags & 0x20L) != 0) {

                if (viewModel != null) {
                    // read viewModel.termsBtnEnabled
                    viewModelTermsBtnEnabled = viewModel.getTermsBtnEnabled();
                }
                updateLiveDataRegistration(1, viewModelTermsBtnEnabled);


                if (viewModelTermsBtnEnabled != null) {
                    // read viewModel.termsBtnEnabled.getValue()
                    viewModelTermsBtnEnabledValue = viewModelTermsBtnEnabled.getValue();
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.termsBtnEnabled.getValue())
                viewModelTermsBtnEnabledGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelTermsBtnEnabledValue);
        }

        // Example: canAcceptTerms true with termsBtnEnabled false leaves agreeCb disabled, true
        // with true enables it, and canAcceptTerms false disables it whatever termsBtnEnabled
        // holds.
        if ((dirtyFlags & 0xfL) != 0) {

                // read viewModelCanAcceptTermsGetValue ? viewModelTermsBtnEnabledGetValue : false
                agreeCbEnabled = (viewModelCanAcceptTermsGetValue) ? (viewModelTermsBtnEnabledGetValue) : (false);
        }
        // Mask 0xd leaves out bit 0x2, so a change to termsBtnEnabled alone does not touch the
        // alpha or the next button. Example: canAcceptTerms true gives alpha 1.0 and an enabled
        // next button, while false or null gives 0.5 and a disabled one.
        if ((dirtyFlags & 0xdL) != 0) {

            // View.setAlpha exists from API level 11, so older builds skip only the fade and still
            // update the enabled state.
            if (getBuildSdkInt() >= 11) {

                this.agreeCb.setAlpha(agreeCbAlpha);
            }
            this.nextButton.setEnabled(viewModelCanAcceptTermsGetValue);
        }
        if ((dirtyFlags & 0xfL) != 0) {

            this.agreeCb.setEnabled(agreeCbEnabled);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.canAcceptTerms
        flag 1 (0x2L): viewModel.termsBtnEnabled
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
        flag 4 (0x10L): agreeCb.enabled
        flag 5 (0x20L): agreeCb.enabled
        flag 6 (0x40L): agreeCb.alpha
        flag 7 (0x80L): agreeCb.alpha
    flag mapping end*/
}
