/*
 * Concrete form binding that maps nine child views to slots 1 through 9 by id and takes the root
 * LinearLayout as slot 0. It passes all ten views to the parent in the parent's parameter order.
 * The remaining methods run the usual dirty-flag cycle, but with no variables or observed fields,
 * a bind pass only resets the flag.
 */
package eu.velromex.client.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import eu.velromex.client.R;

public class TransferFormBindingImpl extends TransferFormBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Each slot number here must match the index the private constructor reads, e.g. ac is put
        // at 7 and read from bindings[7].
        sViewsWithIds.put(R.id.pickDateAndTime, 1);
        sViewsWithIds.put(R.id.selectedDate, 2);
        sViewsWithIds.put(R.id.selectedTime, 3);
        sViewsWithIds.put(R.id.passengers, 4);
        sViewsWithIds.put(R.id.baggage, 5);
        sViewsWithIds.put(R.id.childSeat, 6);
        sViewsWithIds.put(R.id.ac, 7);
        sViewsWithIds.put(R.id.notesEt, 8);
        sViewsWithIds.put(R.id.notesReadOnly, 9);
    }
    private long mDirtyFlags = -1L;

    public TransferFormBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 slots: the root plus the nine mapped child views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private TransferFormBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's parameter order, not slot order: slot 7 (ac) comes first,
        // and the root in slot 0 comes last as viewsList.
        super(bindingComponent, root, 0
            , (eu.velromex.client.widget.transfer.TransferInputSwitch) bindings[7]
            , (eu.velromex.client.widget.transfer.TransferInputNumberPicker) bindings[5]
            , (eu.velromex.client.widget.transfer.TransferInputNumberPicker) bindings[6]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (eu.velromex.client.widget.transfer.TransferInputNumberPicker) bindings[4]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.LinearLayout) bindings[0]
            );
        // Clears the tag that mapBindings used on the root, then setRootTag records this binding
        // on it.
        this.viewsList.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets the single dirty bit; requestRebind then schedules executeBindings.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing under the lock pairs with hasPendingBindings, which reads the flag under
            // the same monitor.
            mDirtyFlags = 0;
        }
    }
}
