/*
 * Concrete binding for the favorite-addresses layout. It keeps a bit set of what changed: bit 0x1
 * for the listEmpty observable, 0x2 for the view model and 0x4 for a full refresh. setViewModel,
 * invalidateAll and change callbacks from listEmpty only set bits and request a rebind.
 * executeBindings later reads and clears the bits together, listens to the current listEmpty, and
 * sets emptyTv's visibility from its value.
 */
package eu.velromex.client.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import eu.velromex.client.R;

/**
 * Binds the list screen to its view model: emptyTv is shown while viewModel.listEmpty is true.
 * The list itself is looked up by id; the fragment gives it its adapter.
 */
public class FragmentFavoriteAddressesBindingImpl extends FragmentFavoriteAddressesBinding  {

    /**
     * There are no included layouts, so nothing is nested inside this binding.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Views that no expression uses are found by id and stored in fixed slots: title in slot 2 and
     * the list in slot 3. The root (slot 0) and emptyTv (slot 1) are found through their binding
     * tags.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.title, 2);
        sViewsWithIds.put(R.id.addressesList, 3);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentFavoriteAddressesBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has 4 slots, one per view: root, emptyTv, title and addressesList.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentFavoriteAddressesBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1: viewModel.listEmpty is watched as field 0.
        super(bindingComponent, root, 1
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        // Once mapBindings has used the binding tags to find the views, they are cleared so they
        // hold nothing at run time.
        this.emptyTv.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Links the root view to this binding, so later lookups on that view return this instance.
        setRootTag(root);
        // Forces a first full pass, so emptyTv gets a visibility even before a view model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the "all" bit.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a change not yet applied; this layout has no child bindings to
            // ask.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returning false tells the caller that the variable id does not belong to this layout.
        boolean variableSet = true;
        // 28 is the BR id of viewModel.
        if (28 == variableId) {
            setViewModel((eu.velromex.client.main.menu.favaddresses.FavoriteAddressesViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable eu.velromex.client.main.menu.favaddresses.FavoriteAddressesViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Marks only the view-model bit. notifyPropertyChanged then tells anything observing
            // this binding's viewModel property, and the rebind runs later instead of immediately.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the listEmpty registered in executeBindings; no other field is watched.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelListEmpty((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelListEmpty(androidx.databinding.ObservableBoolean ViewModelListEmpty, int fieldId) {
        // ObservableBoolean.set notifies with BR._all, so that is the change that matters.
        // Returning true makes the library schedule a rebind.
        if (fieldId == eu.velromex.client.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The bits are taken and cleared under the lock, so a change that arrives during this
            // pass sets new bits and triggers another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean viewModelListEmptyGet = false;
        int emptyTvVisibility = 0;
        eu.velromex.client.main.menu.favaddresses.FavoriteAddressesViewModel viewModel = mViewModel;

        // The mask 0x7 covers all three bits, so a new view model, a new listEmpty value or a full
        // refresh each recompute the visibility.
        if ((dirtyFlags & 0x7L) != 0) {
                androidx.databinding.ObservableBoolean viewModelListEmpty = null;
                if (viewModel != null) {
                    // read viewModel.listEmpty
                    viewModelListEmpty = viewModel.getListEmpty();
                }
                // Registers the listener on the current listEmpty and replaces the earlier one.
                // With a null view model this passes null, so the old model's listEmpty no longer
                // triggers rebinds.
                updateRegistration(0, viewModelListEmpty);
                // A missing view model or listEmpty leaves the value false, so emptyTv is GONE. If
                // listEmpty is set to true, the next pass makes it VISIBLE.
                if (viewModelListEmpty != null) {
                    viewModelListEmptyGet = viewModelListEmpty.get();
                }
                // read viewModel.listEmpty.get() ? View.VISIBLE : View.GONE
                emptyTvVisibility = ((viewModelListEmptyGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // batch finished
        if ((dirtyFlags & 0x7L) != 0) {
            this.emptyTv.setVisibility(emptyTvVisibility);
        }
    }
}
