/*
 * Drives the privacy policy screen's agreement controls from two Boolean LiveData values on the
 * view model. When canAcceptTerms is true, the next button is enabled and the checkbox is opaque;
 * otherwise the button is disabled and the checkbox is at half alpha. The checkbox is enabled only
 * when canAcceptTerms is true and termsBtnEnabled is also true. Changes set bits in mDirtyFlags
 * through setViewModel, the LiveData callbacks or invalidateAll, and executeBindings turns the
 * snapshot of those bits into derived branch bits that decide which values are read and which
 * views are written.
 */
package eu.velromex.client.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import eu.velromex.client.R;

public class FragmentPrivacyPolicyBindingImpl extends FragmentPrivacyPolicyBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.toolbar, 3);
    sViewsWithIds.put(R.id.tcWebView, 4);
    sViewsWithIds.put(R.id.shadow, 5);
    sViewsWithIds.put(R.id.bottomSheet, 6);
  }
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  public FragmentPrivacyPolicyBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // 7 is the array length, covering slots 0 to 6.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }
  private FragmentPrivacyPolicyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // 2 observed local fields: canAcceptTerms registers as field 0 and termsBtnEnabled as field 1
    // in executeBindings.
    super(bindingComponent, root, 2
        , (android.widget.CheckBox) bindings[1]
        , (android.widget.LinearLayout) bindings[6]
        , (android.widget.Button) bindings[2]
        , (android.view.View) bindings[5]
        , (android.webkit.WebView) bindings[4]
        , (androidx.appcompat.widget.Toolbar) bindings[3]
        );
    this.agreeCb.setTag(null);
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.nextButton.setTag(null);
    setRootTag(root);
    // Starts a full pass, so even with no model the checkbox and button get definite states (false
    // and half alpha).
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x8 is the full-pass bit; it falls inside both the 0xf and 0xd masks, so every view is
        // written.
        mDirtyFlags = 0x8L;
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
    // Only id 28 is accepted; any other id leaves the binding untouched and returns false.
    if (28 == variableId) {
      setViewModel((eu.velromex.client.main.menu.privacypolicy.PrivacyPolicyViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setViewModel(@Nullable eu.velromex.client.main.menu.privacypolicy.PrivacyPolicyViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      // 0x4 is in both masks, so a new model refreshes alpha and both enabled states.
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(28);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeViewModelCanAcceptTerms((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
      case 1 :
        // Field 1 is the termsBtnEnabled LiveData, which is registered only on passes where
        // canAcceptTerms was true.
        return onChangeViewModelTermsBtnEnabled((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewModelCanAcceptTerms(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelCanAcceptTerms, int fieldId) {
    // fieldId 0 is the whole-value change a LiveData observer reports; returning true asks for a
    // rebind.
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelTermsBtnEnabled(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelTermsBtnEnabled, int fieldId) {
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
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      // Snapshot and clear under the lock so a change arriving during the pass sets bits for a
      // later pass rather than being lost.
      mDirtyFlags = 0;
    }
    androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelCanAcceptTerms = null;
    eu.velromex.client.main.menu.privacypolicy.PrivacyPolicyViewModel viewModel = mViewModel;
    java.lang.Boolean viewModelCanAcceptTermsGetValue = null;
    float viewModelCanAcceptTermsViewBindingAdapterSafeUnboxViewModelCanAcceptTermsGetValue1Float0Float05 = 0f;
    boolean viewModelCanAcceptTermsGetValue1 = false;
    boolean viewModelCanAcceptTermsViewBindingAdapterSafeUnboxViewModelCanAcceptTermsGetValue = false;
    androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelTermsBtnEnabled = null;
    java.lang.Boolean viewModelTermsBtnEnabledGetValue1 = null;
    boolean androidxDatabindingViewDataBindingSafeUnboxViewModelTermsBtnEnabledGetValue = false;
    boolean viewModelTermsBtnEnabledViewModelCanAcceptTermsGetValueViewModelCanAcceptTermsGetValueViewModelTermsBtnEnabledGetValue = false;

    // 0xf spans both LiveData bits, the model bit and the full-pass bit, so canAcceptTerms is
    // re-read on any change because every output depends on it.
    if ((dirtyFlags & 0xfL) != 0) {



                    if (viewModel != null) {
                        // read viewModel.canAcceptTerms
                        viewModelCanAcceptTerms = viewModel.getCanAcceptTerms();
                    }
                    // Passing a null LiveData here drops any previous observer for field 0.
                    updateLiveDataRegistration(0, viewModelCanAcceptTerms);


                    if (viewModelCanAcceptTerms != null) {
                        // read viewModel.canAcceptTerms.getValue()
                        viewModelCanAcceptTermsGetValue = viewModelCanAcceptTerms.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.canAcceptTerms.getValue())
                    viewModelCanAcceptTermsViewBindingAdapterSafeUnboxViewModelCanAcceptTermsGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelCanAcceptTermsGetValue);
        // Branch bits record which side of the checkbox-enabled ternary applies; only 0x20
        // (canAcceptTerms true) later causes termsBtnEnabled to be read.
        if((dirtyFlags & 0xfL) != 0) {
            if(viewModelCanAcceptTermsViewBindingAdapterSafeUnboxViewModelCanAcceptTermsGetValue) {
                    dirtyFlags |= 0x20L;
            }
            else {
                    dirtyFlags |= 0x10L;
            }
        }
        // 0xd omits the termsBtnEnabled bit 0x2, so a change to termsBtnEnabled alone never
        // recomputes alpha or the button state.
        if((dirtyFlags & 0xdL) != 0) {
            if(viewModelCanAcceptTermsViewBindingAdapterSafeUnboxViewModelCanAcceptTermsGetValue) {
                    dirtyFlags |= 0x80L;
            }
            else {
                    dirtyFlags |= 0x40L;
            }
        }


        // Example: canAcceptTerms true gives alpha 1.0f; false or null gives 0.5f.
        if ((dirtyFlags & 0xdL) != 0) {
            // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.canAcceptTerms.getValue()) ? 1.0f : 0.5f
            viewModelCanAcceptTermsViewBindingAdapterSafeUnboxViewModelCanAcceptTermsGetValue1Float0Float05 = ((viewModelCanAcceptTermsViewBindingAdapterSafeUnboxViewModelCanAcceptTermsGetValue) ? (1.0f) : (0.5f));
        }


        // Copies the unboxed flag to choose the checkbox-enabled ternary below.
        viewModelCanAcceptTermsGetValue1 = ((viewModelCanAcceptTermsViewBindingAdapterSafeUnboxViewModelCanAcceptTermsGetValue) ? (true) : (false));
    }
    // Reached only when canAcceptTerms is true, so termsBtnEnabled is neither read nor
    // re-registered while canAcceptTerms is false.
    if ((dirtyFlags & 0x20L) != 0) {



                if (viewModel != null) {
                    // read viewModel.termsBtnEnabled
                    viewModelTermsBtnEnabled = viewModel.getTermsBtnEnabled();
                }
                updateLiveDataRegistration(1, viewModelTermsBtnEnabled);


                if (viewModelTermsBtnEnabled != null) {
                    // read viewModel.termsBtnEnabled.getValue()
                    viewModelTermsBtnEnabledGetValue1 = viewModelTermsBtnEnabled.getValue();
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.termsBtnEnabled.getValue())
                androidxDatabindingViewDataBindingSafeUnboxViewModelTermsBtnEnabledGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelTermsBtnEnabledGetValue1);
    }
    // When the branch bit was 0x10, the unboxed termsBtnEnabled stays at its false default, and
    // the ternary yields false anyway.
    if ((dirtyFlags & 0xfL) != 0) {

            // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.canAcceptTerms.getValue()) ? viewModel.termsBtnEnabled.getValue() : false
            viewModelTermsBtnEnabledViewModelCanAcceptTermsGetValueViewModelCanAcceptTermsGetValueViewModelTermsBtnEnabledGetValue = ((viewModelCanAcceptTermsGetValue1) ? (androidxDatabindingViewDataBindingSafeUnboxViewModelTermsBtnEnabledGetValue) : (false));
    }
    // Alpha and button state are written only for changes inside 0xd, matching where they were
    // computed.
    if ((dirtyFlags & 0xdL) != 0) {
        // api target 11

        if(getBuildSdkInt() >= 11) {

            this.agreeCb.setAlpha(viewModelCanAcceptTermsViewBindingAdapterSafeUnboxViewModelCanAcceptTermsGetValue1Float0Float05);
        }
        this.nextButton.setEnabled(viewModelCanAcceptTermsViewBindingAdapterSafeUnboxViewModelCanAcceptTermsGetValue);
    }
    // Example: only termsBtnEnabled changes (0x2) while canAcceptTerms is true. This sets 0x20 and
    // reads the new value, skips alpha and the button, and the checkbox's enabled state follows
    // termsBtnEnabled.
    if ((dirtyFlags & 0xfL) != 0) {
        // api target 1

        this.agreeCb.setEnabled(viewModelTermsBtnEnabledViewModelCanAcceptTermsGetValueViewModelCanAcceptTermsGetValueViewModelTermsBtnEnabledGetValue);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): viewModel.canAcceptTerms
      flag 1 (0x2L): viewModel.termsBtnEnabled
      flag 2 (0x4L): viewModel
      flag 3 (0x8L): null
      flag 4 (0x10L): androidx.databinding.ViewDataBinding.safeUnbox(viewModel.canAcceptTerms.getValue()) ? viewModel.termsBtnEnabled.getValue() : false
      flag 5 (0x20L): androidx.databinding.ViewDataBinding.safeUnbox(viewModel.canAcceptTerms.getValue()) ? viewModel.termsBtnEnabled.getValue() : false
      flag 6 (0x40L): androidx.databinding.ViewDataBinding.safeUnbox(viewModel.canAcceptTerms.getValue()) ? 1.0f : 0.5f
      flag 7 (0x80L): androidx.databinding.ViewDataBinding.safeUnbox(viewModel.canAcceptTerms.getValue()) ? 1.0f : 0.5f
    flag mapping end*/
}
