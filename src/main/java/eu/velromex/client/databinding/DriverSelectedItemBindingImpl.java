/*
 * Binds a driver's bid, the order state and a set of order callbacks to the views of one item,
 * including an embedded payment-method layout. Each setter stores its value, sets a bit in
 * mDirtyFlags and calls requestRebind. executeBindings later takes and clears those bits and
 * refreshes only the views whose inputs changed, so setters can be called in any order before that
 * pass runs. Two LiveData inputs are observed through local field ids 0 and 1. Clicks on five
 * views are routed by source id through _internalCallbackOnClick to the current OrderCallbacks.
 */
package eu.velromex.client.databinding;

import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.SpannedString;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.databinding.ViewDataBinding;

import eu.velromex.client.R;
import eu.velromex.client.utils.OrderStateUtilsKt;
import eu.velromex.library.repository.model.account.VehicleModel;
import eu.velromex.library.repository.model.order.OrderDriver;
import eu.velromex.library.repository.model.order.RequestSequence;

/**
 * Each input owns one bit of mDirtyFlags: 0x1 driverNoShowEnabled, 0x2 liveOnBoardVisible, 0x4
 * orderType, 0x8 paymentContract, 0x10 orderCallbacks, 0x40 driverBid, 0x80 orderState, 0x100
 * nextStopIndex. executeBindings tests masks built from these together with the full-rebind bit,
 * so 0x240 means driverBid changed or a full pass, and 0x280 means orderState changed or a full
 * pass.
 */
