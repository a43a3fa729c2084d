/*
 * Each setter registers its LiveData in a slot, marks a dirty bit and requests a rebind, and
 * onFieldChange marks the same bit when a value changes. executeBindings takes and clears the bits
 * and recomputes only what they touch. The bits are 0x1 selectionMade, 0x2 hour, 0x4 minute and
 * 0x8 everything.
 */
package eu.velromex.client.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import eu.velromex.client.R;

/**
 * Binds the time wheel dialog to three LiveData variables: the picked hour and minute are shown
 * as "HH:mm" in timeSelected, and the OK button is dimmed until a selection has been made. Each
 * variable is observed in its own local field slot: 0 selectionMade, 1 hour, 2 minute.
 */
public class DialogTimeWheelPickerBindingImpl extends DialogTimeWheelPickerBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that have an id but no expression, keyed to their index in the bindings array.
        // Index 0 is the root, 1 is timeSelected and 2 is okBtn, which the layout's tags locate.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.titleLayout, 3);
        sViewsWithIds.put(R.id.titleTv, 4);
        sViewsWithIds.put(R.id.pickersLayout, 5);
        sViewsWithIds.put(R.id.hourPicker, 6);
        sViewsWithIds.put(R.id.minutePicker, 7);
        sViewsWithIds.put(R.id.layoutButtons, 8);
        sViewsWithIds.put(R.id.cancelBtn, 9);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public DialogTimeWheelPickerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills ten entries, one for each view index from 0 to 9.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private DialogTimeWheelPickerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of LiveData slots observed.
        super(bindingComponent, root, 3
            , (android.widget.Button) bindings[9]
            , (android.widget.NumberPicker) bindings[6]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.NumberPicker) bindings[7]
            , (com.google.android.material.button.MaterialButton) bindings[2]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.TextView) bindings[1]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The tags used to find bound views are cleared once the views are mapped.
        this.mboundView0.setTag(null);
        this.okBtn.setTag(null);
        this.timeSelected.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first executeBindings fills every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the "all" bit.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a rebind is due, including one set by a change that arrived during
            // executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // BR ids: 24 selectionMade, 10 hour, 13 minute.
        if (24 == variableId) {
            setSelectionMade((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) variable);
        }
        else if (10 == variableId) {
            setHour((androidx.lifecycle.MutableLiveData<java.lang.Integer>) variable);
        }
        else if (13 == variableId) {
            setMinute((androidx.lifecycle.MutableLiveData<java.lang.Integer>) variable);
        }
        else {
            // Unknown ids return false, so the caller can tell that this binding has no such
            // variable.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSelectionMade(@Nullable androidx.lifecycle.MutableLiveData<java.lang.Boolean> SelectionMade) {
        // Moves slot 0's observer from the previous LiveData to this one; a null argument leaves
        // the slot empty.
        updateLiveDataRegistration(0, SelectionMade);
        this.mSelectionMade = SelectionMade;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies under the BR id, here 24 for selectionMade, so outside property callbacks see
        // the change.
        notifyPropertyChanged(24);
        super.requestRebind();
    }
    @Override
    public void setHour(@Nullable androidx.lifecycle.MutableLiveData<java.lang.Integer> Hour) {
        updateLiveDataRegistration(1, Hour);
        this.mHour = Hour;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }
    @Override
    public void setMinute(@Nullable androidx.lifecycle.MutableLiveData<java.lang.Integer> Minute) {
        updateLiveDataRegistration(2, Minute);
        this.mMinute = Minute;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // LiveData reports changes only under BR._all; each slot sets its own dirty bit.
        if (fieldId != eu.velromex.client.BR._all) {
            return false;
        }
        // Returning true asks the base class to schedule a rebind; an unknown slot returns false
        // and changes nothing.
        switch (localFieldId) {
            case 0 :
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            case 1 :
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            case 2 :
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taken and cleared under the lock, so a change arriving while the views update sets a
            // fresh bit for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> selectionMade = mSelectionMade;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> hour = mHour;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> minute = mMinute;
        // Defaults used when a LiveData or its value is null: false, 0 and 0, so a missing hour
        // shows as 00.
        boolean selectionMadeGetValue = false;
        int hourGetValue = 0;
        int minuteGetValue = 0;
        java.lang.String timeSelectedText = null;

        // 0x9 covers selectionMade or everything; a change to hour alone, bit 0x2, skips this read
        // and leaves the alpha as it is.
        if ((dirtyFlags & 0x9L) != 0) {
                if (selectionMade != null) {
                    // read selectionMade.getValue()
                    selectionMadeGetValue = safeUnbox(selectionMade.getValue());
                }
        }
        // 0xe covers hour, minute or everything, so either wheel rebuilds the whole text: hour 7
        // and minute 5 give "07:05". Locale.ROOT keeps the digits ASCII whatever the device
        // locale.
        if ((dirtyFlags & 0xeL) != 0) {
                if (hour != null) {
                    // read hour.getValue()
                    hourGetValue = safeUnbox(hour.getValue());
                }
                if (minute != null) {
                    // read minute.getValue()
                    minuteGetValue = safeUnbox(minute.getValue());
                }
                // read String.format("%02d:%02d", hour.getValue(), minute.getValue())
                timeSelectedText = java.lang.String.format(java.util.Locale.ROOT, "%02d:%02d", hourGetValue, minuteGetValue);
        }
        // batch finished
        if ((dirtyFlags & 0x9L) != 0) {
            // A dimmed OK button tells that no wheel has been turned yet.
            this.okBtn.setAlpha(selectionMadeGetValue ? 1.0f : 0.5f);
        }
        // Set only when the text inputs changed; after invalidateAll, bit 0x8 passes both this
        // check and the alpha one.
        if ((dirtyFlags & 0xeL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.timeSelected, timeSelectedText);
        }
    }
}
