/*
 * Binds the retry-payment layout to a RetryPaymentViewModel. Setting the view model sets a dirty
 * bit and schedules a rebind. executeBindings then writes the formatted debt value into the
 * message text and attaches the two click listeners. The dirty bits are shared state guarded by
 * synchronizing on the binding: 0x1 means the view model changed, and 0x2 means a full
 * invalidation. Button clicks come back through the OnClickListener wrappers to
 * _internalCallbackOnClick with source id 1 or 2, which forwards them to the current view model.
 */
package eu.velromex.client.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import eu.velromex.client.R;
import eu.velromex.client.main.menu.payment.retry.RetryPaymentViewModel;

public class FragmentRetryPaymentBindingImpl extends FragmentRetryPaymentBinding implements eu.velromex.client.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;

        // Views that carry an id but no binding expression, mapped to their slots in the bindings
        // array; slots 0 to 3 are taken by the root and the three views bound by expressions.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.titlePaymentMethods, 4);
        sViewsWithIds.put(R.id.payment_methods_list, 5);
        sViewsWithIds.put(R.id.titleAddCard, 6);
        sViewsWithIds.put(R.id.icProvider, 7);
    }

    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    /**
     * Starts with every bit set, so pending-binding checks report true until the constructor's
     * invalidateAll replaces the value.
     */
    private long mDirtyFlags = -1L;


    public FragmentRetryPaymentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots: the root, the three expression-bound views and the four id-only views
        // listed in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private FragmentRetryPaymentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable fields are watched, which matches
        // onFieldChange always returning false.
        super(bindingComponent, root, 0
                , (android.widget.Button) bindings[2]
                , (android.widget.ImageView) bindings[7]
                , (android.widget.TextView) bindings[1]
                , (androidx.recyclerview.widget.RecyclerView) bindings[5]
                , (android.widget.Button) bindings[3]
                , (android.widget.TextView) bindings[6]
                , (android.widget.TextView) bindings[4]
        );
        // Clears the binding tags that mapBindings used to locate these views.
        this.addCardButton.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.msgTv.setTag(null);
        this.retryPaymentBtn.setTag(null);
        setRootTag(root);
        // listeners
        mCallback36 = new eu.velromex.client.generated.callback.OnClickListener(this, 1);
        // Each wrapper carries a source id, 1 for the add-card listener and 2 for retry, which
        // selects the branch in _internalCallbackOnClick.
        mCallback37 = new eu.velromex.client.generated.callback.OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the flags with the full-invalidation bit 0x2, which both the listener check
            // (0x2) and the text check (0x3) accept.
            mDirtyFlags = 0x2L;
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
        // 28 is the variable id this layout uses for viewModel; any other id is rejected by
        // returning false.
        if (28 == variableId) {
            setViewModel((RetryPaymentViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable RetryPaymentViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            // Sets only the view-model bit, so the next executeBindings rebuilds the message but
            // does not reattach the listeners.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Snapshot and clear under the lock, so a change arriving during the rebind sets fresh
            // bits for the next pass instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        RetryPaymentViewModel viewModel = mViewModel;
        eu.velromex.library.repository.model.account.Debt viewModelDebt = null;
        double viewModelDoubleValue = 0;
        java.lang.String viewModelDoubleValueString = null;

        // Example: after setViewModel alone the flags are 0x1; 0x1 & 0x3 is nonzero, so the text
        // is rebuilt, while 0x1 & 0x2 is zero, so the listeners are left as they are.
        if ((dirtyFlags & 0x3L) != 0) {


            if (viewModel != null) {
                // read viewModel.debt
                viewModelDebt = viewModel.getDebt();
            }
            // A null view model or null debt leaves the value at 0, so the message is still
            // formatted, with a boxed 0.0.
            if (viewModelDebt != null) {
                // read viewModel.debt.value
                viewModelDoubleValue = viewModelDebt.getValue();
            }


            // read String.format(viewModel.debt.value)
            viewModelDoubleValueString = java.lang.String.format(this.msgTv.getResources().getString(R.string.retry_payment_message), (Object) viewModelDoubleValue);
        }
        // Listeners are set only on a full invalidation; the handlers read mViewModel at click
        // time, so a later view-model change needs no reattachment.
        if ((dirtyFlags & 0x2L) != 0) {

            this.addCardButton.setOnClickListener(mCallback36);
            this.retryPaymentBtn.setOnClickListener(mCallback37);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.msgTv, viewModelDoubleValueString);
        }
    }

    private final android.view.View.OnClickListener mCallback36;
    private final android.view.View.OnClickListener mCallback37;

    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        switch (sourceId) {
            case 1: {
                // The view model is read when the click happens; if none is set, the click is
                // ignored.
                eu.velromex.client.main.menu.payment.retry.RetryPaymentViewModel viewModel = mViewModel;
                boolean viewModelJavaLangObjectNull = false;


                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.addCardButtonClicked();
                }
                break;
            }
            case 2: {
                eu.velromex.client.main.menu.payment.retry.RetryPaymentViewModel viewModel = mViewModel;
                boolean viewModelJavaLangObjectNull = false;


                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.retryPaymentClick();
                }
                break;
            }
        }
    }

}
