/*
 * Binds an order-history details screen to an OrderDetailsViewModel. It caches the layout's views,
 * watches ten observable or LiveData members of the view model, and turns their values into texts,
 * colours, visibilities, checked states and a rating on those views. Each change sets a bit in
 * mDirtyFlags under a lock and asks for a rebind. executeBindings later snapshots and clears the
 * bits, then updates only the views whose masks overlap them. Clicks on the tip, block-driver and
 * submit buttons, and edits of the rating bar, flow back into the view model.
 */
package eu.velromex.client.databinding;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannedString;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.content.ContextCompat;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableFloat;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.RatingBarBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import eu.velromex.client.R;
import eu.velromex.client.generated.callback.OnClickListener;
import eu.velromex.client.main.menu.ordershistory.details.OrderDetailsViewModel;
import eu.velromex.client.utils.OrderStateUtilsKt;
import eu.velromex.client.widget.CheckableButton;
import eu.velromex.library.repository.model.account.PaymentProfile;
import eu.velromex.library.repository.model.history.OrderFare;
import eu.velromex.library.repository.model.history.OrderHistoryItem;
import eu.velromex.library.repository.model.order.OrderDriver;
import eu.velromex.library.repository.model.order.OrderState;
import eu.velromex.library.repository.model.payment.PaymentType;
import eu.velromex.library.utils.UiUtils;

    /**
     * Implements OnClickListener.Listener so the six OnClickListener instances made in the
     * constructor can route clicks back into _internalCallbackOnClick by their source id.
     */
    public class FragmentOrderDetailsBindingImpl extends FragmentOrderDetailsBinding implements OnClickListener.Listener {

    /**
     * No included layouts are used, so mapBindings receives null for them.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that carry an id but no binding expression still need a slot in the bindings
        // array. These four get slots 45 to 48, and mapBindings uses this table to place them.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.view_dropshadow_top, 45);
        sViewsWithIds.put(R.id.view_dropshadow_bottom, 46);
        sViewsWithIds.put(R.id.carAssignedLl, 47);
        sViewsWithIds.put(R.id.tipsTv, 48);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Views that have no field in the superclass are cached here by their slot index in the
     * bindings array; mboundView0 above is the root layout.
     */
    @NonNull
    private final android.widget.TableRow mboundView15;
    @NonNull
    private final com.google.android.material.card.MaterialCardView mboundView18;
    @NonNull
    private final android.widget.TableRow mboundView3;
    @NonNull
    private final android.widget.TableRow mboundView30;
    @NonNull
    private final android.widget.TableRow mboundView32;
    @NonNull
    private final android.widget.TableRow mboundView34;
    @NonNull
    private final android.widget.TableRow mboundView36;
    @NonNull
    private final android.widget.TableRow mboundView38;
    @NonNull
    private final android.widget.TextView mboundView39;

    // listeners
    private final android.view.View.OnClickListener mCallback39;
    /**
     * Each callback wraps one source id that _internalCallbackOnClick switches on. The number in
     * the field name is not that id: mCallback43 carries id 6 (submit) and mCallback38 carries id
     * 1 (first tip button).
     */
    private final android.view.View.OnClickListener mCallback43;
    private final android.view.View.OnClickListener mCallback42;
    private final android.view.View.OnClickListener mCallback40;
    private final android.view.View.OnClickListener mCallback38;
    private final android.view.View.OnClickListener mCallback41;
    // Inverse Binding Event Handlers
    private InverseBindingListener ratingBarandroidRatingAttrChanged = new InverseBindingListener() {
        // Runs when the rating bar reports a change through the listener attached in
        // executeBindings, and copies the bar's rating into the view model's orderRatingValue.
        // With no view model or no field, the user's value is dropped. Setting the field fires its
        // change, which marks bit 0x100, so the next pass writes that value back to the bar.
        @Override
        public void onChange() {
            // Inverse of viewModel.orderRatingValue.get()
            //         is viewModel.orderRatingValue.set((float) callbackArg_0)
            float callbackArg_0 = ratingBar.getRating();
            // localize variables for thread safety
            OrderDetailsViewModel viewModel = mViewModel;
            if (viewModel != null) {
                ObservableFloat viewModelOrderRatingValue = viewModel.getOrderRatingValue();
                if (viewModelOrderRatingValue != null) {
                    viewModelOrderRatingValue.set(callbackArg_0);
                }
            }
        }
    };

    /**
     * Fills a 49-slot array with the views found under root, using sViewsWithIds for the id-only
     * views, then passes the array to the private constructor.
     */
    public FragmentOrderDetailsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 49, sIncludes, sViewsWithIds));
    }
    /**
     * Hands the superclass its views by slot index. All slots from 0 to 48 end up either here or
     * in an mboundView field.
     */
    private FragmentOrderDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 10 is the number of local observable fields the base class tracks. It matches cases
        // 0 to 9 in onFieldChange and the registration ids used in executeBindings.
        super(bindingComponent, root, 10
            , (android.widget.Button) bindings[43]
            , (eu.velromex.client.widget.CheckableButton) bindings[25]
            , (eu.velromex.client.widget.CheckableButton) bindings[26]
            , (eu.velromex.client.widget.CheckableButton) bindings[27]
            , (eu.velromex.client.widget.CheckableButton) bindings[28]
            , (android.widget.TextView) bindings[33]
            , (android.widget.LinearLayout) bindings[47]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[16]
            , (android.widget.Button) bindings[41]
            , (android.widget.TextView) bindings[19]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[21]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[24]
            , (android.widget.ImageView) bindings[2]
            , (com.facebook.shimmer.ShimmerFrameLayout) bindings[1]
            , (android.widget.TextView) bindings[35]
            , (android.widget.TextView) bindings[37]
            , (android.widget.TextView) bindings[40]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.RatingBar) bindings[23]
            , (android.widget.TextView) bindings[22]
            , (android.widget.Button) bindings[42]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TableRow) bindings[6]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TableRow) bindings[9]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TableRow) bindings[12]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[13]
            , (android.widget.Button) bindings[44]
            , (android.widget.TextView) bindings[48]
            , (android.view.View) bindings[46]
            , (android.view.View) bindings[45]
            );
        // Clearing each tag removes the marker mapBindings used to locate that view.
        this.blockDriverBtn.setTag(null);
        this.btnTips1.setTag(null);
        this.btnTips2.setTag(null);
        this.btnTips3.setTag(null);
        this.btnTips4.setTag(null);
        this.cancelFeeTv.setTag(null);
        this.carInfoTv.setTag(null);
        this.costTv.setTag(null);
        this.destTsTv.setTag(null);
        this.destTv.setTag(null);
        this.downloadInvoiceBtn.setTag(null);
        this.driverNameTv.setTag(null);
        this.layoutRating.setTag(null);
        this.layoutTips.setTag(null);
        this.mapImageView.setTag(null);
        this.mapShimmer.setTag(null);
        // The root and the other views without a superclass field are taken from their slots here
        // and have their tags cleared the same way.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView15 = (android.widget.TableRow) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView18 = (com.google.android.material.card.MaterialCardView) bindings[18];
        this.mboundView18.setTag(null);
        this.mboundView3 = (android.widget.TableRow) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView30 = (android.widget.TableRow) bindings[30];
        this.mboundView30.setTag(null);
        this.mboundView32 = (android.widget.TableRow) bindings[32];
        this.mboundView32.setTag(null);
        this.mboundView34 = (android.widget.TableRow) bindings[34];
        this.mboundView34.setTag(null);
        this.mboundView36 = (android.widget.TableRow) bindings[36];
        this.mboundView36.setTag(null);
        this.mboundView38 = (android.widget.TableRow) bindings[38];
        this.mboundView38.setTag(null);
        this.mboundView39 = (android.widget.TextView) bindings[39];
        this.mboundView39.setTag(null);
        this.orderDiscountTv.setTag(null);
        this.orderTipsTv.setTag(null);
        this.paymentTypeTv.setTag(null);
        this.pickupTsTv.setTag(null);
        this.pickupTv.setTag(null);
        this.ratingBar.setTag(null);
        this.ratingTv.setTag(null);
        this.reportIssueBtn.setTag(null);
        this.statusTv.setTag(null);
        this.stop1Tr.setTag(null);
        this.stop1TsTv.setTag(null);
        this.stop1Tv.setTag(null);
        this.stop2Tr.setTag(null);
        this.stop2TsTv.setTag(null);
        this.stop2Tv.setTag(null);
        this.stop3Tr.setTag(null);
        this.stop3TsTv.setTag(null);
        this.stop3Tv.setTag(null);
        this.submitBtn.setTag(null);
        // Stores this binding on the root view so it can later be looked up from that view.
        setRootTag(root);
        // listeners
        mCallback39 = new OnClickListener(this, 2);
        mCallback43 = new OnClickListener(this, 6);
        mCallback42 = new OnClickListener(this, 5);
        mCallback40 = new OnClickListener(this, 3);
        mCallback38 = new OnClickListener(this, 1);
        mCallback41 = new OnClickListener(this, 4);
        // Called last, so every view field and every callback field is assigned before any binding
        // pass can use them. It also replaces the all-ones starting value of both flag words.
        invalidateAll();
    }

    /**
     * Replaces the flags with 0x800 rather than OR-ing into them. Every mask in executeBindings
     * includes 0x800, so the next pass recomputes and rewrites every view and reattaches the click
     * and rating listeners; any bits that were pending are covered by it.
     */
    @Override
    public void invalidateAll() {
        // The lock guards both flag words against concurrent writes from onFieldChange,
        // setViewModel and executeBindings.
        synchronized(this) {
                mDirtyFlags = 0x800L;
                mDirtyFlags_1 = 0x0L;
        }
        requestRebind();
    }

    /**
     * Returns true while either flag word holds any bit, that is, while a recorded change has not
     * yet been cleared by executeBindings.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            if (mDirtyFlags_1 != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only variable id 28 is accepted, and it goes to setViewModel; the cast throws
     * ClassCastException if the object is not an OrderDetailsViewModel. Any other id returns
     * false, so callers can tell that the variable does not belong to this layout.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (28 == variableId) {
            setViewModel((eu.velromex.client.main.menu.ordershistory.details.OrderDetailsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable eu.velromex.client.main.menu.ordershistory.details.OrderDetailsViewModel ViewModel) {
        // The field is written outside the lock, which covers only bit 0x400. Every mask that
        // reads view-model members includes 0x400, so the next pass re-reads all members of the
        // new view model, or defaults and unregisters everything when it is null.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x400L;
        }
        // Notifies observers of this binding that property 28 changed, then schedules a pass
        // through the base class.
        notifyPropertyChanged(28);
        super.requestRebind();
    }

    /**
     * The base class calls this when a member registered under localFieldId changes. Each case
     * marks bit 1 << localFieldId, from 0x1 for id 0 up to 0x200 for id 9. Returning true asks for
     * a rebind; unknown ids return false and mark nothing.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelOrderHistoryItem((androidx.databinding.ObservableField<eu.velromex.library.repository.model.history.OrderHistoryItem>) object, fieldId);
            case 1 :
                return onChangeViewModelMapShimmer((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelTipsSelectedIndex((androidx.databinding.ObservableInt) object, fieldId);
            case 3 :
                return onChangeViewModelOrderRateDisabled((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onChangeViewModelOrderRateVisible((androidx.databinding.ObservableBoolean) object, fieldId);
            case 5 :
                return onChangeViewModelButtonIsBlockDriver((androidx.databinding.ObservableBoolean) object, fieldId);
            case 6 :
                return onChangeViewModelPaymentProfile((androidx.lifecycle.MutableLiveData<eu.velromex.library.repository.model.account.PaymentProfile>) object, fieldId);
            case 7 :
                return onChangeViewModelBlockDriverButtonVisibility((androidx.databinding.ObservableInt) object, fieldId);
            case 8 :
                return onChangeViewModelOrderRatingValue((androidx.databinding.ObservableFloat) object, fieldId);
            case 9 :
                return onChangeViewModelOrderTipsAllowed((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    /**
     * Each handler below marks its bit only for fieldId 0 and otherwise returns false, so
     * notifications carrying another property id do not trigger a rebind.
     */
    private boolean onChangeViewModelOrderHistoryItem(androidx.databinding.ObservableField<eu.velromex.library.repository.model.history.OrderHistoryItem> ViewModelOrderHistoryItem, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * LiveData members use the same path: executeBindings registers them under a local id with
     * updateLiveDataRegistration, and their changes come back through onFieldChange.
     */
    private boolean onChangeViewModelMapShimmer(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelMapShimmer, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTipsSelectedIndex(androidx.databinding.ObservableInt ViewModelTipsSelectedIndex, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelOrderRateDisabled(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelOrderRateDisabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelOrderRateVisible(androidx.databinding.ObservableBoolean ViewModelOrderRateVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelButtonIsBlockDriver(androidx.databinding.ObservableBoolean ViewModelButtonIsBlockDriver, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPaymentProfile(androidx.lifecycle.MutableLiveData<eu.velromex.library.repository.model.account.PaymentProfile> ViewModelPaymentProfile, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x80 feeds only the block-driver button's visibility, through mask 0xc80.
     */
    private boolean onChangeViewModelBlockDriverButtonVisibility(androidx.databinding.ObservableInt ViewModelBlockDriverButtonVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x100 is also set when the user moves the rating bar, because the inverse listener
     * writes into this field.
     */
    private boolean onChangeViewModelOrderRatingValue(androidx.databinding.ObservableFloat ViewModelOrderRatingValue, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x200 belongs to the tips-allowed field. It is part of masks 0xe49 and 0xe09, so its
     * change also re-reads the order item and recomputes the tips layout.
     */
    private boolean onChangeViewModelOrderTipsAllowed(androidx.databinding.ObservableBoolean ViewModelOrderTipsAllowed, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    /**
     * Works in stages. It snapshots and clears the flags, computes each value whose mask overlaps
     * the snapshot, then writes only the matching views. Bits 0x1 to 0x200 are the observed
     * members, 0x400 is the view model and 0x800 is a full rebind. Every higher bit is set only in
     * the local copy and records which side of a condition was taken, so later stages know whether
     * a derived value exists. For example, mask 0xc01 means item, view model or full rebind.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Clearing inside the same lock means a change that arrives during the pass sets fresh
            // bits and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
            mDirtyFlags_1 = 0;
        }
        // The view model is read once into a local, so a concurrent setViewModel cannot swap it
        // partway through the pass.
        OrderDetailsViewModel viewModel = mViewModel;
        double fareReported;
        int fareTips;
        double fareDiscountTotal;
        boolean displayCostDetails;
        boolean displayCancelFee;
        int hasPaymentType;
        int hasDriver;
        Boolean viewModelOrderRateDisabledValue;
        MutableLiveData<Boolean> viewModelOrderRateDisabled;
        String fareCostText;
        float viewModelOrderRatingValueGet;
        int invoiceUrlIsNull;
        String stop3AddressTs;
        String stop3Address;
        String stop1AddressTs;
        String stop2Address;
        String stop1Address;
        String pickupAddressTs;
        String stop2AddressTs;
        String pickupAddress;
        String stateText;
        boolean btnTips4Checked;
        String ratingText;
        int submitBtnVisibility;
        Drawable blockDriverBackground;
        String totalPaymentTitle;
        String blockDriverText;
        ObservableField<OrderHistoryItem> viewModelOrderHistoryItem;
        OrderHistoryItem viewModelOrderHistoryItemGet;
        String discountText;
        int statusTextColor;
        int stop3Visibility;
        int destVisibility;
        String cancelFeeText;
        OrderFare fare;
        int pickupVisibility;
        String invoiceUrl;
        String destinationAddressTs;
        boolean mapShimmerValue;
        String tipsText;
        boolean btnTips2Checked;
        String reportedText;
        int layoutRatingVisibility;
        int viewModelBlockDriverButtonVisibilityGet;
        SpannedString carTypeAndDetails;
        int stop2Visibility;
        int stop1Visibility;
        int mapImageVisibility;
        boolean btnTips1Checked;
        boolean btnTips3Checked;
        String driverNameText;
        String destinationAddress;
        boolean viewModelOrderRateDisabledGet;
        int driverVisibility;
        // 0xfff covers all twelve source bits. With none set, the final else gives every local a
        // default, and no view is touched, because every write below sits behind a mask made of
        // these bits.
        if ((dirtyFlags & 0xfffL) != 0) {
            // 0xe49 joins every source whose stage needs the order item: the item (0x1),
            // rate-disabled (0x8), payment profile (0x40) and tips-allowed (0x200), plus 0x400 and
            // 0x800.
            if ((dirtyFlags & 0xe49L) != 0) {
                if (viewModel != null) {
                    viewModelOrderHistoryItem = viewModel.getOrderHistoryItem();
                } else {
                    viewModelOrderHistoryItem = null;
                }
                // Registers the field as local field 0, or drops the old registration when it is
                // null, so later set calls on it reach onFieldChange and mark 0x1.
                updateRegistration(0, viewModelOrderHistoryItem);
                if (viewModelOrderHistoryItem != null) {
                    viewModelOrderHistoryItemGet = viewModelOrderHistoryItem.get();
                } else {
                    viewModelOrderHistoryItemGet = null;
                }
                // Values derived from the item alone are rebuilt only when the item, the view
                // model or a full rebind is pending. A change of only the payment profile, for
                // instance, takes the else branch.
                long itemDirty = dirtyFlags & 0xc01L;
                if (itemDirty != 0) {
                    OrderState state;
                    PaymentType paymentType;
                    // A null item leaves fare, state, invoice URL and payment type null, while the
                    // helper functions below still receive the null item itself.
                    if (viewModelOrderHistoryItemGet != null) {
                        fare = viewModelOrderHistoryItemGet.getFare();
                        state = viewModelOrderHistoryItemGet.getState();
                        invoiceUrl = viewModelOrderHistoryItemGet.getInvoiceUrl();
                        paymentType = viewModelOrderHistoryItemGet.getPaymentType();
                    } else {
                        fare = null;
                        state = null;
                        invoiceUrl = null;
                        paymentType = null;
                    }
                    stop3AddressTs = OrderStateUtilsKt.stop3AddressTs(viewModelOrderHistoryItemGet);
                    stop3Address = OrderStateUtilsKt.stop3Address(viewModelOrderHistoryItemGet);
                    stop1AddressTs = OrderStateUtilsKt.stop1AddressTs(viewModelOrderHistoryItemGet);
                    destinationAddress = OrderStateUtilsKt.destinationAddress(viewModelOrderHistoryItemGet);
                    stop2Address = OrderStateUtilsKt.stop2Address(viewModelOrderHistoryItemGet);
                    stop1Address = OrderStateUtilsKt.stop1Address(viewModelOrderHistoryItemGet);
                    pickupAddressTs = OrderStateUtilsKt.pickupAddressTs(viewModelOrderHistoryItemGet);
                    displayCancelFee = OrderStateUtilsKt.displayCancelFee(viewModelOrderHistoryItemGet);
                    double fareCost = OrderStateUtilsKt.fareCost(viewModelOrderHistoryItemGet);
                    stop2AddressTs = OrderStateUtilsKt.stop2AddressTs(viewModelOrderHistoryItemGet);
                    destinationAddressTs = OrderStateUtilsKt.destinationAddressTs(viewModelOrderHistoryItemGet);
                    displayCostDetails = OrderStateUtilsKt.displayCostDetails(viewModelOrderHistoryItemGet);
                    pickupAddress = OrderStateUtilsKt.pickupAddress(viewModelOrderHistoryItemGet);
                    if (itemDirty != 0) {
                        // Records the branch: 0x8000000000 when the cancel fee is displayed,
                        // 0x4000000000 otherwise. The first bit later lets hasFare be recomputed
                        // for the cancel-fee row.
                        if (displayCancelFee) {
                            dirtyFlags |= 0x8000000000L;
                        } else {
                            dirtyFlags |= 0x4000000000L;
                        }
                    }
                    if ((dirtyFlags & 0xc01L) != 0) {
                        // 0x800000 marks that cost details are displayed; only then does hasFare
                        // below count a non-null fare.
                        if (displayCostDetails) {
                            dirtyFlags |= 0x800000L;
                        } else {
                            dirtyFlags |= 0x400000L;
                        }
                    }
                    if ((dirtyFlags & 0x200000000000L) != 0) {
                        if (displayCostDetails) {
                            dirtyFlags |= 0x20000000L;
                        } else {
                            dirtyFlags |= 0x10000000L;
                        }
                    }
                    Double cancelFee;
                    // Without a fare every amount falls back to zero and the cancel fee to null.
                    // The amount rows then stay hidden, because each of them needs a value above
                    // zero.
                    if (fare != null) {
                        cancelFee = fare.getCancelFee();
                        fareDiscountTotal = fare.getDiscountTotal();
                        fareTips = fare.getTips();
                        fareReported = fare.getReported();
                    } else {
                        fareDiscountTotal = 0.0;
                        fareReported = 0.0;
                        cancelFee = null;
                        fareTips = 0;
                    }
                    stateText = OrderStateUtilsKt.string(state);
                    int textColorId = OrderStateUtilsKt.textColorId(state);
                    // invoiceUrlIsNull and hasPaymentType hold 1 or 0, to be tested by the
                    // invoice-button and payment-title stages further down.
                    if (invoiceUrl == null) {
                        invoiceUrlIsNull = 1;
                    } else {
                        invoiceUrlIsNull = 0;
                    }
                    if (paymentType != null) {
                        hasPaymentType = 1;
                    } else {
                        hasPaymentType = 0;
                    }
                    // String.format without a locale uses the default locale. A fare cost of 12.5
                    // becomes 12.50 LEI where the decimal separator is a point, and 12,50 LEI
                    // where it is a comma. This text goes to paymentTypeTv.
                    fareCostText = String.format("%.2f LEI", Double.valueOf(fareCost));
                    if ((dirtyFlags & 0xc01L) != 0) {
                        if (invoiceUrlIsNull != 0) {
                            // 0x40000000 records that an invoice URL exists. Only in that case
                            // does invoiceUrlEmpty below check it for an empty string.
                            dirtyFlags |= 0x80000000L;
                        } else {
                            dirtyFlags |= 0x40000000L;
                        }
                    }
                    if ((dirtyFlags & 0xc01L) != 0) {
                        if (hasPaymentType != 0) {
                            // 0x200000000000 records that a payment type exists. The payment-title
                            // stage evaluates its condition only under this bit.
                            dirtyFlags |= 0x200000000000L;
                        } else {
                            dirtyFlags |= 0x100000000000L;
                        }
                    }
                    // Each address row is hidden only when its text is the empty string. A null
                    // address counts as not empty and leaves the row VISIBLE, so stop3Address ""
                    // gives GONE, while null or any text gives VISIBLE.
                    boolean stop3Empty = stop3Address != null ? stop3Address.isEmpty() : false;
                    long destDirty = dirtyFlags & 0xc01L;
                    boolean destEmpty;
                    if (destinationAddress != null) {
                        destEmpty = destinationAddress.isEmpty();
                    } else {
                        destEmpty = false;
                    }
                    if (destDirty != 0) {
                        dirtyFlags |= destEmpty ? 0x80000L : 0x40000L;
                    }
                    boolean stop2Empty = stop2Address != null ? stop2Address.isEmpty() : false;
                    long pickupDirty = dirtyFlags & 0xc01L;
                    boolean stop1Empty = stop1Address != null ? stop1Address.isEmpty() : false;
                    boolean pickupEmpty;
                    if (pickupAddress != null) {
                        pickupEmpty = pickupAddress.isEmpty();
                    } else {
                        pickupEmpty = false;
                    }
                    if (pickupDirty != 0) {
                        dirtyFlags |= pickupEmpty ? 0x2000000L : 0x1000000L;
                    }
                    // cancelFee is a Double that can be null. Formatter prints a null argument as
                    // the text null, giving null LEI, while 4.5 gives 4.50 LEI.
                    cancelFeeText = String.format("%.2f LEI", cancelFee);
                    // The discount carries a leading minus sign, so 3 becomes -3.00 LEI. Tips are
                    // an int and print without decimals, so 5 becomes 5 LEI.
                    discountText = String.format("-%.2f LEI", Double.valueOf(fareDiscountTotal));
                    tipsText = String.format("%d LEI", Integer.valueOf(fareTips));
                    reportedText = String.format("%.2f LEI", Double.valueOf(fareReported));
                    // textColorId gives a color resource id, which is resolved here against the
                    // root's context into the colour int that statusTv receives.
                    statusTextColor = ContextCompat.getColor(getRoot().getContext(), textColorId);
                    stop3Visibility = stop3Empty ? android.view.View.GONE : android.view.View.VISIBLE;
                    destVisibility = destEmpty ? android.view.View.GONE : android.view.View.VISIBLE;
                    stop2Visibility = stop2Empty ? android.view.View.GONE : android.view.View.VISIBLE;
                    stop1Visibility = stop1Empty ? android.view.View.GONE : android.view.View.VISIBLE;
                    pickupVisibility = pickupEmpty ? android.view.View.GONE : android.view.View.VISIBLE;
                } else {
                    // When only non-item sources changed, the item-derived values get defaults.
                    // They reach no view, because their writes need a bit in 0xc01.
                    fareDiscountTotal = 0.0;
                    fareReported = 0.0;
                    tipsText = null;
                    reportedText = null;
                    discountText = null;
                    statusTextColor = 0;
                    fareCostText = null;
                    stop3Visibility = 0;
                    destVisibility = 0;
                    stop2Visibility = 0;
                    cancelFeeText = null;
                    stop1Visibility = 0;
                    fare = null;
                    invoiceUrlIsNull = 0;
                    pickupVisibility = 0;
                    invoiceUrl = null;
                    hasPaymentType = 0;
                    stop3AddressTs = null;
                    stop3Address = null;
                    stop1AddressTs = null;
                    destinationAddress = null;
                    stop2Address = null;
                    stop1Address = null;
                    pickupAddressTs = null;
                    displayCancelFee = false;
                    stop2AddressTs = null;
                    destinationAddressTs = null;
                    displayCostDetails = false;
                    pickupAddress = null;
                    fareTips = 0;
                    stateText = null;
                }
                // 0xe09 is 0xe49 without the payment-profile bit. The driver check feeds both the
                // driver card and the tips layout, and the tips layout must also follow
                // rate-disabled and tips-allowed changes.
                long driverDirty = dirtyFlags & 0xe09L;
                if (driverDirty != 0) {
                    OrderDriver driver;
                    if (viewModelOrderHistoryItemGet != null) {
                        driver = viewModelOrderHistoryItemGet.getDriver();
                    } else {
                        driver = null;
                    }
                    if (driver != null) {
                        hasDriver = 1;
                    } else {
                        hasDriver = 0;
                    }
                    if (driverDirty != 0) {
                        if (hasDriver != 0) {
                            // 0x200000 records that a driver is assigned. It later gates the
                            // re-read of rate-disabled for the tips stage.
                            dirtyFlags |= 0x200000L;
                        } else {
                            dirtyFlags |= 0x100000L;
                        }
                    }
                    if ((dirtyFlags & 0xc01L) != 0) {
                        dirtyFlags |= hasDriver != 0 ? 0x200000000000000L : 0x100000000000000L;
                    }
                    long driverItemDirty = dirtyFlags & 0xc01L;
                    // The driver card and reportIssueBtn share this value: GONE when the item
                    // changed and has no driver, otherwise VISIBLE. If only rate-disabled or
                    // tips-allowed caused the pass, the value is VISIBLE but is not applied, since
                    // those writes need 0xc01.
                    driverVisibility = driverItemDirty != 0 && hasDriver == 0 ? android.view.View.GONE : android.view.View.VISIBLE;
                    if (driverItemDirty != 0) {
                        String driverFirstName = driver != null ? driver.getFirstName() : null;
                        carTypeAndDetails = OrderStateUtilsKt.getCarTypeAndDetails(driver, getRoot().getContext());
                        // The driver label is the order_details_driver string resource formatted
                        // with the first name. Without a driver, null is passed as the argument.
                        driverNameText = String.format(driverNameTv.getResources().getString(R.string.order_details_driver), driverFirstName);
                    } else {
                        carTypeAndDetails = null;
                        driverNameText = null;
                    }
                } else {
                    carTypeAndDetails = null;
                    hasDriver = 0;
                    driverVisibility = 0;
                    driverNameText = null;
                }
            } else {
                fareDiscountTotal = 0.0;
                fareReported = 0.0;
                driverNameText = null;
                tipsText = null;
                reportedText = null;
                viewModelOrderHistoryItem = null;
                viewModelOrderHistoryItemGet = null;
                discountText = null;
                carTypeAndDetails = null;
                statusTextColor = 0;
                fareCostText = null;
                stop3Visibility = 0;
                destVisibility = 0;
                stop2Visibility = 0;
                cancelFeeText = null;
                stop1Visibility = 0;
                fare = null;
                invoiceUrlIsNull = 0;
                pickupVisibility = 0;
                invoiceUrl = null;
                hasPaymentType = 0;
                stop3AddressTs = null;
                stop3Address = null;
                stop1AddressTs = null;
                destinationAddress = null;
                stop2Address = null;
                stop1Address = null;
                pickupAddressTs = null;
                displayCancelFee = false;
                stop2AddressTs = null;
                destinationAddressTs = null;
                displayCostDetails = false;
                pickupAddress = null;
                fareTips = 0;
                stateText = null;
                hasDriver = 0;
                driverVisibility = 0;
            }
            // 0xc02 covers the map-shimmer LiveData, the view model and a full rebind. A null
            // LiveData or a null value unboxes to false, which makes the map image VISIBLE and
            // passes false to the shimmer.
            long mapShimmerDirty = dirtyFlags & 0xc02L;
            if (mapShimmerDirty != 0) {
                LiveData<Boolean> viewModelMapShimmer;
                if (viewModel != null) {
                    viewModelMapShimmer = viewModel.getMapShimmer();
                } else {
                    viewModelMapShimmer = null;
                }
                // Observes the LiveData as local field 1. LiveData changes reach a binding only
                // while it has a lifecycle owner set.
                updateLiveDataRegistration(1, viewModelMapShimmer);
                mapShimmerValue = ViewDataBinding.safeUnbox(viewModelMapShimmer != null ? viewModelMapShimmer.getValue() : null);
                boolean mapLoaded = !mapShimmerValue;
                if (mapShimmerDirty != 0) {
                    dirtyFlags |= mapLoaded ? 0x80000000000000L : 0x40000000000000L;
                }
                if (!mapLoaded) {
                    mapImageVisibility = android.view.View.GONE;
                } else {
                    mapImageVisibility = android.view.View.VISIBLE;
                }
            } else {
                mapShimmerValue = false;
                mapImageVisibility = 0;
            }
            if ((dirtyFlags & 0xc04L) != 0) {
                ObservableInt viewModelTipsSelectedIndex;
                if (viewModel != null) {
                    viewModelTipsSelectedIndex = viewModel.getTipsSelectedIndex();
                } else {
                    viewModelTipsSelectedIndex = null;
                }
                updateRegistration(2, viewModelTipsSelectedIndex);
                int tipsSelectedIndex;
                if (viewModelTipsSelectedIndex != null) {
                    tipsSelectedIndex = viewModelTipsSelectedIndex.get();
                } else {
                    tipsSelectedIndex = 0;
                }
                // An index from 0 to 3 checks the matching tip button and unchecks the other
                // three; any other index, such as -1, leaves all four unchecked. A null
                // ObservableInt counts as 0 and checks btnTips1.
                btnTips2Checked = tipsSelectedIndex == 1;
                btnTips3Checked = tipsSelectedIndex == 2;
                btnTips1Checked = tipsSelectedIndex == 0;
                if (tipsSelectedIndex == 3) {
                    btnTips4Checked = true;
                } else {
                    btnTips4Checked = false;
                }
            } else {
                btnTips4Checked = false;
                btnTips2Checked = false;
                btnTips1Checked = false;
                btnTips3Checked = false;
            }
            long rateDisabledDirty = dirtyFlags & 0xc08L;
            if (rateDisabledDirty != 0) {
                if (viewModel != null) {
                    viewModelOrderRateDisabled = viewModel.getOrderRateDisabled();
                } else {
                    viewModelOrderRateDisabled = null;
                }
                updateLiveDataRegistration(3, viewModelOrderRateDisabled);
                if (viewModelOrderRateDisabled != null) {
                    viewModelOrderRateDisabledValue = viewModelOrderRateDisabled.getValue();
                } else {
                    viewModelOrderRateDisabledValue = null;
                }
                // A null LiveData or null value unboxes to false. The rating then stays editable,
                // the label uses order_details_rating and submit stays visible. True switches the
                // label to order_details_rated, hides submit and makes the bar an indicator.
                viewModelOrderRateDisabledGet = ViewDataBinding.safeUnbox(viewModelOrderRateDisabledValue);
                if (rateDisabledDirty != 0) {
                    dirtyFlags |= viewModelOrderRateDisabledGet ? 0x80000020000L : 0x40000010000L;
                }
                if (viewModelOrderRateDisabledGet) {
                    ratingText = ratingTv.getResources().getString(R.string.order_details_rated);
                } else {
                    ratingText = ratingTv.getResources().getString(R.string.order_details_rating);
                }
                submitBtnVisibility = viewModelOrderRateDisabledGet ? android.view.View.GONE : android.view.View.VISIBLE;
            } else {
                ratingText = null;
                submitBtnVisibility = 0;
                viewModelOrderRateDisabled = null;
                viewModelOrderRateDisabledGet = false;
                viewModelOrderRateDisabledValue = null;
            }
            long rateVisibleDirty = dirtyFlags & 0xc10L;
            if (rateVisibleDirty != 0) {
                ObservableBoolean viewModelOrderRateVisible;
                if (viewModel != null) {
                    viewModelOrderRateVisible = viewModel.getOrderRateVisible();
                } else {
                    viewModelOrderRateVisible = null;
                }
                updateRegistration(4, viewModelOrderRateVisible);
                boolean viewModelOrderRateVisibleGet;
                if (viewModelOrderRateVisible != null) {
                    viewModelOrderRateVisibleGet = viewModelOrderRateVisible.get();
                } else {
                    viewModelOrderRateVisibleGet = false;
                }
                if (rateVisibleDirty != 0) {
                    // layoutRating is shown only when orderRateVisible is true. A null field
                    // counts as false and hides it.
                    dirtyFlags |= viewModelOrderRateVisibleGet ? 0x8000000L : 0x4000000L;
                }
                if (!viewModelOrderRateVisibleGet) {
                    layoutRatingVisibility = android.view.View.GONE;
                } else {
                    layoutRatingVisibility = android.view.View.VISIBLE;
                }
            } else {
                layoutRatingVisibility = 0;
            }
            long blockDriverDirty = dirtyFlags & 0xc20L;
            if (blockDriverDirty != 0) {
                ObservableBoolean viewModelButtonIsBlockDriver;
                if (viewModel != null) {
                    viewModelButtonIsBlockDriver = viewModel.getButtonIsBlockDriver();
                } else {
                    viewModelButtonIsBlockDriver = null;
                }
                updateRegistration(5, viewModelButtonIsBlockDriver);
                boolean buttonIsBlockDriver;
                if (viewModelButtonIsBlockDriver != null) {
                    buttonIsBlockDriver = viewModelButtonIsBlockDriver.get();
                } else {
                    buttonIsBlockDriver = false;
                }
                if (blockDriverDirty != 0) {
                    // True gives the block_driver text with the red selector; false gives
                    // unblock_driver with the green one. AppCompatResources loads the drawable so
                    // that vector-based resources also resolve on older platform versions.
                    dirtyFlags |= buttonIsBlockDriver ? 0x8020000000000L : 0x4010000000000L;
                }
                blockDriverText = blockDriverBtn.getResources()
                        .getString(buttonIsBlockDriver ? R.string.block_driver : R.string.unblock_driver);
                Context blockDriverBtnContext;
                int backgroundRes;
                if (buttonIsBlockDriver) {
                    blockDriverBtnContext = blockDriverBtn.getContext();
                    backgroundRes = R.drawable.red_half_button_selector;
                } else {
                    blockDriverBtnContext = blockDriverBtn.getContext();
                    backgroundRes = R.drawable.green_half_button_selector;
                }
                blockDriverBackground = AppCompatResources.getDrawable(blockDriverBtnContext, backgroundRes);
            } else {
                blockDriverBackground = null;
                blockDriverText = null;
            }
            // 0xc41 adds the item bit because the title combines item and payment profile. All of
            // its bits lie inside 0xe49, so the item read above is always fetched when this stage
            // runs.
            if ((dirtyFlags & 0xc41L) != 0) {
                MutableLiveData<PaymentProfile> viewModelPaymentProfile;
                if (viewModel != null) {
                    viewModelPaymentProfile = viewModel.getPaymentProfile();
                } else {
                    viewModelPaymentProfile = null;
                }
                updateLiveDataRegistration(6, viewModelPaymentProfile);
                PaymentProfile viewModelPaymentProfileGetValue = viewModelPaymentProfile != null ? viewModelPaymentProfile.getValue() : null;
                totalPaymentTitle = OrderStateUtilsKt.totalPaymentTitle(viewModelOrderHistoryItemGet, getRoot().getContext(), viewModelPaymentProfileGetValue);
            } else {
                totalPaymentTitle = null;
            }
            // The int is applied to the view as it stands, so the view model has to supply
            // VISIBLE, INVISIBLE or GONE. A null field gives 0, which is View.VISIBLE.
            if ((dirtyFlags & 0xc80L) != 0) {
                ObservableInt viewModelBlockDriverButtonVisibility;
                if (viewModel != null) {
                    viewModelBlockDriverButtonVisibility = viewModel.getBlockDriverButtonVisibility();
                } else {
                    viewModelBlockDriverButtonVisibility = null;
                }
                updateRegistration(7, viewModelBlockDriverButtonVisibility);
                if (viewModelBlockDriverButtonVisibility != null) {
                    viewModelBlockDriverButtonVisibilityGet = viewModelBlockDriverButtonVisibility.get();
                } else {
                    viewModelBlockDriverButtonVisibilityGet = 0;
                }
            } else {
                viewModelBlockDriverButtonVisibilityGet = 0;
            }
            // 0xd00 contains 0x100, which the rating bar's own edits also set through the inverse
            // listener.
            if ((dirtyFlags & 0xd00L) != 0) {
                ObservableFloat viewModelOrderRatingValue;
                if (viewModel != null) {
                    viewModelOrderRatingValue = viewModel.getOrderRatingValue();
                } else {
                    viewModelOrderRatingValue = null;
                }
                updateRegistration(8, viewModelOrderRatingValue);
                if (viewModelOrderRatingValue != null) {
                    viewModelOrderRatingValueGet = viewModelOrderRatingValue.get();
                } else {
                    viewModelOrderRatingValueGet = 0.0f;
                }
            } else {
                viewModelOrderRatingValueGet = 0.0f;
            }
        } else {
            fareDiscountTotal = 0.0;
            fareReported = 0.0;
            btnTips4Checked = false;
            invoiceUrlIsNull = 0;
            carTypeAndDetails = null;
            cancelFeeText = null;
            blockDriverBackground = null;
            btnTips2Checked = false;
            viewModelBlockDriverButtonVisibilityGet = 0;
            driverNameText = null;
            btnTips3Checked = false;
            reportedText = null;
            blockDriverText = null;
            destinationAddress = null;
            destinationAddressTs = null;
            btnTips1Checked = false;
            submitBtnVisibility = 0;
            mapShimmerValue = false;
            mapImageVisibility = 0;
            layoutRatingVisibility = 0;
            stop3Visibility = 0;
            stop2Visibility = 0;
            stop1Visibility = 0;
            hasPaymentType = 0;
            statusTextColor = 0;
            viewModelOrderHistoryItem = null;
            viewModelOrderHistoryItemGet = null;
            tipsText = null;
            discountText = null;
            pickupVisibility = 0;
            fare = null;
            displayCancelFee = false;
            invoiceUrl = null;
            driverVisibility = 0;
            displayCostDetails = false;
            destVisibility = 0;
            fareTips = 0;
            hasDriver = 0;
            viewModelOrderRateDisabledGet = false;
            viewModelOrderRateDisabledValue = null;
            viewModelOrderRateDisabled = null;
            ratingText = null;
            totalPaymentTitle = null;
            fareCostText = null;
            viewModelOrderRatingValueGet = 0.0f;
            stop3AddressTs = null;
            stop3Address = null;
            stop1AddressTs = null;
            stop2Address = null;
            stop1Address = null;
            pickupAddressTs = null;
            stop2AddressTs = null;
            pickupAddress = null;
            stateText = null;
        }
        // The URL is checked for emptiness only when 0x40000000 recorded that it is non-null.
        // Combined with invoiceUrlIsNull below, the download button is GONE for a null or empty
        // URL and VISIBLE for any other text.
        boolean invoiceUrlEmpty = (dirtyFlags & 0x40000000L) != 0 && invoiceUrl != null ? invoiceUrl.isEmpty() : false;
        int hasFare;
        // hasFare starts as displayCostDetails and fare != null. It is reused and recomputed later
        // for the cancel-fee row.
        if ((dirtyFlags & 0x800000L) != 0 && fare != null) {
            hasFare = 1;
        } else {
            hasFare = 0;
        }
        boolean orderRateEnabled;
        // Entered when a driver is present (0x200000) or the branch bit 0x10000000 is set. The
        // inner blocks re-read their values straight from the view model and refresh the
        // registrations.
        if ((dirtyFlags & 0x10200000L) != 0) {
            if ((dirtyFlags & 0x10000000L) != 0) {
                ObservableField<OrderHistoryItem> itemField = viewModel != null ? viewModel.getOrderHistoryItem()
                        : viewModelOrderHistoryItem;
                updateRegistration(0, itemField);
                displayCancelFee = OrderStateUtilsKt.displayCancelFee(itemField != null ? itemField.get() : viewModelOrderHistoryItemGet);
                if ((dirtyFlags & 0xc01L) != 0) {
                    if (displayCancelFee) {
                        dirtyFlags |= 0x8000000000L;
                    } else {
                        dirtyFlags |= 0x4000000000L;
                    }
                }
            }
            if ((dirtyFlags & 0x200000L) != 0) {
                MutableLiveData<Boolean> rateDisabledData = viewModel != null ? viewModel.getOrderRateDisabled()
                        : viewModelOrderRateDisabled;
                updateLiveDataRegistration(3, rateDisabledData);
                viewModelOrderRateDisabledGet = ViewDataBinding.safeUnbox(rateDisabledData != null ? rateDisabledData.getValue() : viewModelOrderRateDisabledValue);
                if ((dirtyFlags & 0xc08L) != 0) {
                    dirtyFlags |= viewModelOrderRateDisabledGet ? 0x80000020000L : 0x40000010000L;
                }
                // With a driver, orderRateEnabled becomes the inverse of rate-disabled. Without a
                // driver it stays false, as the check below enforces.
                orderRateEnabled = !viewModelOrderRateDisabledGet;
            } else {
                orderRateEnabled = false;
            }
        } else {
            orderRateEnabled = false;
        }
        long tipsDirty = dirtyFlags & 0xe09L;
        if (tipsDirty != 0) {
            // tips are only offered for rateable orders with an assigned driver
            if (hasDriver == 0) {
                orderRateEnabled = false;
            }
            if (tipsDirty != 0) {
                // 0x2000000000000 marks a rateable order with a driver. Only in that case is
                // orderTipsAllowed fetched and registered as local field 9 further down.
                dirtyFlags |= orderRateEnabled ? 0x2000000000000L : 0x1000000000000L;
            }
        } else {
            orderRateEnabled = false;
        }
        long costDirty = dirtyFlags & 0xc01L;
        int showCostDetails;
        int downloadInvoiceVisibility;
        if (costDirty != 0) {
            // showCostDetails is 1 only when cost details are displayed and the item has a fare.
            // Its branch bits 0x2000000000000000, 0x800000000000000 and 0x20000000000000 then
            // enable the discount, reported and tips checks.
            if (displayCostDetails) {
                showCostDetails = hasFare;
            } else {
                showCostDetails = 0;
            }
            boolean invoiceMissing = invoiceUrlIsNull != 0 ? true : invoiceUrlEmpty;
            if (costDirty != 0) {
                dirtyFlags |= showCostDetails != 0 ? 0x2820000000000000L : 0x1410000000000000L;
            }
            downloadInvoiceVisibility = invoiceMissing ? android.view.View.GONE : android.view.View.VISIBLE;
        } else {
            showCostDetails = 0;
            downloadInvoiceVisibility = 0;
        }
        boolean showPaymentTitle;
        // The payment-title row is VISIBLE when a payment type exists and either cost details or
        // the cancel fee are displayed. For example, a payment type with only the cancel fee
        // displayed shows it, and no payment type hides it whatever the rest says.
        if ((dirtyFlags & 0x200000000000L) != 0) {
            if (displayCostDetails) {
                showPaymentTitle = true;
            } else {
                showPaymentTitle = displayCancelFee;
            }
        } else {
            showPaymentTitle = false;
        }
        long paymentTitleDirty = dirtyFlags & 0xc01L;
        int paymentTitleVisibility;
        if (paymentTitleDirty != 0) {
            if (hasPaymentType == 0) {
                showPaymentTitle = false;
            }
            if (paymentTitleDirty != 0) {
                dirtyFlags |= showPaymentTitle ? 0x2000L : 0x1000L;
            }
            paymentTitleVisibility = showPaymentTitle ? android.view.View.VISIBLE : android.view.View.GONE;
        } else {
            paymentTitleVisibility = 0;
        }
        // Each amount row needs showCostDetails and a positive amount. A fareDiscountTotal of 2.0
        // with cost details shows the discount row; 0.0 or less hides it.
        int hasDiscount = (dirtyFlags & 0x2000000000000000L) != 0 && fareDiscountTotal > 0.0 ? 1 : 0;
        int hasReported;
        if ((dirtyFlags & 0x800000000000000L) != 0 && fareReported > 0.0) {
            hasReported = 1;
        } else {
            hasReported = 0;
        }
        int hasTips;
        if ((dirtyFlags & 0x20000000000000L) != 0 && fareTips > 0) {
            hasTips = 1;
        } else {
            hasTips = 0;
        }
        // When the cancel fee is displayed, hasFare is recomputed as fare != null regardless of
        // cost details, since the cancel-fee row does not depend on them.
        if ((dirtyFlags & 0x8000000000L) != 0) {
            if (fare != null) {
                hasFare = 1;
            } else {
                hasFare = 0;
            }
        }
        int tipsAllowed;
        if ((dirtyFlags & 0x2000000000000L) != 0) {
            ObservableBoolean viewModelOrderTipsAllowed;
            if (viewModel != null) {
                viewModelOrderTipsAllowed = viewModel.getOrderTipsAllowed();
            } else {
                viewModelOrderTipsAllowed = null;
            }
            updateRegistration(9, viewModelOrderTipsAllowed);
            // A null ObservableBoolean counts as tips not allowed.
            if (viewModelOrderTipsAllowed != null ? viewModelOrderTipsAllowed.get() : false) {
                tipsAllowed = 1;
            } else {
                tipsAllowed = 0;
            }
        } else {
            tipsAllowed = 0;
        }
        long rowsDirty = dirtyFlags & 0xc01L;
        int tipsRowVisibility;
        int reportedRowVisibility;
        int discountRowVisibility;
        if (rowsDirty != 0) {
            // From here on, hasFare means the cancel fee is displayed and a fare is present. The
            // tips, reported and discount flags are cleared unless cost details are shown.
            if (!displayCancelFee) {
                hasFare = 0;
            }
            if (showCostDetails == 0) {
                hasTips = 0;
            }
            int showReported;
            if (showCostDetails != 0) {
                showReported = hasReported;
            } else {
                showReported = 0;
            }
            if (showCostDetails == 0) {
                hasDiscount = 0;
            }
            if (rowsDirty != 0) {
                dirtyFlags |= hasFare != 0 ? 0x800000000000L : 0x400000000000L;
            }
            if ((dirtyFlags & 0xc01L) != 0) {
                dirtyFlags |= hasTips != 0 ? 0x2000000000L : 0x1000000000L;
            }
            if ((dirtyFlags & 0xc01L) != 0) {
                dirtyFlags |= showReported != 0 ? 0x8000L : 0x4000L;
            }
            if ((dirtyFlags & 0xc01L) != 0) {
                dirtyFlags |= hasDiscount != 0 ? 0x200000000L : 0x100000000L;
            }
            // The tips row needs cost details and tips above 0, the reported row needs cost
            // details and a reported amount above 0.0, and the discount row needs cost details and
            // a discount above 0.0. So tips of 0 hide the tips row even when cost details are
            // shown.
            tipsRowVisibility = hasTips != 0 ? android.view.View.VISIBLE : android.view.View.GONE;
            reportedRowVisibility = showReported != 0 ? android.view.View.VISIBLE : android.view.View.GONE;
            discountRowVisibility = hasDiscount != 0 ? android.view.View.VISIBLE : android.view.View.GONE;
        } else {
            discountRowVisibility = 0;
            hasFare = 0;
            reportedRowVisibility = 0;
            tipsRowVisibility = 0;
        }
        long layoutTipsDirty = dirtyFlags & 0xe09L;
        int layoutTipsVisibility;
        if (layoutTipsDirty != 0) {
            // The tips layout needs a rateable order with a driver and orderTipsAllowed true. With
            // a driver, rating not disabled and tips allowed it is VISIBLE; with rating disabled
            // it is GONE whatever tips-allowed says.
            if (!orderRateEnabled) {
                tipsAllowed = 0;
            }
            if (layoutTipsDirty != 0) {
                dirtyFlags |= tipsAllowed != 0 ? 0x800000000L : 0x400000000L;
            }
            if (tipsAllowed == 0) {
                layoutTipsVisibility = android.view.View.GONE;
            } else {
                layoutTipsVisibility = android.view.View.VISIBLE;
            }
        } else {
            layoutTipsVisibility = 0;
        }
        // When hasFare is set (0x800000000000), the cancel-fee row follows fareReported > 0.
        // Otherwise it takes hasReported, but is cleared just below because hasFare is 0. In
        // effect the row shows only for a displayed cancel fee, a present fare and a reported
        // amount above zero.
        int showCancelFeeRow = (dirtyFlags & 0x800000000000L) != 0 ? fareReported > 0.0 ? 1 : 0 : hasReported;
        long cancelFeeDirty = dirtyFlags & 0xc01L;
        int cancelFeeRowVisibility;
        if (cancelFeeDirty != 0) {
            if (hasFare == 0) {
                showCancelFeeRow = 0;
            }
            if (cancelFeeDirty != 0) {
                dirtyFlags |= showCancelFeeRow != 0 ? 0x8000000000000000L : 0x4000000000000000L;
            }
            cancelFeeRowVisibility = showCancelFeeRow != 0 ? android.view.View.VISIBLE : android.view.View.GONE;
        } else {
            cancelFeeRowVisibility = 0;
        }
        // View writes follow, each behind the mask of the values it uses, so a pass touches only
        // views whose inputs changed.
        if ((dirtyFlags & 0xc20L) != 0) {
            ViewBindingAdapter.setBackground(this.blockDriverBtn, blockDriverBackground);
            TextViewBindingAdapter.setText(this.blockDriverBtn, blockDriverText);
        }
        // Listeners are attached only on a full rebind, not on setViewModel. They read mViewModel
        // at click time, so a swapped view model is used without reattaching them.
        if ((dirtyFlags & 0x800L) != 0) {
            this.blockDriverBtn.setOnClickListener(mCallback42);
            this.btnTips1.setOnClickListener(mCallback38);
            this.btnTips2.setOnClickListener(mCallback39);
            this.btnTips3.setOnClickListener(mCallback40);
            this.btnTips4.setOnClickListener(mCallback41);
            // Attaches the inverse listener so user edits of the bar flow into orderRatingValue.
            // The null argument means no separate rating-change listener is set.
            RatingBarBindingAdapter.setListeners(this.ratingBar, null, ratingBarandroidRatingAttrChanged);
            this.submitBtn.setOnClickListener(mCallback43);
        }
        if ((dirtyFlags & 0xc80L) != 0) {
            this.blockDriverBtn.setVisibility(viewModelBlockDriverButtonVisibilityGet);
        }
        if ((dirtyFlags & 0xc04L) != 0) {
            CheckableButton.setChecked(this.btnTips1, btnTips1Checked);
            CheckableButton.setChecked(this.btnTips2, btnTips2Checked);
            CheckableButton.setChecked(this.btnTips3, btnTips3Checked);
            CheckableButton.setChecked(this.btnTips4, btnTips4Checked);
        }
        // Item-derived texts and visibilities are written together. costTv receives the reported
        // amount and paymentTypeTv the fare cost text.
        if ((dirtyFlags & 0xc01L) != 0) {
            TextViewBindingAdapter.setText(this.cancelFeeTv, cancelFeeText);
            TextViewBindingAdapter.setText(this.carInfoTv, carTypeAndDetails);
            TextViewBindingAdapter.setText(this.costTv, reportedText);
            TextViewBindingAdapter.setText(this.destTsTv, destinationAddressTs);
            TextViewBindingAdapter.setText(this.destTv, destinationAddress);
            this.downloadInvoiceBtn.setVisibility(downloadInvoiceVisibility);
            TextViewBindingAdapter.setText(this.driverNameTv, driverNameText);
            this.mboundView15.setVisibility(destVisibility);
            // The driver card and reportIssueBtn both follow driverVisibility.
            this.mboundView18.setVisibility(driverVisibility);
            this.mboundView3.setVisibility(pickupVisibility);
            this.mboundView30.setVisibility(reportedRowVisibility);
            this.mboundView32.setVisibility(cancelFeeRowVisibility);
            this.mboundView34.setVisibility(discountRowVisibility);
            this.mboundView36.setVisibility(tipsRowVisibility);
            this.mboundView38.setVisibility(paymentTitleVisibility);
            TextViewBindingAdapter.setText(this.orderDiscountTv, discountText);
            TextViewBindingAdapter.setText(this.orderTipsTv, tipsText);
            TextViewBindingAdapter.setText(this.paymentTypeTv, fareCostText);
            TextViewBindingAdapter.setText(this.pickupTsTv, pickupAddressTs);
            TextViewBindingAdapter.setText(this.pickupTv, pickupAddress);
            this.reportIssueBtn.setVisibility(driverVisibility);
            TextViewBindingAdapter.setText(this.statusTv, stateText);
            // setTextColor takes the colour int resolved earlier, not the resource id.
            this.statusTv.setTextColor(statusTextColor);
            this.stop1Tr.setVisibility(stop1Visibility);
            TextViewBindingAdapter.setText(this.stop1TsTv, stop1AddressTs);
            TextViewBindingAdapter.setText(this.stop1Tv, stop1Address);
            this.stop2Tr.setVisibility(stop2Visibility);
            TextViewBindingAdapter.setText(this.stop2TsTv, stop2AddressTs);
            TextViewBindingAdapter.setText(this.stop2Tv, stop2Address);
            this.stop3Tr.setVisibility(stop3Visibility);
            TextViewBindingAdapter.setText(this.stop3TsTv, stop3AddressTs);
            TextViewBindingAdapter.setText(this.stop3Tv, stop3Address);
        }
        if ((dirtyFlags & 0xc10L) != 0) {
            this.layoutRating.setVisibility(layoutRatingVisibility);
        }
        // layoutTips follows 0xe09 rather than 0xc01, so a change of rate-disabled or tips-allowed
        // alone refreshes it.
        if ((dirtyFlags & 0xe09L) != 0) {
            this.layoutTips.setVisibility(layoutTipsVisibility);
        }
        if ((dirtyFlags & 0xc02L) != 0) {
            // The image is GONE while the shimmer flag is true and VISIBLE while it is false; the
            // raw flag goes to UiUtils.setShimmerVisibility.
            this.mapImageView.setVisibility(mapImageVisibility);
            UiUtils.setShimmerVisibility(this.mapShimmer, mapShimmerValue);
        }
        if ((dirtyFlags & 0xc41L) != 0) {
            // mboundView39 shows the total-payment title and is refreshed on item or
            // payment-profile changes. Its row, mboundView38, gets its visibility in the item
            // block above.
            TextViewBindingAdapter.setText(this.mboundView39, totalPaymentTitle);
        }
        if ((dirtyFlags & 0xc08L) != 0) {
            // setIsIndicator(true) makes the bar display-only, so an order whose rating is
            // disabled cannot be re-rated from here.
            this.ratingBar.setIsIndicator(viewModelOrderRateDisabledGet);
            TextViewBindingAdapter.setText(this.ratingTv, ratingText);
            this.submitBtn.setVisibility(submitBtnVisibility);
        }
        if ((dirtyFlags & 0xd00L) != 0) {
            // Writes the view model's rating to the bar. With no field or no view model, the bar
            // is set to 0.
            RatingBarBindingAdapter.setRating(this.ratingBar, viewModelOrderRatingValueGet);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId is the id each OnClickListener received in the constructor. Ids 1 to 4 pass tip
        // indexes 0 to 3, the same index that checks that button in executeBindings, so btnTips3
        // sends 2 and is checked when tipsSelectedIndex is 2. Each case copies mViewModel to a
        // local first and ignores the click when it is null.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                eu.velromex.client.main.menu.ordershistory.details.OrderDetailsViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.tipsClick(0);
                }
                break;
            }
            case 2: {
                eu.velromex.client.main.menu.ordershistory.details.OrderDetailsViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.tipsClick(1);
                }
                break;
            }
            case 3: {
                eu.velromex.client.main.menu.ordershistory.details.OrderDetailsViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.tipsClick(2);
                }
                break;
            }
            case 4: {
                eu.velromex.client.main.menu.ordershistory.details.OrderDetailsViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.tipsClick(3);
                }
                break;
            }
            case 5: {
                eu.velromex.client.main.menu.ordershistory.details.OrderDetailsViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    // Id 5 comes from blockDriverBtn. This one call serves both labels; the
                    // button's text and colour follow buttonIsBlockDriver.
                    viewModel.blockUnblockDriver();
                }
                break;
            }
            case 6: {
                eu.velromex.client.main.menu.ordershistory.details.OrderDetailsViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    // Id 6 comes from submitBtn, which is hidden once orderRateDisabled is true.
                    viewModel.ratingClick();
                }
                break;
            }
            // Any other id is ignored.
            default:
                break;
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /**
     * Both flag words start as all ones. The constructor's invalidateAll then sets the first to
     * 0x800 and the second to 0 before any pass runs, and hasPendingBindings checks both.
     */
    private  long mDirtyFlags_1 = 0xffffffffffffffffL;
}
