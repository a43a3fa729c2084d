/*
 * Binds one payment-method row to a PaymentContract and two Boolean flags, canChange and
 * hideDiscount. Setters and observer callbacks only set bits in a shared dirty mask.
 * executeBindings then takes and clears that mask, recomputes just the values whose input bits are
 * set, and writes them into the five views. The contract's discount campaigns and payment profile
 * are watched as LiveData and its payment method as an ObservableField, re-registered on each pass
 * that reads them. Clicks on the root layout and on the change label both end in the contract's
 * onChangePaymentClick.
 */
package eu.velromex.client.databinding;

import android.graphics.drawable.Drawable;
import android.text.SpannedString;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;

import eu.velromex.client.generated.callback.OnClickListener;
import eu.velromex.client.main.PaymentContract;
import eu.velromex.client.utils.PaymentMethodUtilKt;
import eu.velromex.library.repository.model.account.DiscountCampaign;
import eu.velromex.library.repository.model.account.PaymentProfile;
import eu.velromex.library.repository.model.payment.PaymentMethod;

import java.util.List;

/**
 * Acts as the listener for its own click wrappers, so each wrapper calls back into
 * _internalCallbackOnClick with the source id it was built with.
 */
public class PaymentMethodLayoutBindingImpl extends PaymentMethodLayoutBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // No included layouts and no views located only by id, so mapBindings finds the bound
        // views through their binding tags alone.
        sIncludes = null;
        sViewsWithIds = null;
    }

    private final View.OnClickListener mCallback31;
    private final View.OnClickListener mCallback30;

    public PaymentMethodLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns an array of the layout's 5 bound views, in the index order the
        // private constructor casts them.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private PaymentMethodLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The count 3 matches the three observed fields, numbered 0 to 2 in onFieldChange and in
        // the registration calls of executeBindings.
        super(bindingComponent, root, 3
            , (TextView) bindings[4]
            , (TextView) bindings[3]
            , (ImageView) bindings[1]
            , (TextView) bindings[2]
            , (LinearLayout) bindings[0]
            );
        // Clears the binding tags that mapBindings used to find these views.
        this.changePaymentMethodTv.setTag(null);
        this.discountTv.setTag(null);
        this.paymentExtraInfoIv.setTag(null);
        this.paymentMethodTv.setTag(null);
        this.rootElement.setTag(null);
        setRootTag(root);
        // The ids 2 and 1 come back as sourceId in _internalCallbackOnClick: 1 is the root
        // layout's listener and 2 is the change label's.
        mCallback31 = new OnClickListener(this, 2);
        mCallback30 = new OnClickListener(this, 1);
        // Sets flag 0x40 so that the first executeBindings runs every branch, including the
        // one-time listener setup.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of OR-ing because 0x40 alone is enough: every mask tested in
                // executeBindings (0x48, 0x57, 0x53, 0x52, 0x56, 0x60, 0x40) contains it.
                mDirtyFlags = 0x40L;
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
        // These ids match the ones each setter passes to notifyPropertyChanged. Any other id is
        // rejected with false, and no state changes.
        if (2 == variableId) {
            setCanChange((java.lang.Boolean) variable);
        }
        else if (20 == variableId) {
            setPaymentContract((eu.velromex.client.main.PaymentContract) variable);
        }
        else if (9 == variableId) {
            setHideDiscount((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCanChange(@Nullable java.lang.Boolean CanChange) {
        this.mCanChange = CanChange;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @Override
    public void setPaymentContract(@Nullable eu.velromex.client.main.PaymentContract PaymentContract) {
        this.mPaymentContract = PaymentContract;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }
    @Override
    public void setHideDiscount(@Nullable java.lang.Boolean HideDiscount) {
        this.mHideDiscount = HideDiscount;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangePaymentContractDiscountCampaigns((androidx.lifecycle.MutableLiveData<java.util.List<eu.velromex.library.repository.model.account.DiscountCampaign>>) object, fieldId);
            case 1 :
                return onChangePaymentContractPaymentMethod((androidx.databinding.ObservableField<eu.velromex.library.repository.model.payment.PaymentMethod>) object, fieldId);
            case 2 :
                return onChangePaymentContractPaymentProfile((androidx.lifecycle.MutableLiveData<eu.velromex.library.repository.model.account.PaymentProfile>) object, fieldId);
        }
        return false;
    }
    private boolean onChangePaymentContractDiscountCampaigns(androidx.lifecycle.MutableLiveData<java.util.List<eu.velromex.library.repository.model.account.DiscountCampaign>> PaymentContractDiscountCampaigns, int fieldId) {
        // Only fieldId 0 is treated as a change to the whole value. Any other property id marks
        // nothing and returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePaymentContractPaymentMethod(androidx.databinding.ObservableField<eu.velromex.library.repository.model.payment.PaymentMethod> PaymentContractPaymentMethod, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePaymentContractPaymentProfile(androidx.lifecycle.MutableLiveData<eu.velromex.library.repository.model.account.PaymentProfile> PaymentContractPaymentProfile, int fieldId) {
        if (fieldId == 0) {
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
            // The mask is copied and zeroed under the lock. Changes that arrive while binding set
            // fresh bits for the next pass instead of being wiped by the reset.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean canChange = mCanChange;
        eu.velromex.client.main.PaymentContract paymentContract = mPaymentContract;
        java.lang.Boolean hideDiscount = mHideDiscount;
        List<DiscountCampaign> paymentContractDiscountCampaignsGetValue = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxCanChange = false;
        Drawable paymentContractPaymentMethodIcongetRootGetContextIconPaymentContractPaymentMethodGet = null;
        SpannedString paymentContractPaymentMethodTitleroot = null;
        MutableLiveData<List<DiscountCampaign>> paymentContractDiscountCampaigns = null;
        boolean notHideDiscount = false;
        PaymentMethod paymentContractPaymentMethodGet = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxHideDiscount = false;
        PaymentProfile paymentContractPaymentProfileGetValue = null;
        MutableLiveData<PaymentProfile> paymentContractPaymentProfile = null;
        String discountShortTitle = null;
        ObservableField<PaymentMethod> paymentContractPaymentMethod = null;
        int notHideDiscountViewVISIBLEViewGONE = 0;
        int CanChangeViewGONEViewVISIBLE = 0;

        // 0x48 is canChange (0x8) or a full invalidation (0x40).
        if ((dirtyFlags & 0x48L) != 0) {

                    // read canChange
                    androidxDatabindingViewDataBindingSafeUnboxCanChange = ViewDataBinding.safeUnbox(canChange);
                if((dirtyFlags & 0x48L) != 0) {
                        if(androidxDatabindingViewDataBindingSafeUnboxCanChange) {
                                dirtyFlags |= 0x100L;
                        }
                        else {
                                dirtyFlags |= 0x80L;
                        }
                }

                    // read canChange ? View.VISIBLE : View.GONE
                    CanChangeViewGONEViewVISIBLE = ((androidxDatabindingViewDataBindingSafeUnboxCanChange) ? (View.VISIBLE) : (View.GONE));
        }
        // 0x57 covers campaigns 0x1, method 0x2, profile 0x4, contract 0x10 and 0x40. For example,
        // if only the profile changes (0x4), 0x53 and 0x52 fail and 0x56 passes, so only the title
        // is rebuilt.
        if ((dirtyFlags & 0x57L) != 0) {

            // 0x53 covers campaigns, method, contract and full invalidation: the inputs of the
            // discount text.
            if ((dirtyFlags & 0x53L) != 0) {

                    // read PaymentContract.discountCampaigns
                    if (paymentContract != null) {
                        paymentContractDiscountCampaigns = paymentContract.getDiscountCampaigns();
                    }
                    // Runs even when the value is null, so slot 0 always follows the current
                    // contract rather than a previous one.
                    updateLiveDataRegistration(0, paymentContractDiscountCampaigns);

                    // read PaymentContract.discountCampaigns.getValue()
                    if (paymentContractDiscountCampaigns != null) {
                        paymentContractDiscountCampaignsGetValue = paymentContractDiscountCampaigns.getValue();
                    }
            }

                    // read PaymentContract.paymentMethod
                    if (paymentContract != null) {
                        // Read for every change in the 0x57 group, because the discount text, the
                        // icon and the title all take the payment method as input.
                        paymentContractPaymentMethod = paymentContract.getPaymentMethod();
                    }
                    updateRegistration(1, paymentContractPaymentMethod);

                    // read PaymentContract.paymentMethod.get()
                    if (paymentContractPaymentMethod != null) {
                        paymentContractPaymentMethodGet = paymentContractPaymentMethod.get();
                    }

            if ((dirtyFlags & 0x53L) != 0) {
                    // The discount text depends on both campaigns and method, which is why 0x53
                    // includes the method bit 0x2. Either argument may be null here.
                    discountShortTitle = PaymentMethodUtilKt.getDiscountShortTitle(paymentContractDiscountCampaignsGetValue, paymentContractPaymentMethodGet);
            }
            if ((dirtyFlags & 0x52L) != 0) {
                    // The icon depends only on the method (mask 0x52). getIcon yields a drawable
                    // resource id, which is resolved against the root view's context.
                    paymentContractPaymentMethodIcongetRootGetContextIconPaymentContractPaymentMethodGet = ContextCompat.getDrawable(getRoot().getContext(), PaymentMethodUtilKt.getIcon(paymentContractPaymentMethodGet));
            }
            if ((dirtyFlags & 0x56L) != 0) {

                    // read PaymentContract.paymentProfile
                    if (paymentContract != null) {
                        paymentContractPaymentProfile = paymentContract.getPaymentProfile();
                    }
                    // Slot 2 is re-registered on each title rebuild, tracking whichever profile
                    // LiveData the current contract returns.
                    updateLiveDataRegistration(2, paymentContractPaymentProfile);

                    // read PaymentContract.paymentProfile.getValue()
                    if (paymentContractPaymentProfile != null) {
                        paymentContractPaymentProfileGetValue = paymentContractPaymentProfile.getValue();
                    }

                    // Mask 0x56 means method, profile, contract or full invalidation. A missing
                    // profile reaches getTitle as null.
                    paymentContractPaymentMethodTitleroot = PaymentMethodUtilKt.getTitle(paymentContractPaymentMethodGet, getRoot().getContext(), paymentContractPaymentProfileGetValue);
            }
        }
        // 0x60 is hideDiscount or full invalidation.
        if ((dirtyFlags & 0x60L) != 0) {

            // read (!androidx.databinding.ViewDataBinding.safeUnbox(hideDiscount))
            androidxDatabindingViewDataBindingSafeUnboxHideDiscount = ViewDataBinding.safeUnbox(hideDiscount);
            // Worked case: hideDiscount null makes safeUnbox return false, notHideDiscount true,
            // and the label VISIBLE. Only an explicit true hides it.
            notHideDiscount = !androidxDatabindingViewDataBindingSafeUnboxHideDiscount;
        if((dirtyFlags & 0x60L) != 0) {
                if(notHideDiscount) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
        }

            // read (!androidx.databinding.ViewDataBinding.safeUnbox(hideDiscount)) ? View.VISIBLE : View.GONE
            notHideDiscountViewVISIBLEViewGONE = ((notHideDiscount) ? (View.VISIBLE) : (View.GONE));
        }
        if ((dirtyFlags & 0x48L) != 0) {

            this.changePaymentMethodTv.setVisibility(CanChangeViewGONEViewVISIBLE);
            // The unboxed canChange is passed as the clickable flag, so the root row reacts to
            // taps only while canChange is true.
            ViewBindingAdapter.setOnClick(this.rootElement, mCallback30, androidxDatabindingViewDataBindingSafeUnboxCanChange);
        }
        if ((dirtyFlags & 0x40L) != 0) {

            // Only full invalidation sets 0x40, so this listener is attached once and never
            // replaced. The label is GONE whenever canChange is false.
            this.changePaymentMethodTv.setOnClickListener(mCallback31);
        }
        if ((dirtyFlags & 0x53L) != 0) {

            // A null discount text simply clears the label.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.discountTv, discountShortTitle);
        }
        if ((dirtyFlags & 0x60L) != 0) {

            this.discountTv.setVisibility(notHideDiscountViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x52L) != 0) {

            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.paymentExtraInfoIv, paymentContractPaymentMethodIcongetRootGetContextIconPaymentContractPaymentMethodGet);
        }
        if ((dirtyFlags & 0x56L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.paymentMethodTv, paymentContractPaymentMethodTitleroot);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // The contract is read at click time, so a newly set contract takes effect without waiting
        // for a rebind. With no contract, a click does nothing.
        switch(sourceId) {
            case 1: {
                eu.velromex.client.main.PaymentContract paymentContract = mPaymentContract;
                if (paymentContract != null) {
                    paymentContract.onChangePaymentClick();
                }
                break;
            }
            case 2: {
                eu.velromex.client.main.PaymentContract paymentContract = mPaymentContract;
                if (paymentContract != null) {
                    paymentContract.onChangePaymentClick();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): PaymentContract.discountCampaigns
        flag 1 (0x2L): PaymentContract.paymentMethod
        flag 2 (0x4L): PaymentContract.paymentProfile
        flag 3 (0x8L): canChange
        flag 4 (0x10L): paymentContract
        flag 5 (0x20L): hideDiscount
        flag 6 (0x40L): null
        flag 7 (0x80L): canChange ? View.VISIBLE : View.GONE
        flag 8 (0x100L): canChange ? View.VISIBLE : View.GONE
        flag 9 (0x200L): !hideDiscount ? View.VISIBLE : View.GONE
        flag 10 (0x400L): !hideDiscount ? View.VISIBLE : View.GONE
    flag mapping end*/
}
