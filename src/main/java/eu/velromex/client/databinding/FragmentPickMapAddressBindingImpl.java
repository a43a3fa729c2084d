/*
 * Keeps the pickup TextView in step with the view model's selected address on the pick-map-address
 * screen. The public constructor has mapBindings collect the layout's views into one array, with
 * ids placed at fixed slots via sViewsWithIds, and the private constructor hands those slots to
 * the parent's view fields. Bits in mDirtyFlags record what changed: setViewModel, a
 * selectedAddress LiveData notification and invalidateAll each set a bit and ask for a rebind.
 * executeBindings later takes and clears the bits under the lock, re-registers the LiveData
 * observer and writes the address text.
 */
package eu.velromex.client.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import eu.velromex.client.R;

public class FragmentPickMapAddressBindingImpl extends FragmentPickMapAddressBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.toolbar, 2);
    sViewsWithIds.put(R.id.mapFrameLayout, 3);
    sViewsWithIds.put(R.id.pinLayout, 4);
    sViewsWithIds.put(R.id.layoutStreetPickup, 5);
    sViewsWithIds.put(R.id.bkgImg, 6);
    sViewsWithIds.put(R.id.stick, 7);
    sViewsWithIds.put(R.id.pinBottom, 8);
    sViewsWithIds.put(R.id.centerLocationFb, 9);
    sViewsWithIds.put(R.id.shadow, 10);
    sViewsWithIds.put(R.id.bottomSheet, 11);
    sViewsWithIds.put(R.id.okBtn, 12);
  }
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  public FragmentPickMapAddressBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // 13 is the array length, covering slots 0 through 12 that the private constructor reads.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
  }
  private FragmentPickMapAddressBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 1 is the number of observed local fields: only the selectedAddress LiveData, registered
    // as local field 0 in executeBindings.
    super(bindingComponent, root, 1
        , (android.widget.ImageView) bindings[6]
        , (android.widget.RelativeLayout) bindings[11]
        , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[9]
        , (android.widget.RelativeLayout) bindings[5]
        , (android.widget.FrameLayout) bindings[3]
        , (android.widget.Button) bindings[12]
        , (android.widget.ImageView) bindings[8]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
        , (android.view.View) bindings[10]
        , (android.widget.ImageView) bindings[7]
        , (androidx.appcompat.widget.Toolbar) bindings[2]
        , (android.widget.TextView) bindings[1]
        );
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.tvPickup.setTag(null);
    setRootTag(root);
    // Forces a first full pass, so tvPickup is written even before any view model exists; with no
    // model it is given null text.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Replaces, not ORs, the flags with the full-pass bit; 0x4 & 0x7 is non-zero, so the next
        // executeBindings recomputes everything.
        mDirtyFlags = 0x4L;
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
    // 28 is the only variable id this binding accepts; any other id changes nothing and reports
    // false.
    if (28 == variableId) {
      setViewModel((eu.velromex.client.main.order.address.PickMapAddressViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setViewModel(@Nullable eu.velromex.client.main.order.address.PickMapAddressViewModel ViewModel) {
    // The field is written before the dirty bit and rebind request, so the pass that follows reads
    // the new model.
    this.mViewModel = ViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    // Uses the same id 28 as setVariable so observers of this binding hear that the model changed.
    notifyPropertyChanged(28);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        // Local field 0 is the selectedAddress LiveData registered in executeBindings; any other
        // field id is ignored and reports no change.
        return onChangeViewModelSelectedAddress((androidx.lifecycle.MutableLiveData<eu.velromex.library.repository.model.order.Address>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewModelSelectedAddress(androidx.lifecycle.MutableLiveData<eu.velromex.library.repository.model.order.Address> ViewModelSelectedAddress, int fieldId) {
    // Only fieldId 0 marks the address dirty; returning true tells ViewDataBinding the change
    // matters so a rebind is scheduled.
    if (fieldId == 0) {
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
      // Copying and clearing inside the lock means a change arriving mid-pass sets fresh bits for
      // another pass instead of being wiped.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    androidx.lifecycle.MutableLiveData<eu.velromex.library.repository.model.order.Address> viewModelSelectedAddress = null;
    eu.velromex.library.repository.model.order.Address viewModelSelectedAddressGetValue = null;
    eu.velromex.client.main.order.address.PickMapAddressViewModel viewModel = mViewModel;
    java.lang.String viewModelSelectedAddressAddress = null;

    // 0x7 spans selectedAddress, viewModel and the full-pass bit, so any one of them re-reads the
    // whole chain.
    if ((dirtyFlags & 0x7L) != 0) {



                    if (viewModel != null) {
                        // read viewModel.selectedAddress
                        viewModelSelectedAddress = viewModel.getSelectedAddress();
                    }
                    // Called even when the LiveData is null, which drops the old observer; if a
                    // new model supplies a different LiveData, that one becomes local field 0.
                    updateLiveDataRegistration(0, viewModelSelectedAddress);


                    if (viewModelSelectedAddress != null) {
                        // read viewModel.selectedAddress.getValue()
                        viewModelSelectedAddressGetValue = viewModelSelectedAddress.getValue();
                    }


                    // Any null link (model, LiveData or its value) leaves the text null instead of
                    // throwing.
                    if (viewModelSelectedAddressGetValue != null) {
                        // read viewModel.selectedAddress.getValue().address
                        viewModelSelectedAddressAddress = viewModelSelectedAddressGetValue.getAddress();
                    }
    }
    // Uses the same mask, so text is written whenever it was recomputed: a LiveData update sets
    // 0x1, 0x1 & 0x7 = 0x1, and tvPickup receives the new address string.
    if ((dirtyFlags & 0x7L) != 0) {
        // api target 1

        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvPickup, viewModelSelectedAddressAddress);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): viewModel.selectedAddress
      flag 1 (0x2L): viewModel
      flag 2 (0x4L): null
    flag mapping end*/
}
