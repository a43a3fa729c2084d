/*
 * Concrete binding for the transfer trip placeholder layout. A static table maps nine view ids to
 * slots 1 to 9, and mapBindings fills a ten-slot array from the root view. Slot 0 holds the root
 * LinearLayout. The constructor hands those slots to the superclass in its parameter order. Each
 * setter only stores its value, and executeBindings only clears the dirty flags without writing to
 * any view, so the variables are held but not shown by this class.
 */
package eu.velromex.client.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import eu.velromex.client.R;

public class TransferTripLayoutPlaceholderBindingImpl extends TransferTripLayoutPlaceholderBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The slot numbers here are the indexes read back from the bindings array in the private
        // constructor; for example pickupAddrTv is stored at 3 and cast to TextView there.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.pickupLayout, 1);
        sViewsWithIds.put(R.id.pickupIcon, 2);
        sViewsWithIds.put(R.id.pickupAddrTv, 3);
        sViewsWithIds.put(R.id.distanceLayout, 4);
        sViewsWithIds.put(R.id.betweenIcon, 5);
        sViewsWithIds.put(R.id.distanceTv, 6);
        sViewsWithIds.put(R.id.destinationLayout, 7);
        sViewsWithIds.put(R.id.destinationIcon, 8);
        sViewsWithIds.put(R.id.destAddrTv, 9);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public TransferTripLayoutPlaceholderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 is the array size: slot 0 for the root plus the nine mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private TransferTripLayoutPlaceholderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 local observable fields, which is why onFieldChange below has nothing to react to.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[5]
            , (android.view.View) bindings[9]
            , (android.view.View) bindings[8]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[4]
            , (android.view.View) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (android.view.View) bindings[2]
            , (android.widget.LinearLayout) bindings[1]
            );
        // The root is always at slot 0; its tag is cleared after lookup.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root view so a later bind on the same view can find it.
        setRootTag(root);
        // Runs after the field initializer, so it replaces the all-ones starting value with 0x10.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets one bit so hasPendingBindings reports true until executeBindings clears it;
                // requestRebind then schedules that pass.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit counts as pending; the check sits under the same lock that
            // executeBindings uses to clear the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids that match none of the four branches return false so the caller knows this binding
        // has no such variable.
        if (8 == variableId) {
            // The cast unboxes an Integer, so a null or non-Integer value throws instead of being
            // stored.
            setDuration((int) variable);
        }
        else if (22 == variableId) {
            setPickup((eu.velromex.library.repository.model.order.Address) variable);
        }
        else if (5 == variableId) {
            setDistance((int) variable);
        }
        else if (4 == variableId) {
            setDestination((eu.velromex.library.repository.model.order.Address) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDuration(int Duration) {
        // Only stores the value; no dirty bit is set and no change is notified.
        this.mDuration = Duration;
    }
    @Override
    public void setPickup(@Nullable eu.velromex.library.repository.model.order.Address Pickup) {
        this.mPickup = Pickup;
    }
    @Override
    public void setDistance(int Distance) {
        this.mDistance = Distance;
    }
    @Override
    public void setDestination(@Nullable eu.velromex.library.repository.model.order.Address Destination) {
        this.mDestination = Destination;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false because the binding observes no fields (local field count 0).
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clears all pending bits; no view is updated in this pass.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
