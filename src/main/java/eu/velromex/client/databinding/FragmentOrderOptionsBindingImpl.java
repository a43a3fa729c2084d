/*
 * Keeps the order-notes text box of the order options screen in step with the view model's
 * orderNotes field, in both directions. The constructor looks up the layout's views, and
 * setViewModel or a change in the observed field marks dirty bits. executeBindings then reads the
 * notes and writes them into the EditText. The inverse listener, attached on the first pass,
 * copies each edit back into the same ObservableField. The flag word is shared between the UI
 * thread and setter callers, so each access is guarded by synchronizing on this.
 */
package eu.velromex.client.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import eu.velromex.client.R;
import eu.velromex.client.main.MainViewModel;
import eu.velromex.client.widget.CheckableImageButton;

public class FragmentOrderOptionsBindingImpl extends FragmentOrderOptionsBinding  {

    /**
     * No included layouts, so mapBindings gets null here and only walks plain child views.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps a view id to its slot in the bindings array; slots 0 and 1 are absent because the
        // root and the notes box are found by their binding tags instead of by id.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.address_details_title, 3);
        sViewsWithIds.put(R.id.confort_options_title, 4);
        sViewsWithIds.put(R.id.option_pet, 5);
        sViewsWithIds.put(R.id.option_ac, 6);
        sViewsWithIds.put(R.id.option_luggage, 7);
        sViewsWithIds.put(R.id.option_vignette, 8);
        sViewsWithIds.put(R.id.saveBtn, 9);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener moreOrderDetailsandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Runs on every text change once setTextWatcher has attached it, pushing the EditText's
        // current string into model.getOrderNotes().
        @Override
        public void onChange() {
            // Inverse of model.getOrderNotes()
            //         is model.getOrderNotes().set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(moreOrderDetails);
            // localize variables for thread safety
            // model
            eu.velromex.client.main.MainViewModel model = mViewModel;
            // model.getOrderNotes()
            androidx.databinding.ObservableField<java.lang.String> modelOrderNotes = null;
            // model != null
            boolean modelOrderNotesJavaLangObjectNull = false;



            // Reads mViewModel once into a local, so a concurrent setViewModel cannot swap the
            // model between the null check and the use.
            modelOrderNotesJavaLangObjectNull = (model) != (null);
            if (modelOrderNotesJavaLangObjectNull) {

                modelOrderNotes = model.getOrderNotes();

                // With no model or no notes field, the typed text is dropped rather than stored.
                if (modelOrderNotes != null) {
                    modelOrderNotes.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };

    /**
     * mapBindings fills a 10-slot array, indices 0 to 9, from the tags on the root and the id
     * table above.
     */
    public FragmentOrderOptionsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private FragmentOrderOptionsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one observable slot, index 0, later used for the orderNotes field; the
        // view casts must match the slot numbers in sViewsWithIds.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.EditText) bindings[1]
            , (eu.velromex.client.widget.CheckableImageButton) bindings[6]
            , (eu.velromex.client.widget.CheckableImageButton) bindings[7]
            , (eu.velromex.client.widget.CheckableImageButton) bindings[5]
            , (eu.velromex.client.widget.CheckableImageButton) bindings[8]
            , (android.widget.Button) bindings[9]
            , (androidx.appcompat.widget.Toolbar) bindings[2]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clearing the binding tags after lookup stops these views from being matched again by a
        // later bind on the same tree.
        this.mboundView0.setTag(null);
        this.moreOrderDetails.setTag(null);
        setRootTag(root);
        // Schedules the first bind, so the text and the watcher are set up without any caller
        // asking.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting only bit 0x4 is enough for a full pass, because executeBindings tests
                // 0x7 for the text and 0x4 alone for attaching the text watcher.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the all-ones start value, means a bind is still owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 28, the one setViewModel notifies, is accepted; any other id returns false so
        // the caller knows this binding has no such variable.
        if (28 == variableId) {
            setViewModel((eu.velromex.client.main.MainViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable eu.velromex.client.main.MainViewModel ViewModel) {
        // The field is written before the flag, so the pass that the flag triggers sees the new
        // model.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Example: setViewModel(m) sets bit 0x2, so the next executeBindings sees 0x2 & 0x7 != 0,
        // re-reads m.getOrderNotes() and resets the text, but leaves the watcher alone since 0x4
        // is clear.
        notifyPropertyChanged(28);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only observable registered, by updateRegistration(0, ...) in
        // executeBindings.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelOrderNotes((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelOrderNotes(androidx.databinding.ObservableField<java.lang.String> ViewModelOrderNotes, int fieldId) {
        // 0 stands for "all properties changed"
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // ObservableField.set reports property id 0, so only that case marks 0x1 and asks for a
        // rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The snapshot and reset happen under one lock, so a change that arrives while views are
        // being updated sets fresh bits and gets its own pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0x0L;
        }
        // localize variables for thread safety
        // model
        eu.velromex.client.main.MainViewModel model = mViewModel;
        // model != null
        boolean modelJavaLangObjectNull = false;
        // model.getOrderNotes()
        androidx.databinding.ObservableField<java.lang.String> modelOrderNotes = null;
        java.lang.String modelOrderNotesGet = null;

        if ((dirtyFlags & 0x7L) != 0) {

            // A null model leaves modelOrderNotes null, and the box is then cleared by
            // setText(null).
            modelJavaLangObjectNull = (model) != (null);
            if (modelJavaLangObjectNull) {

                modelOrderNotes = model.getOrderNotes();
            }
            // Re-registering on each pass moves the listener to the current model's field and
            // drops the old one; passing null just unregisters.
            updateRegistration(0, modelOrderNotes);


            if (modelOrderNotes != null) {
                // read model.getOrderNotes().get()
                modelOrderNotesGet = modelOrderNotes.get();
            }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // TextViewBindingAdapter.setText leaves the view untouched when the content is
            // unchanged, so text echoed back through the inverse listener does not loop.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.moreOrderDetails, modelOrderNotesGet);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // Attached only on a full invalidate, so later model changes keep the same listener,
            // which reads mViewModel fresh each time.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.moreOrderDetails, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, moreOrderDetailsandroidTextAttrChanged);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.orderNotes
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
