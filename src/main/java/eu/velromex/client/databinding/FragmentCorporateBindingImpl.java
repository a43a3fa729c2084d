/*
 * Ties the corporate registration layout to CorporateViewModel: errTv's visibility follows
 * errorVisibility, companyEt mirrors companyId in both directions, and a click on sendFeedbackBtn
 * reaches onRegisterCompanyClick. setViewModel and the two observables set bits in mDirtyFlags and
 * request a rebind: 0x1 for errorVisibility, 0x2 for companyId, 0x4 for the view model and 0x8 for
 * a full rebind. executeBindings then reads only the values whose masks match and writes them to
 * the views. The text watcher and click listener are installed only on a pass that carries 0x8,
 * which the constructor ensures through invalidateAll.
 */
package eu.velromex.client.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;

import eu.velromex.client.R;

/**
 * Binds the corporate screen: the company id field is two-way bound, the error text follows
 * errorVisibility and the button calls onRegisterCompanyClick through _internalCallbackOnClick.
 */
public class FragmentCorporateBindingImpl extends FragmentCorporateBinding implements eu.velromex.client.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Views with an id and no binding expression take slots 4 to 8.
        sViewsWithIds.put(R.id.title, 4);
        sViewsWithIds.put(R.id.layoutCorporate, 5);
        sViewsWithIds.put(R.id.iconCorporate, 6);
        sViewsWithIds.put(R.id.footerItem1, 7);
        sViewsWithIds.put(R.id.footerItem2, 8);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // listeners
    @NonNull
    private final android.view.View.OnClickListener mCallback10;

    public FragmentCorporateBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine view slots: 0 is the root layout, 1 to 3 carry bound expressions, 4 to 8 have ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    /**
     * Each slot is cast to the view type the base constructor expects, so the slot numbers here
     * must agree with sViewsWithIds and the layout.
     */
    private FragmentCorporateBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 2 covers the two observables watched: errorVisibility as 0 and
        // companyId as 1.
        super(bindingComponent, root, 2
            , (android.widget.EditText) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.ImageView) bindings[6]
            , (androidx.cardview.widget.CardView) bindings[5]
            , (android.widget.Button) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        // Tags are cleared after mapping so the generated binding tags do not remain on the views.
        this.errTv.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.companyEt.setTag(null);
        this.sendFeedbackBtn.setTag(null);
        setRootTag(root);
        // listeners
        mCallback10 = new eu.velromex.client.generated.callback.OnClickListener(this, 1);
        // Forces a first full bind so the text watcher and click listener are installed.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the "all" bit; it alone triggers the one-time listener setup in
                // executeBindings.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending while any bit is set, including the all-ones starting value before
            // invalidateAll narrows it to 0x8.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 28 is the variable id passed to notifyPropertyChanged in setViewModel; any other id is
        // rejected.
        if (28 == variableId) {
            setViewModel((eu.velromex.client.main.menu.corporate.CorporateViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable eu.velromex.client.main.menu.corporate.CorporateViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x4 marks the view model itself as changed, which reaches both the 0xd and 0xe
            // masks.
            mDirtyFlags |= 0x4L;
        }
        // Observers of the binding learn of the viewModel change before the rebind is scheduled.
        notifyPropertyChanged(28);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is errorVisibility and 1 is companyId, the same slots that executeBindings
        // passes to updateRegistration; any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelErrorVisibility((androidx.databinding.ObservableInt) object, fieldId);
            case 1 :
                return onChangeViewModelCompanyId((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelErrorVisibility(androidx.databinding.ObservableInt ViewModelErrorVisibility, int fieldId) {
        // Field id 0 means the whole observable changed; other ids leave the flags untouched.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same whole-object rule as errorVisibility, but it raises 0x2, so only the companyId path
     * runs again.
     */
    private boolean onChangeViewModelCompanyId(androidx.databinding.ObservableField<java.lang.String> ViewModelCompanyId, int fieldId) {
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
        // Flags are copied and reset under the lock so changes arriving during the bind are kept
        // for the next pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Defaults used when a path is skipped or the view model is null: 0 for the visibility and
        // null for the text.
        int viewModelErrorVisibilityGet = 0;
        java.lang.String viewModelCompanyIdGet = null;
        eu.velromex.client.main.menu.corporate.CorporateViewModel viewModel = mViewModel;

        // 0xf is the union of all four bits; the inner masks then choose which observables to
        // read.
        if ((dirtyFlags & 0xfL) != 0) {


            // 0xd is 0x1, 0x4 and 0x8: the visibility observable, the view model, or a full
            // rebind.
            if ((dirtyFlags & 0xdL) != 0) {
                        androidx.databinding.ObservableInt viewModelErrorVisibility = null;
                        if (viewModel != null) {
                            // read viewModel.errorVisibility
                            viewModelErrorVisibility = viewModel.getErrorVisibility();
                        }
                        // Re-registers even with null so a replaced view model stops feeding
                        // change events from its old observable.
                        updateRegistration(0, viewModelErrorVisibility);
                        if (viewModelErrorVisibility != null) {
                            viewModelErrorVisibilityGet = viewModelErrorVisibility.get();
                        }
            }
            // 0xe is 0x2, 0x4 and 0x8: the message observable, the view model, or a full rebind.
            if ((dirtyFlags & 0xeL) != 0) {
                        androidx.databinding.ObservableField<java.lang.String> viewModelCompanyId = null;
                        if (viewModel != null) {
                            // read viewModel.companyId
                            viewModelCompanyId = viewModel.getCompanyId();
                        }
                        // Slot 1 now follows the current companyId observable, so its later
                        // changes arrive as local field 1.
                        updateRegistration(1, viewModelCompanyId);
                        if (viewModelCompanyId != null) {
                            viewModelCompanyIdGet = viewModelCompanyId.get();
                        }
            }
        }
        // Worked case: typing in companyEt raises only 0x2, and 0x2 & 0xd is 0, so errTv is left
        // alone; a 0 from a missing view model equals View.VISIBLE, so errTv is shown.
        if ((dirtyFlags & 0xdL) != 0) {

            // The raw int from the observable is used directly as a View visibility constant; with
            // no view model it is 0.
            this.errTv.setVisibility(viewModelErrorVisibilityGet);
        }
        // Runs on 0x2, 0x4 or 0x8, so a change in errorVisibility alone never rewrites companyEt.
        if ((dirtyFlags & 0xeL) != 0) {

            // The adapter skips setting text when it already matches, so the watcher below does
            // not loop back.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.companyEt, viewModelCompanyIdGet);
        }
        // Done once per full rebind; later passes that carry only 0x1, 0x2 or 0x4 leave the
        // listeners in place, and those listeners read mViewModel when they fire.
        if ((dirtyFlags & 0x8L) != 0) {

            // Two-way binding: edits in companyEt push back into companyId through
            // companyEtandroidTextAttrChanged.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.companyEt, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, companyEtandroidTextAttrChanged);
            this.sendFeedbackBtn.setOnClickListener(mCallback10);
        }
    }
    /**
     * sourceId is ignored because the layout has only one callback, id 1 for the register button.
     */
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        eu.velromex.client.main.menu.corporate.CorporateViewModel viewModel = mViewModel;



        // mViewModel is read once into a local so the null check and the call see the same object;
        // a click with no view model does nothing.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {




            viewModel.onRegisterCompanyClick();
        }
    }
    /**
     * Typed text is dropped while the view model or its companyId is null.
     */
    private InverseBindingListener companyEtandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.companyId.get()
            //         is viewModel.companyId.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(companyEt);
            // viewModel.companyId
            androidx.databinding.ObservableField<java.lang.String> viewModelCompanyId = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.companyId != null
            boolean viewModelCompanyIdJavaLangObjectNull = false;
            // viewModel
            eu.velromex.client.main.menu.corporate.CorporateViewModel viewModel = mViewModel;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                // companyId is fetched on each edit rather than cached, so a view model set later
                // receives the next change.
                viewModelCompanyId = viewModel.getCompanyId();

                viewModelCompanyIdJavaLangObjectNull = (viewModelCompanyId) != (null);
                if (viewModelCompanyIdJavaLangObjectNull) {




                        // A notifying set reaches onChangeViewModelCompanyId through slot 1, which
                        // raises 0x2 and queues a rebind of companyEt with the text it already
                        // holds.
                        viewModelCompanyId.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