public class DriverSelectedItemBindingImpl extends DriverSelectedItemBinding implements eu.velromex.client.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The layout is mapped into 21 slots of the bindings array; slot 9, the payment container,
        // hosts the included payment_method_layout, whose binding lands in slot 15.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(21);
        sIncludes.setIncludes(9, new String[] {"payment_method_layout"}, new int[] {15},
                new int[] {R.layout.payment_method_layout});
        // Views that carry an id but no bound expression are placed in slots 16 to 20 so the
        // superclass constructor can receive them.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.shadow, 16);
        sViewsWithIds.put(R.id.layoutDriverName, 17);
        sViewsWithIds.put(R.id.chat_buttons, 18);
        sViewsWithIds.put(R.id.row_driver_divider, 19);
        sViewsWithIds.put(R.id.layout_price, 20);
    }
    // pending binding bits; 0x200 requests a full rebind
    private long mDirtyFlags;
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView12;
    @Nullable
    private final eu.velromex.client.databinding.PaymentMethodLayoutBinding mboundView15;
    @Nullable
    private final android.view.View.OnClickListener mCallback43;
    @Nullable
    private final android.view.View.OnClickListener mCallback47;
    @Nullable
    private final android.view.View.OnClickListener mCallback44;
    @Nullable
    private final android.view.View.OnClickListener mCallback42;
    @Nullable
    private final android.view.View.OnClickListener mCallback45;

    public DriverSelectedItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated root once and fills the 21-slot array that the private
        // constructor unpacks by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private DriverSelectedItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of local observable fields, matching the LiveData registration ids 0
        // and 1 handled in onFieldChange; each cast below must stay in step with the slot numbers
        // chosen in the static block.
        super(bindingComponent, root, 2
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[13]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[10]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (android.view.View) bindings[19]
            , (android.view.View) bindings[11]
            , (android.view.View) bindings[16]
            , (android.widget.TextView) bindings[5]
            );
        // Starting with every bit set marks all inputs as unbound; invalidateAll at the end
        // narrows this to the full-rebind bit.
        this.mDirtyFlags = 0xffffffffffffffffL;
        this.buttonCall.setTag(null);
        this.buttonChat.setTag(null);
        this.cancelBtn.setTag(null);
        this.driverNameTv.setTag(null);
        this.driverNoShowButton.setTag(null);
        this.driverRating.setTag(null);
        this.estimatedPriceTv.setTag(null);
        this.layoutTop.setTag(null);
        this.makeModelTv.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView12 = (android.widget.LinearLayout) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView15 = (eu.velromex.client.databinding.PaymentMethodLayoutBinding) bindings[15];
        // Registers the included payment binding as a child of this one so it takes part in this
        // binding's passes.
        setContainedBinding(this.mboundView15);
        this.orderStateTv.setTag(null);
        this.paymentLayout.setTag(null);
        this.rowPaymentDivider.setTag(null);
        this.typeAndCarNumberTv.setTag(null);
        setRootTag(root);
        // listeners
        mCallback43 = new eu.velromex.client.generated.callback.OnClickListener(this, 4);
        mCallback47 = new eu.velromex.client.generated.callback.OnClickListener(this, 5);
        mCallback44 = new eu.velromex.client.generated.callback.OnClickListener(this, 1);
        mCallback42 = new eu.velromex.client.generated.callback.OnClickListener(this, 2);
        mCallback45 = new eu.velromex.client.generated.callback.OnClickListener(this, 3);
        // Called last so every view field and listener exists before the first binding pass is
        // requested.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigned rather than ORed: the full-rebind bit already covers every input, so
                // any partial bits still pending are no longer needed.
                mDirtyFlags = 0x200L;
        }
        // The included binding is invalidated as well, because its fixed values and payment
        // contract are pushed from here only during a full pass.
        mboundView15.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Read under the same lock the setters use, so a bit set on another thread is seen.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included payment layout also counts, because executeBindings ends by
        // running it.
        if (mboundView15.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Unknown variable ids return false so the caller can tell the variable does not belong to
        // this layout; a value of the wrong type fails with ClassCastException at its cast.
        boolean variableSet = true;
        if (7 == variableId) {
            setDriverNoShowEnabled((androidx.lifecycle.LiveData<java.lang.Boolean>) variable);
        }
        else if (19 == variableId) {
            setOrderType((eu.velromex.library.repository.model.order.OrderType) variable);
        }
        else if (20 == variableId) {
            setPaymentContract((eu.velromex.client.main.PaymentContract) variable);
        }
        else if (11 == variableId) {
            setLiveOnBoardVisible((androidx.lifecycle.LiveData<java.lang.Boolean>) variable);
        }
        else if (17 == variableId) {
            setOrderCallbacks((eu.velromex.client.main.OrderCallbacks) variable);
        }
        else if (21 == variableId) {
            setPaymentMethod((eu.velromex.library.repository.model.payment.PaymentMethod) variable);
        }
        else if (6 == variableId) {
            setDriverBid((eu.velromex.library.repository.model.order.DriverBid) variable);
        }
        else if (18 == variableId) {
            setOrderState((eu.velromex.library.repository.model.order.OrderState) variable);
        }
        else if (15 == variableId) {
            // The next-stop index is a primitive int, so passing null here throws
            // NullPointerException while unboxing.
            setNextStopIndex((int) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setDriverNoShowEnabled(@Nullable androidx.lifecycle.LiveData<java.lang.Boolean> DriverNoShowEnabled) {
        // Registers the LiveData under local field id 0, so later changes to its value come back
        // through onFieldChange.
        updateLiveDataRegistration(0, DriverNoShowEnabled);
        this.mDriverNoShowEnabled = DriverNoShowEnabled;
        synchronized(this) {
            // Bits are ORed in, so changes made earlier but not yet bound are kept for the same
            // pass.
            mDirtyFlags |= 0x1L;
        }
        // notifyPropertyChanged tells observers of this binding that the variable changed;
        // requestRebind then schedules executeBindings.
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    public void setOrderType(@Nullable eu.velromex.library.repository.model.order.OrderType OrderType) {
        this.mOrderType = OrderType;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }
    public void setPaymentContract(@Nullable eu.velromex.client.main.PaymentContract PaymentContract) {
        this.mPaymentContract = PaymentContract;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }
    public void setLiveOnBoardVisible(@Nullable androidx.lifecycle.LiveData<java.lang.Boolean> LiveOnBoardVisible) {
        this.mLiveOnBoardVisible = LiveOnBoardVisible;
    }
    public void setOrderCallbacks(@Nullable eu.velromex.client.main.OrderCallbacks OrderCallbacks) {
        // executeBindings does not read this value; the click handlers read mOrderCallbacks at
        // click time, so a new value takes effect on the next click.
        this.mOrderCallbacks = OrderCallbacks;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }
    public void setPaymentMethod(@Nullable eu.velromex.library.repository.model.payment.PaymentMethod PaymentMethod) {
        this.mPaymentMethod = PaymentMethod;
    }
    public void setDriverBid(@Nullable eu.velromex.library.repository.model.order.DriverBid DriverBid) {
        // The bid feeds the driver name, rating, vehicle text, price text and the visibility of
        // the top area, and also the state text through its request sequence.
        this.mDriverBid = DriverBid;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    public void setOrderState(@Nullable eu.velromex.library.repository.model.order.OrderState OrderState) {
        // The state drives the state text, its color and background, and whether the cancel and
        // no-show buttons are shown.
        this.mOrderState = OrderState;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }
    public void setNextStopIndex(int NextStopIndex) {
        this.mNextStopIndex = NextStopIndex;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passed on so the included layout's LiveData observers follow the same lifecycle as this
        // binding.
        mboundView15.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the registration id, 0 for driverNoShowEnabled and 1 for
        // liveOnBoardVisible; any other id returns false and schedules nothing.
        switch (localFieldId) {
            case 0 :
                return onChangeDriverNoShowEnabled((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeLiveOnBoardVisible((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeDriverNoShowEnabled(androidx.lifecycle.LiveData<java.lang.Boolean> DriverNoShowEnabled, int fieldId) {
        // fieldId 0 means the LiveData value itself changed; returning true tells the superclass
        // to schedule a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLiveOnBoardVisible(androidx.lifecycle.LiveData<java.lang.Boolean> LiveOnBoardVisible, int fieldId) {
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
            // Taking and clearing the bits under the lock means a setter that runs during this
            // pass sets a fresh bit and causes another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Inputs are copied to locals so one pass works on a single consistent set of values.
        androidx.lifecycle.LiveData<java.lang.Boolean> driverNoShowEnabled = mDriverNoShowEnabled;
        eu.velromex.library.repository.model.order.OrderType orderType = mOrderType;
        eu.velromex.client.main.PaymentContract paymentContract = mPaymentContract;
        eu.velromex.client.main.OrderCallbacks orderCallbacks = mOrderCallbacks;
        eu.velromex.library.repository.model.order.DriverBid driverBid = mDriverBid;
        eu.velromex.library.repository.model.order.OrderState orderState = mOrderState;
        int nextStopIndex = mNextStopIndex;

        SpannableStringBuilder costEstimateText = null;
        int driverBidVisibility = 0;
        int costEstimateVisibility = 0;
        RequestSequence requestSequence = null;
        SpannedString typeAndCarNumberInfo = null;
        Float orderDriverRating = null;
        String orderDriverFirstName = null;
        String vehicleModelPlateNumber = null;
        String vehicleModelModel = null;
        String vehicleModelMake = null;
        boolean orderDriverIsNullRating = false;
        boolean orderDriverIsNullFirstName = false;
        boolean vehicleModelIsNullPlateNumber = false;
        boolean vehicleModelIsNullModel = false;
        boolean vehicleModelIsNullMake = false;

        // 0x3c4 is any of full pass, nextStopIndex, orderState, driverBid or orderType; every
        // value derived from the bid is computed under it.
        if ((dirtyFlags & 0x3c4L) != 0) {
            if ((dirtyFlags & 0x240L) != 0) {
                // The price text helper receives the bid even when it is null, together with the
                // view context.
                costEstimateText = OrderStateUtilsKt.getCostEstimateText(driverBid, getRoot().getContext(), true);
                boolean driverBidNotNull = driverBid != null;
                if (driverBidNotNull) {
                    dirtyFlags |= 0x80000L;
                }
                else {
                    dirtyFlags |= 0x40000L;
                }
                // Example: a bid with cost estimate 12.5 gives VISIBLE, while a missing bid or an
                // estimate of 0 or below gives GONE.
                double costEstimate = driverBid != null ? driverBid.getCostEstimate() : 0.0;
                // driverBid == null ? View.INVISIBLE : View.VISIBLE
                driverBidVisibility = driverBidNotNull ? View.VISIBLE : View.INVISIBLE;
                boolean costEstimatePositive = costEstimate > 0.0;
                if (costEstimatePositive) {
                    dirtyFlags |= 0x2000L;
                }
                else {
                    dirtyFlags |= 0x1000L;
                }
                // driverBid.costEstimate > 0 ? View.VISIBLE : View.GONE
                costEstimateVisibility = costEstimatePositive ? View.VISIBLE : View.GONE;
            }
            // The request sequence feeds the state text, so it is fetched whenever the bid, the
            // state or the stop index changes; without a bid it stays null.
            if ((dirtyFlags & 0x3c0L) != 0 && driverBid != null) {
                requestSequence = driverBid.getRequestSequence();
            }
            // The type and car number line also depends on orderType, so it is recomputed for bit
            // 0x4, while the driver and vehicle fields need only 0x240.
            if ((dirtyFlags & 0x244L) != 0) {
                OrderDriver driverBidGetDriver = driverBid != null ? driverBid.getDriver() : null;
                if ((dirtyFlags & 0x240L) != 0) {
                    VehicleModel driverVehicle = null;
                    if (driverBidGetDriver != null) {
                        orderDriverRating = driverBidGetDriver.getRating();
                        driverVehicle = driverBidGetDriver.getVehicle();
                        orderDriverFirstName = driverBidGetDriver.getFirstName();
                    }
                    // The null checks are kept as flags so the string step further down can
                    // substitute empty text or 0 without reading the driver again.
                    orderDriverIsNullRating = orderDriverRating == null;
                    orderDriverIsNullFirstName = orderDriverFirstName == null;
                    if (orderDriverIsNullRating) {
                        dirtyFlags |= 0x20000000L;
                    }
                    else {
                        dirtyFlags |= 0x10000000L;
                    }
                    if (orderDriverIsNullFirstName) {
                        dirtyFlags |= 0x800L;
                    }
                    else {
                        dirtyFlags |= 0x400L;
                    }
                    if (driverVehicle != null) {
                        vehicleModelPlateNumber = driverVehicle.getPlateNumber();
                        vehicleModelModel = driverVehicle.getModel();
                        vehicleModelMake = driverVehicle.getMake();
                    }
                    vehicleModelIsNullPlateNumber = vehicleModelPlateNumber == null;
                    vehicleModelIsNullModel = vehicleModelModel == null;
                    vehicleModelIsNullMake = vehicleModelMake == null;
                    if (vehicleModelIsNullPlateNumber) {
                        dirtyFlags |= 0x200000L;
                    }
                    else {
                        dirtyFlags |= 0x100000L;
                    }
                    if (vehicleModelIsNullModel) {
                        dirtyFlags |= 0x20000L;
                    }
                    else {
                        dirtyFlags |= 0x10000L;
                    }
                    if (vehicleModelIsNullMake) {
                        dirtyFlags |= 0x8000L;
                    }
                    else {
                        dirtyFlags |= 0x4000L;
                    }
                }
                // Receives the driver, which may be null, and the order type; the helper decides
                // what to show in those cases.
                typeAndCarNumberInfo = OrderStateUtilsKt.getTypeAndCarNumberInfo(driverBidGetDriver, orderType, getRoot().getContext());
            }
        }

        Drawable backgroundDrawable = null;
        int color = 0;
        boolean canBeCanceled = false;
        int cancelVisibility = 0;
        // 0x3c1 adds the no-show LiveData bit to the state-related bits, because the no-show
        // button depends on both.
        if ((dirtyFlags & 0x3c1L) != 0) {
            if ((dirtyFlags & 0x280L) != 0) {
                // Resolves a color resource id from the state, then turns it into a color int
                // through the view's context.
                int textColorRunningId = OrderStateUtilsKt.textColorRunningId(orderState);
                backgroundDrawable = OrderStateUtilsKt.backgroundDrawable(orderState, getRoot().getContext());
                color = ContextCompat.getColor(getRoot().getContext(), textColorRunningId);
            }
            if ((dirtyFlags & 0x281L) != 0) {
                // Recomputed when either the state or the no-show LiveData changes, since both the
                // cancel button and the no-show button depend on it.
                canBeCanceled = OrderStateUtilsKt.canBeCanceled(orderState);
                if (canBeCanceled) {
                    dirtyFlags |= 0x2000000L;
                }
                else {
                    dirtyFlags |= 0x1000000L;
                }
                if ((dirtyFlags & 0x280L) != 0) {
                    dirtyFlags |= canBeCanceled ? 0x8000000L : 0x4000000L;
                }
                // cancel button and payment divider are hidden once the order can no longer be canceled
                if ((dirtyFlags & 0x280L) != 0 && !canBeCanceled) {
                    // When the order can be canceled cancelVisibility stays 0, which is
                    // View.VISIBLE.
                    cancelVisibility = View.GONE;
                }
            }
        }

        String orderStateUtilsString = null;
        if ((dirtyFlags & 0x3c0L) != 0) {
            // The state text combines the state with the bid's request sequence and the next stop
            // index.
            orderStateUtilsString = OrderStateUtilsKt.string(orderState, requestSequence, nextStopIndex);
        }

        boolean driverNoShowEnabledValue = false;
        // Bit 0x2000000 was set above only when the order can be canceled, so the LiveData is read
        // only then; safeUnbox turns a null value into false, and a null LiveData is passed to it
        // as a null value.
        if ((dirtyFlags & 0x2000000L) != 0) {
            driverNoShowEnabledValue = ViewDataBinding.safeUnbox(driverNoShowEnabled != null ? driverNoShowEnabled.getValue() : null);
        }

        String driverNameText = null;
        String driverRatingText = null;
        String makeModelPlateText = null;
        // Driver strings are built only when the bid changed or on a full pass.
        if ((dirtyFlags & 0x240L) != 0) {
            driverNameText = orderDriverIsNullFirstName ? "" : orderDriverFirstName;
            String make = vehicleModelIsNullMake ? "" : vehicleModelMake;
            String model = vehicleModelIsNullModel ? "" : vehicleModelModel;
            String plateNumber = vehicleModelIsNullPlateNumber ? "" : vehicleModelPlateNumber;
            // A missing rating is shown as 0.00.
            float rating = orderDriverIsNullRating ? 0.0f : orderDriverRating.floatValue();
            String makeText = make + " ";
            // Formats with two decimals in the default locale, so 4.5 becomes "4.50", or "4,50"
            // where the comma is the decimal separator.
            driverRatingText = String.format("%.2f", Float.valueOf(rating));
            String makeModelText = makeText + model;
            String makeModelSeparatorText = makeModelText + " \u2022 ";
            // Example: make A, model B and plate C give "A B • C"; with no vehicle the three parts
            // are empty and the text is two spaces, the bullet and one space.
            makeModelPlateText = makeModelSeparatorText + plateNumber;
        }

        int safeUnboxDriverNoShowEnabledGetValue = 0;
        if ((dirtyFlags & 0x281L) != 0) {
            // no-show is only offered while the order can still be canceled
            if (!canBeCanceled) {
                driverNoShowEnabledValue = false;
            }
            dirtyFlags |= driverNoShowEnabledValue ? 0x800000L : 0x400000L;
            // Example: a cancelable state with the LiveData holding true gives VISIBLE; false, a
            // null value or a non-cancelable state gives GONE.
            safeUnboxDriverNoShowEnabledGetValue = driverNoShowEnabledValue ? View.VISIBLE : View.GONE;
        }
        // Listeners and the payment layout's fixed settings do not depend on any input, so they
        // are applied only on a full pass.
        if ((dirtyFlags & 0x200L) != 0) {
            this.buttonCall.setOnClickListener(mCallback42);
            this.buttonChat.setOnClickListener(mCallback44);
            this.cancelBtn.setOnClickListener(mCallback43);
            this.driverNoShowButton.setOnClickListener(mCallback47);
            this.estimatedPriceTv.setOnClickListener(mCallback45);
            // The embedded payment layout is shown without the option to change the method and
            // with its discount hidden.
            this.mboundView15.setCanChange(false);
            this.mboundView15.setHideDiscount(true);
        }
        if ((dirtyFlags & 0x281L) != 0) {
            this.driverNoShowButton.setVisibility(safeUnboxDriverNoShowEnabledGetValue);
        }
        if ((dirtyFlags & 0x3c0L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.orderStateTv, orderStateUtilsString);
        }
        if ((dirtyFlags & 0x280L) != 0) {
            this.cancelBtn.setVisibility(cancelVisibility);
            // Background and text color are applied together so the state label matches the
            // current state.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.orderStateTv, backgroundDrawable);
            this.orderStateTv.setTextColor(color);
            // The payment divider follows the cancel button's visibility.
            this.rowPaymentDivider.setVisibility(cancelVisibility);
        }
        if ((dirtyFlags & 0x240L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.driverNameTv, driverNameText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.driverRating, driverRatingText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.estimatedPriceTv, costEstimateText);
            this.estimatedPriceTv.setVisibility(costEstimateVisibility);
            this.layoutTop.setVisibility(driverBidVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.makeModelTv, makeModelPlateText);
            // This second driver area is shown and hidden together with the top area.
            this.mboundView12.setVisibility(driverBidVisibility);
        }
        if ((dirtyFlags & 0x244L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.typeAndCarNumberTv, typeAndCarNumberInfo);
        }
        // 0x208 covers a paymentContract change or a full pass.
        if ((dirtyFlags & 0x208L) != 0) {
            this.mboundView15.setPaymentContract(paymentContract);
        }
        // Runs the included payment binding's pending work within this pass so both layouts update
        // together.
        executeBindingsOn(mboundView15);
    }
    // callbacks

    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Source ids come from the listeners built in the constructor: 1 chat button, 2 call
        // button, 3 estimated price, 4 cancel button, 5 no-show button.
        switch(sourceId) {
            case 4: {
                // The callbacks are read at click time; when none are set the click does nothing.
                eu.velromex.client.main.OrderCallbacks orderCallbacks = mOrderCallbacks;
                // orderCallbacks != null
                boolean orderCallbacksJavaLangObjectNull = false;
                // orderCallbacks
                orderCallbacksJavaLangObjectNull = (orderCallbacks) != (null);
                // The cancel button passes false to onOrderCancel, while the no-show button below
                // passes true to the same method.
                if (orderCallbacksJavaLangObjectNull) {
                    // callback orderCallbacks::onOrderCancel(false)
                    orderCallbacks.onOrderCancel(false);
                }
                break;
            }
            case 1: {
                eu.velromex.client.main.OrderCallbacks orderCallbacks = mOrderCallbacks;
                // orderCallbacks != null
                boolean orderCallbacksJavaLangObjectNull = false;
                // orderCallbacks
                orderCallbacksJavaLangObjectNull = (orderCallbacks) != (null);
                if (orderCallbacksJavaLangObjectNull) {
                    // callback orderCallbacks::onChatClick()
                    orderCallbacks.onChatClick();
                }
                break;
            }
            case 5: {
                eu.velromex.client.main.OrderCallbacks orderCallbacks = mOrderCallbacks;
                // orderCallbacks != null
                boolean orderCallbacksJavaLangObjectNull = false;
                // orderCallbacks
                orderCallbacksJavaLangObjectNull = (orderCallbacks) != (null);
                if (orderCallbacksJavaLangObjectNull) {
                    // callback orderCallbacks::onOrderCancel(true)
                    orderCallbacks.onOrderCancel(true);
                }
                break;
            }
            case 2: {
                eu.velromex.client.main.OrderCallbacks orderCallbacks = mOrderCallbacks;
                // orderCallbacks != null
                boolean orderCallbacksJavaLangObjectNull = false;
                // orderCallbacks
                orderCallbacksJavaLangObjectNull = (orderCallbacks) != (null);
                if (orderCallbacksJavaLangObjectNull) {
                    // callback orderCallbacks::onCallClick()
                    orderCallbacks.onCallClick();
                }
                break;
            }
            case 3: {
                eu.velromex.client.main.OrderCallbacks orderCallbacks = mOrderCallbacks;
                // orderCallbacks != null
                boolean orderCallbacksJavaLangObjectNull = false;
                // orderCallbacks
                orderCallbacksJavaLangObjectNull = (orderCallbacks) != (null);
                // A click on the estimated price reports onOrderPaymentClick.
                if (orderCallbacksJavaLangObjectNull) {
                    // callback orderCallbacks::onOrderPaymentClick()
                    orderCallbacks.onOrderPaymentClick();
                }
                break;
            }
        }
    }
}
