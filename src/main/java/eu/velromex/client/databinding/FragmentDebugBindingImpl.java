/*
 * Ties the debug layout to DebugViewModel: fcmTokenTv shows fcmToken, emailEt mirrors email in
 * both directions, and sendBtn clicks reach onSendFeedbackClick. Bits in mDirtyFlags record what
 * changed: 0x1 the token, 0x2 the e-mail, 0x4 the view model and 0x8 a full rebind.
 * executeBindings turns those bits into reads of the matching observables and writes to the views.
 * Listeners are installed only on a pass with 0x8, which the constructor causes through
 * invalidateAll. Text typed into emailEt flows back through emailEtandroidTextAttrChanged into
 * email, and the resulting notification raises 0x2 and reruns only the e-mail path.
 */
package eu.velromex.client.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;

import eu.velromex.client.R;

/**
 * Binds the debug screen: the push token is shown, the e-mail field is two-way bound and the send
 * button is routed back through _internalCallbackOnClick.
 */
public class FragmentDebugBindingImpl extends FragmentDebugBinding implements eu.velromex.client.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the title has an id without a binding expression; it takes slot 4.
        sViewsWithIds.put(R.id.title, 4);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // listeners
    @NonNull
    private final android.view.View.OnClickListener mCallback11;

    public FragmentDebugBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five view slots: 0 is the root layout, 1 is the token text, 2 the e-mail field, 3 the
        // send button and 4 the title.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    /**
     * Slots are passed in the base constructor's parameter order, so slot 2 becomes emailEt, 1
     * fcmTokenTv, 3 sendBtn and 4 title.
     */
    private FragmentDebugBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 2 covers the two observables watched: fcmToken as 0 and
        // email as 1.
        super(bindingComponent, root, 2
            , (android.widget.EditText) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.Button) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        // Tags are cleared after mapping so the generated binding tags do not remain on the views.
        this.fcmTokenTv.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.emailEt.setTag(null);
        this.sendBtn.setTag(null);
        setRootTag(root);
        // listeners
        mCallback11 = new eu.velromex.client.generated.callback.OnClickListener(this, 1);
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
            // Pending while any bit remains, including the all-ones initial value.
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
            setViewModel((eu.velromex.client.main.menu.debug.DebugViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable eu.velromex.client.main.menu.debug.DebugViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x4 marks the view model itself as changed, which reaches both the 0xd and 0xe
            // masks.
            mDirtyFlags |= 0x4L;
        }
        // Observers of this binding are told about id 28 before the rebind is queued.
        notifyPropertyChanged(28);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is fcmToken and 1 is email, the same slots that executeBindings passes to
        // updateRegistration; other ids return false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelFcmToken((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelEmail((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelFcmToken(androidx.databinding.ObservableField<java.lang.String> ViewModelFcmToken, int fieldId) {
        // Field id 0 means the whole observable changed; other ids leave the flags untouched.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelEmail(androidx.databinding.ObservableField<java.lang.String> ViewModelEmail, int fieldId) {
        // Same whole-object rule as fcmToken, but it raises 0x2, so the next pass reads only email
        // again.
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
        // Both texts default to null, which is used when their path is skipped or when the view
        // model or observable is null.
        java.lang.String viewModelFcmTokenGet = null;
        java.lang.String viewModelEmailGet = null;
        eu.velromex.client.main.menu.debug.DebugViewModel viewModel = mViewModel;

        // Worked case: after setViewModel the flags are 0x4, which hits both 0xd and 0xe, so both
        // observables are read and registered again; after a token change only 0x1 is set, and
        // email is left alone.
        if ((dirtyFlags & 0xfL) != 0) {


            // 0xd is 0x1, 0x4 and 0x8: the token observable, the view model, or a full rebind.
            if ((dirtyFlags & 0xdL) != 0) {
                        androidx.databinding.ObservableField<java.lang.String> viewModelFcmToken = null;
                        if (viewModel != null) {
                            // read viewModel.fcmToken
                            viewModelFcmToken = viewModel.getFcmToken();
                        }
                        // Re-registers even with null so a replaced view model stops feeding
                        // change events from its old observable.
                        updateRegistration(0, viewModelFcmToken);
                        if (viewModelFcmToken != null) {
                            viewModelFcmTokenGet = viewModelFcmToken.get();
                        }
            }
            // 0xe is 0x2, 0x4 and 0x8: the e-mail observable, the view model, or a full rebind.
            if ((dirtyFlags & 0xeL) != 0) {
                        androidx.databinding.ObservableField<java.lang.String> viewModelEmail = null;
                        if (viewModel != null) {
                            // read viewModel.email
                            viewModelEmail = viewModel.getEmail();
                        }
                        // Slot 1 now tracks the current email observable, so later sets on it
                        // arrive as local field 1.
                        updateRegistration(1, viewModelEmail);
                        if (viewModelEmail != null) {
                            viewModelEmailGet = viewModelEmail.get();
                        }
            }
        }
        // Runs on 0x1, 0x4 or 0x8, so typing in emailEt never rewrites the token text.
        if ((dirtyFlags & 0xdL) != 0) {

            // The push token is shown as read; with no view model the text is cleared.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.fcmTokenTv, viewModelFcmTokenGet);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // The adapter skips setting text when it already matches, so the watcher below does
            // not loop back.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.emailEt, viewModelEmailGet);
        }
        // Installed only on full rebinds; a pass with just 0x4 keeps the earlier watcher, which
        // reads mViewModel when it fires and so follows a replaced view model.
        if ((dirtyFlags & 0x8L) != 0) {

            // Two-way binding: edits in emailEt push back into email through
            // emailEtandroidTextAttrChanged.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.emailEt, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, emailEtandroidTextAttrChanged);
            this.sendBtn.setOnClickListener(mCallback11);
        }
    }
    /**
     * sourceId is ignored because the layout has only one callback, id 1 for the send button.
     */
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        eu.velromex.client.main.menu.debug.DebugViewModel viewModel = mViewModel;



        // mViewModel is read once so the check and the call see the same reference; a click with
        // no view model set does nothing.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {




            viewModel.onSendFeedbackClick();
        }
    }
    /**
     * Typed text is dropped while the view model or its email is null.
     */
    private InverseBindingListener emailEtandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.email.get()
            //         is viewModel.email.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(emailEt);
            // viewModel.email
            androidx.databinding.ObservableField<java.lang.String> viewModelEmail = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.email != null
            boolean viewModelEmailJavaLangObjectNull = false;
            // viewModel
            eu.velromex.client.main.menu.debug.DebugViewModel viewModel = mViewModel;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                // email is fetched on each edit rather than cached, so a replaced view model or
                // observable gets the next change.
                viewModelEmail = viewModel.getEmail();

                viewModelEmailJavaLangObjectNull = (viewModelEmail) != (null);
                if (viewModelEmailJavaLangObjectNull) {




                        // A notifying set reaches onChangeViewModelEmail through slot 1, which
                        // raises 0x2 and queues a rebind of emailEt.
                        viewModelEmail.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
