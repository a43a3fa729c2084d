/*
 * Keeps the account screen's views in step with a MyAccountViewModel through a bitmask of dirty
 * flags. Five observables on the view model (last name, email-confirmed visibility, first name,
 * email, phone) report changes through onFieldChange, which sets one bit each. setViewModel sets
 * bit 0x20 and invalidateAll sets 0x40, and both then request a rebind. executeBindings takes a
 * snapshot of the mask under the object lock, re-reads only the sources whose bits are set,
 * re-registers their observers and writes the results to the views. Text typed into the name and
 * email inputs flows back into the view model through inverse listeners, and two login buttons
 * reach the view model through _internalCallbackOnClick.
 */
package eu.velromex.client.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import eu.velromex.client.R;

/**
 * Implementing the callback Listener lets both click wrappers built in the constructor route into
 * one method, _internalCallbackOnClick, which they call with their own source id.
 */
public class FragmentMyAccountBindingImpl extends FragmentMyAccountBinding implements eu.velromex.client.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps ids of views that carry no binding expression to fixed slots 9 to 16 of the array built
     * by mapBindings, so the constructor can hand them to the superclass by index.
     */
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.btnLogOut, 9);
        sViewsWithIds.put(R.id.infoScrollView, 10);
        sViewsWithIds.put(R.id.get_online_accounts_info_layout, 11);
        sViewsWithIds.put(R.id.first_name_layout, 12);
        sViewsWithIds.put(R.id.last_name_layout, 13);
        sViewsWithIds.put(R.id.email_layout, 14);
        sViewsWithIds.put(R.id.deleteAccountBtn, 15);
        sViewsWithIds.put(R.id.saveInfoButton, 16);
    }

    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    // Inverse Binding Event Handlers
    private InverseBindingListener emailTvandroidTextAttrChanged = new InverseBindingListener() {
        // Copies the current text of emailTv into viewModel.email. Nothing is stored if no view
        // model is set yet or if its email field is null, because both reads are null-checked.
        @Override
        public void onChange() {
            // Inverse of viewModel.email.get()
            //         is viewModel.email.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(emailTv);
            // localize variables for thread safety
            // viewModel
            eu.velromex.client.main.menu.account.MyAccountViewModel viewModel = mViewModel;
            // mViewModel is read once into a local, so a concurrent setViewModel cannot swap the
            // model between the null check and the write.
            if (viewModel != null) {
                // viewModel.email
                androidx.databinding.ObservableField<java.lang.String> viewModelEmail = viewModel.getEmail();
                if (viewModelEmail != null) {
                    viewModelEmail.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Same pattern as the email listener: firstnameTv text goes into viewModel.firstName, and null
     * at either level drops the edit.
     */
    private InverseBindingListener firstnameTvandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.firstName.get()
            //         is viewModel.firstName.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(firstnameTv);
            // localize variables for thread safety
            // viewModel
            eu.velromex.client.main.menu.account.MyAccountViewModel viewModel = mViewModel;
            if (viewModel != null) {
                // viewModel.firstName
                androidx.databinding.ObservableField<java.lang.String> viewModelFirstName = viewModel.getFirstName();
                if (viewModelFirstName != null) {
                    viewModelFirstName.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Same pattern again for lastnameTv and viewModel.lastName.
     */
    private InverseBindingListener lastnameTvandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.lastName.get()
            //         is viewModel.lastName.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(lastnameTv);
            // localize variables for thread safety
            // viewModel
            eu.velromex.client.main.menu.account.MyAccountViewModel viewModel = mViewModel;
            if (viewModel != null) {
                // viewModel.lastName
                androidx.databinding.ObservableField<java.lang.String> viewModelLastName = viewModel.getLastName();
                if (viewModelLastName != null) {
                    viewModelLastName.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    // OnClickListener
    private final android.view.View.OnClickListener mCallback11;
    /**
     * mCallback10 carries source id 1 and mCallback11 carries source id 2. Both are created once
     * in the constructor and attached to the buttons only during a full rebind.
     */
    private final android.view.View.OnClickListener mCallback10;

    /**
     * Replaces the mask with the single full-rebind bit 0x40 instead of adding to it. Every mask
     * tested in executeBindings (0x60, 0x61, 0x62, 0x64, 0x68, 0x70, 0x40) contains 0x40, so this
     * one bit makes every source be re-read and every view be rewritten, listeners included.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    /**
     * A non-zero mask means some change has not yet reached the views. The read uses the same lock
     * as every writer of mDirtyFlags.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only variable id 28 is accepted, the same id that setViewModel announces through
     * notifyPropertyChanged. Any other id returns false so the caller knows nothing was applied. A
     * value of the wrong type fails the cast with ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (28 == variableId) {
            setViewModel((eu.velromex.client.main.menu.account.MyAccountViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Stores the model and adds bit 0x20, which every view-model section of executeBindings
     * includes, so all five observables and the photo listener are fetched again. Null is
     * accepted: the next pass unregisters all five observables, sets null text, hides
     * validateEmailBtn (GONE) and clears the avatar listener.
     */
    @Override
    public void setViewModel(@Nullable eu.velromex.client.main.menu.account.MyAccountViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }

    /**
     * mapBindings fills a 17-slot array from the root view. Slots 0 to 8 hold the views that carry
     * expressions, and slots 9 to 16 come from sViewsWithIds.
     */
    public FragmentMyAccountBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }

    private FragmentMyAccountBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 is the number of observable slots tracked, matching local field ids 0 to 4 in
        // onFieldChange. Each array slot is cast to the view type the superclass expects at that
        // position.
        super(bindingComponent, root, 5
                , (eu.velromex.library.widget.ProfilePictureUploadButton) bindings[3]
                , (android.widget.TextView) bindings[9]
                , (android.widget.TextView) bindings[15]
                , (com.google.android.material.textfield.TextInputLayout) bindings[14]
                , (com.google.android.material.textfield.TextInputEditText) bindings[7]
                , (android.widget.TextView) bindings[1]
                , (com.google.android.material.textfield.TextInputLayout) bindings[12]
                , (com.google.android.material.textfield.TextInputEditText) bindings[5]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
                , (android.widget.TextView) bindings[2]
                , (android.widget.ScrollView) bindings[10]
                , (com.google.android.material.textfield.TextInputLayout) bindings[13]
                , (com.google.android.material.textfield.TextInputEditText) bindings[6]
                , (com.google.android.material.textfield.TextInputEditText) bindings[4]
                , (android.widget.Button) bindings[16]
                , (android.widget.TextView) bindings[8]
                );
        // Clears the tags of the views that carry expressions once they have been found.
        // setRootTag then associates the root view with this binding.
        this.avatarIv.setTag(null);
        this.emailTv.setTag(null);
        this.facebookLoginButton.setTag(null);
        this.firstnameTv.setTag(null);
        this.googleSignInButton.setTag(null);
        this.lastnameTv.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.phoneTv.setTag(null);
        this.validateEmailBtn.setTag(null);
        setRootTag(root);
        // listeners
        mCallback11 = new eu.velromex.client.generated.callback.OnClickListener(this, 2);
        // The numbers passed here become the sourceId that _internalCallbackOnClick switches on.
        mCallback10 = new eu.velromex.client.generated.callback.OnClickListener(this, 1);
        // Runs last, after every field is set, so the first executeBindings finds the views and
        // listeners ready and performs a full bind.
        invalidateAll();
    }

    /**
     * localFieldId is the slot given to updateRegistration in executeBindings: 0 last name, 1
     * email-confirmed visibility, 2 first name, 3 email, 4 phone. A return of true signals that
     * the change dirtied the binding. Unknown slots return false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelLastName((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelEmailConfirmedVisible((androidx.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeViewModelFirstName((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelEmail((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeViewModelPhone((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0, a change of the observable's value as a whole, marks bit 0x1. Every other
     * property id returns false and leaves the mask unchanged.
     */
    private boolean onChangeViewModelLastName(androidx.databinding.ObservableField<java.lang.String> ViewModelLastName, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Marks bit 0x2, which drives the visibility of validateEmailBtn.
     */
    private boolean onChangeViewModelEmailConfirmedVisible(androidx.databinding.ObservableBoolean ViewModelEmailConfirmedVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Marks bit 0x4 for first-name text.
     */
    private boolean onChangeViewModelFirstName(androidx.databinding.ObservableField<java.lang.String> ViewModelFirstName, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Marks bit 0x8 for email text.
     */
    private boolean onChangeViewModelEmail(androidx.databinding.ObservableField<java.lang.String> ViewModelEmail, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Marks bit 0x10 for phone text.
     */
    private boolean onChangeViewModelPhone(androidx.databinding.ObservableField<java.lang.String> ViewModelPhone, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    /**
     * Copying and zeroing the mask inside one lock means a change that arrives during binding sets
     * a fresh bit for the next pass and is not lost. Example: a phone change sets 0x10, so only
     * the 0x70 section reads phone and only phoneTv is written, while the other views are left
     * alone.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelLastNameGet = null;
        eu.velromex.library.widget.image.ImageSelectedCallback viewModelProfilePhotoListener = null;
        int viewModelEmailConfirmedVisibleViewVISIBLEViewGONE = 0;
        java.lang.String viewModelPhoneGet = null;
        java.lang.String viewModelEmailGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelFirstName = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelPhone = null;
        java.lang.String viewModelFirstNameGet = null;
        boolean viewModelEmailConfirmedVisibleGet = false;
        eu.velromex.client.main.menu.account.MyAccountViewModel viewModel = mViewModel;
        androidx.databinding.ObservableBoolean viewModelEmailConfirmedVisible = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelEmail = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelLastName = null;

        // 0x7f covers bits 0 to 6. If none of them is set, there is nothing to read, and the later
        // write blocks also skip because their masks lie inside 0x7f.
        if ((dirtyFlags & 0x7fL) != 0) {

            // The photo listener is not observed, so it is fetched again only when the view model
            // changes or on a full rebind, never on a field change.
            if (((dirtyFlags & 0x60L) != 0)) {
                if (viewModel != null) {
                    // read viewModel.profilePhotoListener
                    viewModelProfilePhotoListener = viewModel.getProfilePhotoListener();
                }
            }
            // Runs on a last-name change (0x1), a new view model (0x20) or a full rebind (0x40).
            if (((dirtyFlags & 0x61L) != 0)) {
                if (viewModel != null) {
                    // read viewModel.lastName
                    viewModelLastName = viewModel.getLastName();
                }
                // Points observer slot 0 at whatever lastName field is current, so a replaced
                // field stops reporting and the new one starts. With a null field the slot is
                // simply emptied.
                updateRegistration(0, viewModelLastName);
                if (viewModelLastName != null) {
                    // read viewModel.lastName.get()
                    viewModelLastNameGet = viewModelLastName.get();
                }
            }
            // A null view model or observable leaves the flag false, which yields GONE. Only a
            // true value yields VISIBLE.
            if (((dirtyFlags & 0x62L) != 0)) {
                // read viewModel != null
                if (viewModel != null) {
                    // read viewModel.emailConfirmedVisible
                    viewModelEmailConfirmedVisible = viewModel.getEmailConfirmedVisible();
                }
                updateRegistration(1, viewModelEmailConfirmedVisible);
                if (viewModelEmailConfirmedVisible != null) {
                    // read viewModel.emailConfirmedVisible.get()
                    viewModelEmailConfirmedVisibleGet = viewModelEmailConfirmedVisible.get();
                }
                if((dirtyFlags & 0x62L) != 0) {
                    if(viewModelEmailConfirmedVisibleGet) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }
                // read viewModel.emailConfirmedVisible.get() ? View.VISIBLE : View.GONE
                viewModelEmailConfirmedVisibleViewVISIBLEViewGONE = ((viewModelEmailConfirmedVisibleGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if (((dirtyFlags & 0x64L) != 0)) {
                if (viewModel != null) {
                    // read viewModel.firstName
                    viewModelFirstName = viewModel.getFirstName();
                }
                updateRegistration(2, viewModelFirstName);
                if (viewModelFirstName != null) {
                    // read viewModel.firstName.get()
                    viewModelFirstNameGet = viewModelFirstName.get();
                }
            }
            if (((dirtyFlags & 0x68L) != 0)) {
                if (viewModel != null) {
                    // read viewModel.email
                    viewModelEmail = viewModel.getEmail();
                }
                updateRegistration(3, viewModelEmail);
                if (viewModelEmail != null) {
                    // read viewModel.email.get()
                    viewModelEmailGet = viewModelEmail.get();
                }
            }
            if (((dirtyFlags & 0x70L) != 0)) {
                if (viewModel != null) {
                    // read viewModel.phone
                    viewModelPhone = viewModel.getPhone();
                }
                updateRegistration(4, viewModelPhone);
                if (viewModelPhone != null) {
                    // read viewModel.phone.get()
                    viewModelPhoneGet = viewModelPhone.get();
                }
            }
        }
        // All views are written after all reads, each under the same mask as its read, so a view
        // is touched only when its source was actually re-read.
        if ((dirtyFlags & 0x60L) != 0) {
            this.avatarIv.setProfilePictureSelectedListener(viewModelProfilePhotoListener);
        }
        if ((dirtyFlags & 0x68L) != 0) {
            // TextViewBindingAdapter.setText skips the write when the text already matches, so a
            // value that was just typed and echoed back through the inverse listener does not
            // reset the cursor or loop.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.emailTv, viewModelEmailGet);
        }
        // Text watchers and click listeners are installed only on a full rebind, which the
        // constructor triggers. A later setViewModel does not need them reattached, because each
        // listener reads mViewModel when it fires.
        if ((dirtyFlags & 0x40L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.emailTv, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, emailTvandroidTextAttrChanged);
            this.facebookLoginButton.setOnClickListener(mCallback10);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.firstnameTv, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, firstnameTvandroidTextAttrChanged);
            this.googleSignInButton.setOnClickListener(mCallback11);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.lastnameTv, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, lastnameTvandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x64L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.firstnameTv, viewModelFirstNameGet);
        }
        if ((dirtyFlags & 0x61L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.lastnameTv, viewModelLastNameGet);
        }
        if ((dirtyFlags & 0x70L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.phoneTv, viewModelPhoneGet);
        }
        if ((dirtyFlags & 0x62L) != 0) {
            this.validateEmailBtn.setVisibility(viewModelEmailConfirmedVisibleViewVISIBLEViewGONE);
        }
    }
    // Listener Stub Implementations
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        eu.velromex.client.main.menu.account.MyAccountViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;

        // Clicks that arrive while no view model is set are dropped.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {

            // sourceId 1 comes from the wrapper on facebookLoginButton and 2 from the wrapper on
            // googleSignInButton. Any other id does nothing.
            switch(sourceId) {
                case 2: {
                    viewModel.onGoogleLoginClick();
                    break;
                }
                case 1: {
                    viewModel.onFacebookLoginClick();
                    break;
                }
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.lastName
        flag 1 (0x2L): viewModel.emailConfirmedVisible
        flag 2 (0x4L): viewModel.firstName
        flag 3 (0x8L): viewModel.email
        flag 4 (0x10L): viewModel.phone
        flag 5 (0x20L): viewModel
        flag 6 (0x40L): full rebind
        flag 7 (0x80L): viewModel.emailConfirmedVisible.get() ? View.VISIBLE : View.GONE
        flag 8 (0x100L): viewModel.emailConfirmedVisible.get() ? View.VISIBLE : View.GONE
    flag mapping end*/
}
