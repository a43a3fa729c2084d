/*
 * Keeps three views in step with a SaveFavoriteAddressViewModel: addrTv shows the address text,
 * errTv takes its visibility from an ObservableInt, and favNameEt shows the alias and writes edits
 * back to it. Changes arrive through setViewModel, through observable callbacks routed by
 * onFieldChange, or through invalidateAll. Each of these marks bits in mDirtyFlags.
 * executeBindings later consumes those bits, re-reading and re-registering only the observables
 * whose own bit, the view-model bit or the full-refresh bit is set, then updates the matching
 * views. The two-way alias link is the listener field, installed on a full refresh.
 */
package eu.velromex.client.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import eu.velromex.client.R;

public class DialogSaveFavoriteAddressBindingImpl extends DialogSaveFavoriteAddressBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Views with ids but no bound values: dragIcon and saveBtn go to slots 4 and 5 of the bindings
     * array. Slots 0 to 3 hold the root, addrTv, favNameEt and errTv, which executeBindings writes
     * to.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.dragIcon, 4);
        sViewsWithIds.put(R.id.saveBtn, 5);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener favNameEtandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.addressAlias.get()
            //         is viewModel.addressAlias.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(favNameEt);
            // viewModel.addressAlias != null
            boolean viewModelAddressAliasJavaLangObjectNull = false;
            // viewModel.addressAlias
            androidx.databinding.ObservableField<java.lang.String> viewModelAddressAlias = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            eu.velromex.client.main.menu.favaddresses.save.SaveFavoriteAddressViewModel viewModel = mViewModel;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelAddressAlias = viewModel.getAddressAlias();

                viewModelAddressAliasJavaLangObjectNull = (viewModelAddressAlias) != (null);
                if (viewModelAddressAliasJavaLangObjectNull) {




                    viewModelAddressAlias.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Bits: 0x1 errorVisibility changed, 0x2 addressAlias changed, 0x4 address changed, 0x8 view
     * model replaced, 0x10 full refresh. Starting at -1 sets every bit, so hasPendingBindings is
     * true even before the constructor's invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public DialogSaveFavoriteAddressBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 is the size of the bindings array (slots 0 to 5) that mapBindings fills.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private DialogSaveFavoriteAddressBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of observable slots, 0 to 2, used by updateRegistration and
        // onFieldChange. The casts pick slot 1 addrTv, 4 dragIcon, 3 errTv, 2 favNameEt and 5
        // saveBtn.
        super(bindingComponent, root, 3
            , (android.widget.TextView) bindings[1]
            , (android.view.View) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.EditText) bindings[2]
            , (android.widget.Button) bindings[5]
            );
        // Clears the tags that were used to find these views while mapping, then tags the root
        // with this binding.
        this.addrTv.setTag(null);
        this.errTv.setTag(null);
        this.favNameEt.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets 0x10 so the first pass runs every branch, including installing the text watcher.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment, not OR: 0x10 alone matches every mask in executeBindings
                // (0x19, 0x1a, 0x1c and 0x10), so any earlier bits would add nothing.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts, including the full-refresh bit.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 28 is accepted, and it is routed to setViewModel; any other id changes
        // nothing and returns false. A value of the wrong type throws ClassCastException in the
        // cast.
        if (28 == variableId) {
            setViewModel((eu.velromex.client.main.menu.favaddresses.save.SaveFavoriteAddressViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable eu.velromex.client.main.menu.favaddresses.save.SaveFavoriteAddressViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x8 is part of all three masks, so a new view model makes the next pass re-read all
            // three observables and move the registrations to the new model's fields.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number given to updateRegistration: 0 errorVisibility, 1
        // addressAlias, 2 address. Unknown slots return false, meaning nothing is marked dirty.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelErrorVisibility((androidx.databinding.ObservableInt) object, fieldId);
            case 1 :
                return onChangeViewModelAddressAlias((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelAddress((androidx.databinding.ObservableField<eu.velromex.library.repository.model.order.Address>) object, fieldId);
        }
        return false;
    }
    /**
     * The three handlers differ only in the bit they set: 0x1, 0x2 or 0x4. Only fieldId 0 marks
     * the field dirty and returns true; any other fieldId is ignored.
     */
    private boolean onChangeViewModelErrorVisibility(androidx.databinding.ObservableInt ViewModelErrorVisibility, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelAddressAlias(androidx.databinding.ObservableField<java.lang.String> ViewModelAddressAlias, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelAddress(androidx.databinding.ObservableField<eu.velromex.library.repository.model.order.Address> ViewModelAddress, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes the bits and clears them under the lock, so a change that arrives during this pass
        // sets fresh bits for another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults are what reaches the views when the view model or one of its fields is
        // null: visibility 0, which is View.VISIBLE, and null text.
        int viewModelErrorVisibility0 = 0;
        java.lang.String viewModelAddressAliasGet = null;
        java.lang.String viewModelAddressGetAddress = null;
        androidx.databinding.ObservableInt viewModelErrorVisibility = null;
        androidx.databinding.ObservableField<eu.velromex.library.repository.model.order.Address> viewModelAddress = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelAddressAlias = null;
        eu.velromex.client.main.menu.favaddresses.save.SaveFavoriteAddressViewModel viewModel = mViewModel;
        eu.velromex.library.repository.model.order.Address viewModelAddressGet = null;

        if ((dirtyFlags & 0x1fL) != 0) {


            // 0x19 is 0x10, 0x8 and 0x1 combined. For example, if only the address changed, the
            // dirty value is 0x4: 0x4 & 0x19 is 0, so errTv is left alone, while 0x4 & 0x1c is
            // 0x4, so addrTv is refreshed.
            if ((dirtyFlags & 0x19L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.errorVisibility
                        viewModelErrorVisibility = viewModel.getErrorVisibility();
                    }
                    // Runs even when viewModel is null, passing null, so slot 0 always tracks the
                    // current model's ObservableInt or nothing.
                    updateRegistration(0, viewModelErrorVisibility);


                    if (viewModelErrorVisibility != null) {
                        // read viewModel.errorVisibility.get()
                        viewModelErrorVisibility0 = viewModelErrorVisibility.get();
                    }
            }
            if ((dirtyFlags & 0x1aL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.addressAlias
                        viewModelAddressAlias = viewModel.getAddressAlias();
                    }
                    // Slot 1 follows the current alias field, which is also the field the inverse
                    // listener writes to.
                    updateRegistration(1, viewModelAddressAlias);


                    if (viewModelAddressAlias != null) {
                        // read viewModel.addressAlias.get()
                        viewModelAddressAliasGet = viewModelAddressAlias.get();
                    }
            }
            if ((dirtyFlags & 0x1cL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.address
                        viewModelAddress = viewModel.getAddress();
                    }
                    updateRegistration(2, viewModelAddress);


                    if (viewModelAddress != null) {
                        // read viewModel.address.get()
                        viewModelAddressGet = viewModelAddress.get();
                    }


                    // addrTv gets null text when the view model, its address field or the held
                    // Address is null.
                    if (viewModelAddressGet != null) {
                        // read viewModel.address.get().getAddress()
                        viewModelAddressGetAddress = viewModelAddressGet.getAddress();
                    }
            }
        }
        // View writes use the same masks as the reads above, so a view is only touched when its
        // value was re-read in this pass.
        if ((dirtyFlags & 0x1cL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.addrTv, viewModelAddressGetAddress);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            this.errTv.setVisibility(viewModelErrorVisibility0);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.favNameEt, viewModelAddressAliasGet);
        }
        // Only on a full refresh: the listener reads mViewModel each time it fires, so replacing
        // the view model does not require installing it again.
        if ((dirtyFlags & 0x10L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.favNameEt, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, favNameEtandroidTextAttrChanged);
        }
    }
}
