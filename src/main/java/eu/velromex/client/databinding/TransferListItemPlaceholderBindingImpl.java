/*
 * Binds the placeholder transfer row, which has no data-driven views of its own. The constructor
 * maps 5 view slots, links the included trip placeholder binding and queues one full pass.
 * executeBindings only clears the flags and runs the included binding's pass, so what the row
 * shows comes from its layouts. The transferModel value is stored for getTransferModel but never
 * read while binding, and setting it schedules no rebind.
 */
package eu.velromex.client.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import eu.velromex.client.R;
import eu.velromex.library.repository.model.transfer.client.ClientTransferModel;

public class TransferListItemPlaceholderBindingImpl extends TransferListItemPlaceholderBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Index 1 hosts transfer_trip_layout_placeholder, whose binding goes to slot 2 of the
        // 5-slot array.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(1, 
            new String[] {"transfer_trip_layout_placeholder"},
            new int[] {2},
            new int[] {R.layout.transfer_trip_layout_placeholder});
        // header and dateTimeTv are found by id at slots 3 and 4, matching the casts passed to the
        // base constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.header, 3);
        sViewsWithIds.put(R.id.dateTimeTv, 4);
    }
    // views
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final LinearLayout contentLayout;
    @NonNull
    private final TransferTripLayoutPlaceholderBinding tripLayoutPlaceholder;

    public TransferListItemPlaceholderBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private TransferListItemPlaceholderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 local fields, so nothing is observed and onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (View) bindings[4]
            , (LinearLayout) bindings[3]
            );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.contentLayout = (LinearLayout) bindings[1];
        this.contentLayout.setTag(null);
        // Kept here rather than in the base class, and linked so its rebind requests go through
        // this binding.
        this.tripLayoutPlaceholder = (TransferTripLayoutPlaceholderBinding) bindings[2];
        setContainedBinding(this.tripLayoutPlaceholder);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the only bit ever set; it just marks a pass as pending.
                mDirtyFlags = 0x2L;
        }
        tripLayoutPlaceholder.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (tripLayoutPlaceholder.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 26 goes to setTransferModel; a value of another type throws
        // ClassCastException, and other ids return false.
        if (26 == variableId) {
            setTransferModel((ClientTransferModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTransferModel(@Nullable ClientTransferModel TransferModel) {
        // Only stores the value: no dirty bit, notification or rebind follows.
        this.mTransferModel = TransferModel;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        tripLayoutPlaceholder.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // The included placeholder runs its own pending bindings in this pass.
        executeBindingsOn(tripLayoutPlaceholder);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
