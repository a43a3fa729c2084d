/*
 * Connects the order-start bottom sheet views to an OrderStartViewModel (the model) and a
 * MainViewModel, and sends four view clicks back to the model. Each setter and each observed
 * LiveData or ObservableField sets one bit in mDirtyFlags under a lock, and requests a rebind.
 * executeBindings then takes a snapshot of those bits, clears them, and recomputes only the values
 * whose masks overlap the snapshot. It records extra branch bits while it works, then writes the
 * results into the views. Two included payment-method layout bindings are invalidated, given the
 * lifecycle owner and executed together with this one, so the sheet and both payment panels always
 * refresh in the same pass.
 */
package eu.velromex.client.databinding;

import android.graphics.drawable.Drawable;
import android.text.SpannedString;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;

import eu.velromex.client.R;
import eu.velromex.client.generated.callback.OnClickListener;
import eu.velromex.client.main.MainViewModel;
import eu.velromex.client.main.PaymentContract;
import eu.velromex.client.main.order.start.OrderStartViewModel;
import eu.velromex.client.utils.BuildConfigHelper;
import eu.velromex.client.utils.OrderStateUtilsKt;
import eu.velromex.client.utils.TransferUtilsKt;
import eu.velromex.client.widget.BottomSheetTab;
import eu.velromex.client.widget.OrderBidsGroup;
import eu.velromex.library.repository.model.order.Address;
import eu.velromex.library.repository.model.order.DriverBid;
import eu.velromex.library.repository.model.order.DriversNearby;
import eu.velromex.library.repository.model.order.OrderType;
import eu.velromex.library.repository.model.payment.PaymentMethod;

import java.util.List;

import kotlin.Triple;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Implements the click Listener so that each of the four wrapped click listeners calls back into
 * _internalCallbackOnClick with its own source id.
 */
public class RequestBottomSheetBindingImpl extends RequestBottomSheetBinding implements OnClickListener.Listener {

    /**
     * Describes which layouts are included inside which parent slot, so mapBindings can build the
     * nested bindings while it walks the view tree.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view resource ids to fixed indexes in the bindings array; the ids registered here land
     * in slots 14 to 29, after the tagged views in slots 0 to 13.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView3;
    /**
     * Second included payment layout, whose root sits in slot 13 inside the container at slot 8
     * (the first one, paymentMethodLayout, sits in slot 12 inside mboundView3 at slot 3). Every
     * invalidation, lifecycle change and execution is applied to both, so they never drift apart.
     */
    @NonNull
    private final eu.velromex.client.databinding.PaymentMethodLayoutBinding mboundView8;
    // variables
    private long mDirtyFlags = -1L;

    static {
        // Sized to the 30 binding slots, indexes 0 to 29, the same count passed to mapBindings in
        // the public constructor.
        sIncludes = new ViewDataBinding.IncludedLayouts(30);
        // Slot 3 hosts a payment_method_layout whose binding root is stored at index 12.
        sIncludes.setIncludes(3,
                new String[]{"payment_method_layout"},
                new int[]{12},
                new int[]{R.layout.payment_method_layout});
        // Slot 8 hosts a second payment_method_layout, stored at index 13, so the sheet carries
        // two copies of the same panel.
        sIncludes.setIncludes(8,
                new String[]{"payment_method_layout"},
                new int[]{13},
                new int[]{R.layout.payment_method_layout});
        // Entries here must use indexes that no tagged view already uses; a clash would put two
        // views into one array slot.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.topExpandableArea, 14);
        sViewsWithIds.put(R.id.dragIcon, 15);
        sViewsWithIds.put(R.id.extraSpace, 16);
        sViewsWithIds.put(R.id.tabLayoutParent, 17);
        sViewsWithIds.put(R.id.scrollView, 18);
        sViewsWithIds.put(R.id.dummySpacer, 19);
        // The body area, scroll view and loading views get slots here only so the constructor can
        // hand them to the parent class as typed fields.
        sViewsWithIds.put(R.id.body_expandable_area, 20);
        sViewsWithIds.put(R.id.transferForm, 21);
        sViewsWithIds.put(R.id.layoutComfort, 22);
        sViewsWithIds.put(R.id.taxiPreOrderItem, 23);
        sViewsWithIds.put(R.id.rideComfortPreOrderItem, 24);
        sViewsWithIds.put(R.id.layoutPremium, 25);
        sViewsWithIds.put(R.id.ridePremiumPreOrderItem, 26);
        sViewsWithIds.put(R.id.row_driver1, 27);
        sViewsWithIds.put(R.id.viewLoading, 28);
        sViewsWithIds.put(R.id.loadingIndicator, 29);
    }

    /**
     * Each callback wraps this binding with a source id that _internalCallbackOnClick switches on;
     * the field numbers don't follow the id order (mCallback23 is id 1, mCallback24 id 2,
     * mCallback25 id 3, mCallback26 id 4).
     */
    private final View.OnClickListener mCallback25;
    private final View.OnClickListener mCallback26;
    private final View.OnClickListener mCallback23;
    private final View.OnClickListener mCallback24;

    /**
     * mapBindings walks every root and fills a 30-slot array with the views it finds, using
     * sIncludes for included layouts and sViewsWithIds for id-only views; the private constructor
     * then casts those slots into fields.
     */
    public RequestBottomSheetBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View[] roots) {
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 30, sIncludes, sViewsWithIds));
    }

    /**
     * The 17 passed to the parent is the number of locally observed fields, matching local field
     * ids 0 to 16 handled in onFieldChange; registering a slot at or above 17 would fall outside
     * that table.
     */
    private RequestBottomSheetBindingImpl(DataBindingComponent bindingComponent, View[] roots,
                                          Object[] bindings) {
        // The casts must follow the parent constructor's parameter order exactly; for example slot
        // 12 is the only PaymentMethodLayoutBinding passed here and becomes paymentMethodLayout,
        // while slot 13 is kept locally as mboundView8.
        super(bindingComponent, roots[0], 17,
                (android.widget.LinearLayout) bindings[20],
                (android.widget.FrameLayout) bindings[0],
                (android.widget.RelativeLayout) bindings[10],
                (android.widget.RelativeLayout) bindings[2],
                (eu.velromex.client.widget.OrderBidsGroup) bindings[11],
                (android.widget.LinearLayout) bindings[8],
                (android.widget.TextView) bindings[6],
                (android.view.View) bindings[15],
                (android.view.View) bindings[19],
                (android.view.View) bindings[16],
                (android.widget.TextView) bindings[4],
                (android.widget.LinearLayout) bindings[22],
                (android.widget.LinearLayout) bindings[25],
                (android.widget.ProgressBar) bindings[29],
                (android.widget.Button) bindings[7],
                (android.widget.Button) bindings[9],
                (eu.velromex.client.databinding.PaymentMethodLayoutBinding) bindings[12],
                (android.widget.TextView) bindings[5],
                (eu.velromex.client.widget.PreOrderItem) bindings[24],
                (eu.velromex.client.widget.PreOrderItem) bindings[26],
                (android.view.View) bindings[27],
                (eu.velromex.client.widget.LockableNestedScrollView) bindings[18],
                (com.google.android.material.tabs.TabLayout) bindings[1],
                (com.google.android.material.card.MaterialCardView) bindings[17],
                (eu.velromex.client.widget.PreOrderItem) bindings[23],
                (android.widget.LinearLayout) bindings[14],
                (eu.velromex.client.widget.transfer.TransferForm) bindings[21],
                (android.view.View) bindings[28]
        );
        // Clearing the tags on the bound views removes the layout markers mapBindings used to find
        // them, leaving each view's tag free for other code.
        this.bottomSheetContainer.setTag(null);
        this.buttonLoadingView.setTag(null);
        this.cardDestination.setTag(null);
        this.cardDrivers.setTag(null);
        this.cardEstimations.setTag(null);
        this.destEt.setTag(null);
        this.hasActiveTransferTv.setTag(null);
        // The slot-3 container has no field in the parent class, so it is kept here as
        // mboundView3.
        this.mboundView3 = (android.widget.LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        // setContainedBinding registers the included binding as a child of this one, which the
        // parent class relies on when it propagates lifecycle and rebind requests.
        this.mboundView8 = (eu.velromex.client.databinding.PaymentMethodLayoutBinding) bindings[13];
        setContainedBinding(this.mboundView8);
        this.nextBtn.setTag(null);
        this.orderTaxiBtn.setTag(null);
        setContainedBinding(this.paymentMethodLayout);
        this.pickupEt.setTag(null);
        this.tabLayout.setTag(null);
        // Tags the roots with this binding so the binding can later be retrieved from the inflated
        // view.
        setRootTag(roots);
        // listeners
        mCallback25 = new eu.velromex.client.generated.callback.OnClickListener(this, 3);
        // Creating the listener wrappers before invalidateAll ensures they exist when the first
        // executeBindings attaches them to the views.
        mCallback26 = new eu.velromex.client.generated.callback.OnClickListener(this, 4);
        mCallback23 = new eu.velromex.client.generated.callback.OnClickListener(this, 1);
        mCallback24 = new eu.velromex.client.generated.callback.OnClickListener(this, 2);
        // The first pass has to bind everything, so the full-refresh bit is set before any view is
        // shown.
        invalidateAll();
    }

    /**
     * Sets only 0x80000, the full-refresh bit; every mask tested on the first batch of values
     * includes it, and it is the only bit that attaches the click listeners and fixed
     * payment-layout flags, so this call must be the route for a complete rebind.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x80000L;
        }
        // The included layouts hold their own dirty flags, so they are invalidated separately;
        // otherwise they would keep stale values after a full refresh of this binding.
        paymentMethodLayout.invalidateAll();
        mboundView8.invalidateAll();
        requestRebind();
    }

    /**
     * Reports pending work if this binding or either included payment layout still has unapplied
     * bits, checking the local flags first under the same lock the setters use.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (paymentMethodLayout.hasPendingBindings()) {
            return true;
        }
        if (mboundView8.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Variable ids 14 and 12 are the ids this layout declares; any other id returns false so the
     * caller knows the variable is not used here, and nothing is stored.
     */
    @SuppressWarnings("unchecked")
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (14 == variableId) {
            setModel((OrderStartViewModel) variable);
        } else if (12 == variableId) {
            setMainViewModel((MainViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Stores the model, sets bit 0x20000 and schedules a rebind; because 0x20000 appears in every
     * mask that reads from the model, a new model (or null) recomputes all model-derived values on
     * the next pass.
     */
    @Override
    public void setModel(@Nullable OrderStartViewModel Model) {
        this.mModel = Model;
        synchronized (this) {
            mDirtyFlags |= 0x20000L;
        }
        // Notifies listeners with the same id used by setVariable, so observers of this binding
        // see the variable change.
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    /**
     * Stores the main view model and sets bit 0x40000, which is part of the masks for the
     * destination address, the order-type button text and the pickup address, so all of them are
     * re-read from the new instance.
     */
    @Override
    public void setMainViewModel(@Nullable MainViewModel MainViewModel) {
        this.mMainViewModel = MainViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x40000L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    /**
     * The included payment layouts observe LiveData on their own, so the owner is forwarded to
     * both; without this they would not react to LiveData updates while this binding does.
     */
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        paymentMethodLayout.setLifecycleOwner(lifecycleOwner);
        mboundView8.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * localFieldId is the slot passed to updateLiveDataRegistration or updateRegistration in
     * executeBindings; each handler sets bit 1 shifted left by that slot, e.g. slot 3 (drivers
     * bids) sets 0x8, which the 0xa0008 mask turns into a new bids list for cardDrivers.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeMainViewModelDestinationAddress((androidx.lifecycle.MutableLiveData<eu.velromex.library.repository.model.order.Address>) object, fieldId);
            case 1:
                return onChangeModelCurrentBottomSheetTab((androidx.lifecycle.MutableLiveData<eu.velromex.client.widget.BottomSheetTab>) object, fieldId);
            case 2:
                return onChangeModelMainViewModelPaymentMethod((androidx.databinding.ObservableField<eu.velromex.library.repository.model.payment.PaymentMethod>) object, fieldId);
            case 3:
                return onChangeModelDriversBids((androidx.lifecycle.MutableLiveData<kotlin.Triple<java.util.List<eu.velromex.library.repository.model.order.DriverBid>, java.util.List<eu.velromex.library.repository.model.order.DriverBid>, java.util.List<eu.velromex.library.repository.model.order.DriverBid>>>) object, fieldId);
            case 4:
                return onChangeMainViewModelPickupAddress((androidx.lifecycle.MutableLiveData<eu.velromex.library.repository.model.order.Address>) object, fieldId);
            case 5:
                return onChangeModelAnimationInProgress((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 6:
                return onChangeModelMainViewModelOrderType((androidx.lifecycle.MutableLiveData<eu.velromex.library.repository.model.order.OrderType>) object, fieldId);
            case 7:
                return onChangeModelAcceptTimeout((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 8:
                return onChangePaymentMethodLayout((eu.velromex.client.databinding.PaymentMethodLayoutBinding) object, fieldId);
            case 9:
                return onChangeModelFetchingDriversNearby((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 10:
                return onChangeModelIsPreOrderVisible((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 11:
                return onChangeModelRidePremiumBidsEnabled((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 12:
                return onChangeModelDriverNearby((androidx.lifecycle.MutableLiveData<eu.velromex.library.repository.model.order.DriversNearby>) object, fieldId);
            case 13:
                return onChangeModelRequestLoading((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 14:
                return onChangeModelRideBidsEnabled((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 15:
                return onChangeMainViewModelOrderType((androidx.lifecycle.MutableLiveData<eu.velromex.library.repository.model.order.OrderType>) object, fieldId);
            case 16:
                return onChangeModelIsDriversListCardVisible((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        // An id outside 0 to 16 is not a field this binding registered, so it reports no change
        // and no rebind is scheduled.
        return false;
    }

    /**
     * Only a whole-value change (fieldId 0, which is what LiveData observers report) marks bit
     * 0x1; returning true makes the parent class schedule a rebind, and the destination text is
     * then refreshed through the 0xc0001 mask.
     */
    private boolean onChangeMainViewModelDestinationAddress(androidx.lifecycle.MutableLiveData<eu.velromex.library.repository.model.order.Address> MainViewModelDestinationAddress, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x2 belongs to the 0xe0032 transfer masks, so a tab switch recomputes isTransfer, the
     * destination hint, the next-button visibility and whether the pickup address is shown.
     */
    private boolean onChangeModelCurrentBottomSheetTab(androidx.lifecycle.MutableLiveData<eu.velromex.client.widget.BottomSheetTab> ModelCurrentBottomSheetTab, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x4 feeds the 0xa0004 mask, so a new payment method is re-read from the model's main
     * view model and handed to cardDrivers.
     */
    private boolean onChangeModelMainViewModelPaymentMethod(androidx.databinding.ObservableField<eu.velromex.library.repository.model.payment.PaymentMethod> ModelMainViewModelPaymentMethod, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x8 makes the next pass re-read the bids Triple and push it to cardDrivers as the bids
     * list.
     */
    private boolean onChangeModelDriversBids(androidx.lifecycle.MutableLiveData<kotlin.Triple<java.util.List<eu.velromex.library.repository.model.order.DriverBid>, java.util.List<eu.velromex.library.repository.model.order.DriverBid>, java.util.List<eu.velromex.library.repository.model.order.DriverBid>>> ModelDriversBids, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x10 is part of the 0xe0032 transfer mask, so a pickup change recomputes
     * showPickupAddress, and the pickup text is only fetched when that value is true.
     */
    private boolean onChangeMainViewModelPickupAddress(androidx.lifecycle.MutableLiveData<eu.velromex.library.repository.model.order.Address> MainViewModelPickupAddress, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x20 is also in the 0xe0032 transfer mask, because the pickup field is blanked while an
     * animation runs.
     */
    private boolean onChangeModelAnimationInProgress(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ModelAnimationInProgress, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x40 tracks the order type reached through the model's main view model; it is part of
     * the taxi, ride and premium bids masks, since all three depend on the order type.
     */
    private boolean onChangeModelMainViewModelOrderType(androidx.lifecycle.MutableLiveData<eu.velromex.library.repository.model.order.OrderType> ModelMainViewModelOrderType, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x80 re-reads the accept timeout, which is then unboxed with null treated as 0 before
     * going to cardDrivers.
     */
    private boolean onChangeModelAcceptTimeout(androidx.lifecycle.MutableLiveData<java.lang.Integer> ModelAcceptTimeout, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x100 records a change in the included payment layout; hasPendingBindings then reports
     * pending work until the next pass clears it.
     */
    private boolean onChangePaymentMethodLayout(eu.velromex.client.databinding.PaymentMethodLayoutBinding PaymentMethodLayout, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x200 belongs to the 0xa1200 mask, which decides whether the order button's enabled
     * state is written at all.
     */
    private boolean onChangeModelFetchingDriversNearby(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ModelFetchingDriversNearby, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x400 belongs to the 0xb0400 and 0xa0400 masks, which drive the card visibilities, the
     * tab layout visibility and the order button's colours.
     */
    private boolean onChangeModelIsPreOrderVisible(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ModelIsPreOrderVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x800 re-reads the premium bids flag, which is combined with a VIP order type before it
     * reaches cardDrivers.
     */
    private boolean onChangeModelRidePremiumBidsEnabled(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ModelRidePremiumBidsEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x1000 re-reads the nearby drivers, which affect both the order button's text and
     * whether the button can be enabled.
     */
    private boolean onChangeModelDriverNearby(androidx.lifecycle.MutableLiveData<eu.velromex.library.repository.model.order.DriversNearby> ModelDriverNearby, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x2000 only affects the loading view's visibility.
     */
    private boolean onChangeModelRequestLoading(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ModelRequestLoading, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x4000 re-reads the ride bids flag, which is combined with the Default order-type check.
     */
    private boolean onChangeModelRideBidsEnabled(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ModelRideBidsEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x8000 tracks the order type on the main view model itself; it is part of the 0xe9000
     * mask, so the button text is recomputed, and part of 0xe9200, so the nearby drivers are
     * re-read for it.
     */
    private boolean onChangeMainViewModelOrderType(androidx.lifecycle.MutableLiveData<eu.velromex.library.repository.model.order.OrderType> MainViewModelOrderType, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x10000 belongs to 0xb0000 and 0xb0400, so the drivers list card and the destination and
     * estimations cards are all recomputed together.
     */
    private boolean onChangeModelIsDriversListCardVisible(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ModelIsDriversListCardVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The bits are copied and cleared inside one lock, so a change arriving during this pass
        // sets fresh bits and triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Bits above 0x80000 record which branch of a conditional expression has to be read.
        OrderStartViewModel model = mModel;
        // Both variables are read once into locals, so a setter running mid-pass cannot mix two
        // models within one pass.
        MainViewModel mainViewModel = mMainViewModel;
        // Every local below is assigned on every path (a real value when its mask matched,
        // otherwise 0, false or null), so the view updates at the end can test masks without extra
        // null checks.
        boolean preOrderVisible;
        boolean ridePremiumBidsEnabledValue;
        boolean isTransfer;
        boolean rideBidsEnabledValue;
        int tabLayoutVisibility;
        Drawable orderTaxiBtnBackground;
        Boolean driversListCardVisibleValue;
        DriversNearby driverNearbyValue;
        int buttonLoadingVisibility;
        String destHint;
        boolean hasDrivers;
        int cardDriversVisibility;
        PaymentContract paymentContract;
        boolean hasRideComfortDrivers;
        int orderTaxiBtnTextColor;
        MainViewModel modelMainViewModel;
        int nextBtnVisibility;
        int acceptTimeoutValue;
        OrderType modelOrderTypeValue;
        boolean hasRidePremiumDrivers;
        MutableLiveData<OrderType> modelOrderType;
        Function1<DriverBid, Unit> driverBidAcceptClickListener;
        Triple<List<DriverBid>, List<DriverBid>, List<DriverBid>> driversBidsValue;
        PaymentMethod paymentMethodValue;
        boolean taxiBidsEnabled;
        MutableLiveData<Boolean> isDriversListCardVisible;
        boolean driversListCardVisible;
        // 0xffefe covers every model-derived bit but leaves out 0x1 and 0x100, so a change to only
        // the destination address or the payment layout skips this whole block and takes the
        // defaults.
        if ((dirtyFlags & 0xffefeL) != 0) {
            if ((dirtyFlags & 0xe0032L) != 0) {
                MutableLiveData<BottomSheetTab> currentBottomSheetTab;
                if (model != null) {
                    currentBottomSheetTab = model.getCurrentBottomSheetTab();
                } else {
                    currentBottomSheetTab = null;
                }
                // Registering under slot 1 makes future tab changes arrive as localFieldId 1;
                // passing null when there is no model drops the earlier observation.
                updateLiveDataRegistration(1, currentBottomSheetTab);
                // With no model or no tab value, isTransfer receives null.
                isTransfer = TransferUtilsKt.isTransfer(currentBottomSheetTab != null ? currentBottomSheetTab.getValue()
                        : null);
                if ((dirtyFlags & 0xa0002L) != 0) {
                    // Records which side of the transfer condition was taken, so later conditional
                    // reads only run for the side that is needed.
                    dirtyFlags |= isTransfer ? 8796095119360L : 4398047559680L;
                }
                if ((dirtyFlags & 0xe0032L) != 0) {
                    if (isTransfer) {
                        dirtyFlags |= 0x2000000L;
                    } else {
                        dirtyFlags |= 0x1000000L;
                    }
                }
                // Visibility 0 is View.VISIBLE and 8 is View.GONE; e.g. on a transfer tab the next
                // button shows and the hint is hint_destination, otherwise the button is gone and
                // the hint is where_are_u_going.
                if ((dirtyFlags & 0xa0002L) != 0) {
                    if (isTransfer) {
                        nextBtnVisibility = 0;
                    } else {
                        nextBtnVisibility = 8;
                    }
                    if (isTransfer) {
                        destHint = destEt.getResources().getString(R.string.hint_destination);
                    } else {
                        destHint = destEt.getResources().getString(R.string.where_are_u_going);
                    }
                } else {
                    // These placeholders are safe because the hint and the next button are only
                    // written under the 0xa0002 mask, which this branch did not match.
                    destHint = null;
                    nextBtnVisibility = 0;
                }
            } else {
                destHint = null;
                isTransfer = false;
                nextBtnVisibility = 0;
            }
            // The payment contract and the bid accept listener are not observable, so they are
            // only refreshed when the model itself changes or on a full refresh.
            if ((dirtyFlags & 0xa0000L) != 0 && model != null) {
                paymentContract = model.getPaymentContract();
                driverBidAcceptClickListener = model.getDriverBidAcceptClickListener();
            } else {
                paymentContract = null;
                driverBidAcceptClickListener = null;
            }
            if ((dirtyFlags & 0xa0008L) != 0) {
                MutableLiveData<Triple<List<DriverBid>, List<DriverBid>, List<DriverBid>>> driversBids;
                if (model != null) {
                    driversBids = model.getDriversBids();
                } else {
                    driversBids = null;
                }
                // Slot 3 links future bids updates back to this binding; a null LiveData leaves
                // the bids value null.
                updateLiveDataRegistration(3, driversBids);
                if (driversBids != null) {
                    driversBidsValue = driversBids.getValue();
                } else {
                    driversBidsValue = null;
                }
            } else {
                driversBidsValue = null;
            }
            // modelMainViewModel is the main view model reached through the model, separate from
            // the mainViewModel variable, and supplies both the payment method and an order type.
            if ((dirtyFlags & 0xa0044L) != 0) {
                if (model != null) {
                    modelMainViewModel = model.getMainViewModel();
                } else {
                    modelMainViewModel = null;
                }
                if ((dirtyFlags & 0xa0004L) != 0) {
                    ObservableField<PaymentMethod> paymentMethod;
                    if (modelMainViewModel != null) {
                        paymentMethod = modelMainViewModel.getPaymentMethod();
                    } else {
                        paymentMethod = null;
                    }
                    // An ObservableField uses updateRegistration rather than the LiveData variant,
                    // but routes to onFieldChange case 2 in the same way.
                    updateRegistration(2, paymentMethod);
                    if (paymentMethod != null) {
                        paymentMethodValue = paymentMethod.get();
                    } else {
                        paymentMethodValue = null;
                    }
                } else {
                    paymentMethodValue = null;
                }
                if ((dirtyFlags & 0xa0040L) != 0) {
                    if (modelMainViewModel != null) {
                        modelOrderType = modelMainViewModel.getOrderType();
                    } else {
                        modelOrderType = null;
                    }
                    updateLiveDataRegistration(6, modelOrderType);
                    if (modelOrderType != null) {
                        modelOrderTypeValue = modelOrderType.getValue();
                    } else {
                        modelOrderTypeValue = null;
                    }
                    // Taxi bids are enabled only for OrderType.Default; a null order type (no
                    // model, no main view model or no value yet) gives false.
                    if (modelOrderTypeValue == OrderType.Default) {
                        taxiBidsEnabled = true;
                    } else {
                        taxiBidsEnabled = false;
                    }
                } else {
                    modelOrderType = null;
                    modelOrderTypeValue = null;
                    taxiBidsEnabled = false;
                }
            } else {
                paymentMethodValue = null;
                modelOrderType = null;
                modelOrderTypeValue = null;
                modelMainViewModel = null;
                taxiBidsEnabled = false;
            }
            if ((dirtyFlags & 0xa0080L) != 0) {
                MutableLiveData<Integer> acceptTimeout;
                if (model != null) {
                    acceptTimeout = model.getAcceptTimeout();
                } else {
                    acceptTimeout = null;
                }
                updateLiveDataRegistration(7, acceptTimeout);
                // safeUnbox turns a missing Integer into 0, so a null LiveData value yields a
                // timeout of 0 instead of a NullPointerException.
                acceptTimeoutValue = ViewDataBinding.safeUnbox(acceptTimeout != null ? acceptTimeout.getValue() : null);
            } else {
                acceptTimeoutValue = 0;
            }
            // The 0xb0400 mask includes the drivers list card bit as well, because the card
            // visibilities computed later depend on both pre-order visibility and that card.
            if ((dirtyFlags & 0xb0400L) != 0) {
                MutableLiveData<Boolean> isPreOrderVisible;
                if (model != null) {
                    isPreOrderVisible = model.isPreOrderVisible();
                } else {
                    isPreOrderVisible = null;
                }
                updateLiveDataRegistration(10, isPreOrderVisible);
                // A missing Boolean unboxes to false, so pre-order counts as hidden until the
                // model posts a value.
                preOrderVisible = ViewDataBinding.safeUnbox(isPreOrderVisible != null ? isPreOrderVisible.getValue() : null);
                if ((dirtyFlags & 0xa0400L) != 0) {
                    dirtyFlags |= preOrderVisible ? 35321819430912L : 17660909715456L;
                }
                if ((dirtyFlags & 0xb0400L) != 0) {
                    dirtyFlags |= preOrderVisible ? 2233382993920L : 1116691496960L;
                }
                // With pre-order visible the tab layout is gone, the order button uses
                // green_selector with bkg_white text; otherwise the tabs show and the button is
                // yellow_action_button with black text.
                if ((dirtyFlags & 0xa0400L) != 0) {
                    tabLayoutVisibility = preOrderVisible ? 8 : 0;
                    orderTaxiBtnBackground = AppCompatResources.getDrawable(orderTaxiBtn.getContext(),
                            preOrderVisible ? R.drawable.green_selector : R.drawable.yellow_action_button);
                    if (preOrderVisible) {
                        orderTaxiBtnTextColor = getColorFromResource(orderTaxiBtn, R.color.bkg_white);
                    } else {
                        orderTaxiBtnTextColor = getColorFromResource(orderTaxiBtn, R.color.black);
                    }
                } else {
                    orderTaxiBtnBackground = null;
                    orderTaxiBtnTextColor = 0;
                    tabLayoutVisibility = 0;
                }
            } else {
                orderTaxiBtnBackground = null;
                preOrderVisible = false;
                orderTaxiBtnTextColor = 0;
                tabLayoutVisibility = 0;
            }
            // The mask is stored in a local because the same test is repeated before the branch
            // bits are recorded.
            long ridePremiumBidsFlags = dirtyFlags & 0xa0840L;
            if (ridePremiumBidsFlags != 0) {
                MutableLiveData<Boolean> ridePremiumBidsEnabled;
                if (model != null) {
                    ridePremiumBidsEnabled = model.getRidePremiumBidsEnabled();
                } else {
                    ridePremiumBidsEnabled = null;
                }
                updateLiveDataRegistration(11, ridePremiumBidsEnabled);
                ridePremiumBidsEnabledValue = ViewDataBinding.safeUnbox(ridePremiumBidsEnabled != null
                        ? ridePremiumBidsEnabled.getValue() : null);
                if (ridePremiumBidsFlags != 0) {
                    dirtyFlags |= ridePremiumBidsEnabledValue ? 134217728L : 67108864L;
                }
            } else {
                ridePremiumBidsEnabledValue = false;
            }
            // The nearby-drivers read also runs for the main view model bits (0x8000 and 0x40000),
            // because the order button text needs these driver flags together with the main view
            // model's order type.
            if ((dirtyFlags & 0xe9200L) != 0) {
                MutableLiveData<DriversNearby> driverNearby;
                if (model != null) {
                    driverNearby = model.getDriverNearby();
                } else {
                    driverNearby = null;
                }
                updateLiveDataRegistration(12, driverNearby);
                if (driverNearby != null) {
                    driverNearbyValue = driverNearby.getValue();
                } else {
                    driverNearbyValue = null;
                }
                // hasDrivers decides the branch bit recorded next; when there are no drivers,
                // hasRideDrivers is evaluated later as a fallback.
                hasDrivers = OrderStateUtilsKt.hasDrivers(driverNearbyValue);
                if ((dirtyFlags & 0xa1200L) != 0) {
                    if (hasDrivers) {
                        dirtyFlags |= 0x8000000000000L;
                    } else {
                        dirtyFlags |= 0x4000000000000L;
                    }
                }
                // Comfort and premium driver flags are only needed for the button text mask, so
                // they default to false otherwise.
                if ((dirtyFlags & 0xe9000L) != 0) {
                    hasRideComfortDrivers = OrderStateUtilsKt.hasRideComfortDrivers(driverNearbyValue);
                    hasRidePremiumDrivers = OrderStateUtilsKt.hasRidePremiumDrivers(driverNearbyValue);
                } else {
                    hasRideComfortDrivers = false;
                    hasRidePremiumDrivers = false;
                }
            } else {
                driverNearbyValue = null;
                hasDrivers = false;
                hasRideComfortDrivers = false;
                hasRidePremiumDrivers = false;
            }
            long requestLoadingFlags = dirtyFlags & 0xa2000L;
            if (requestLoadingFlags != 0) {
                MutableLiveData<Boolean> requestLoading;
                if (model != null) {
                    requestLoading = model.getRequestLoading();
                } else {
                    requestLoading = null;
                }
                updateLiveDataRegistration(13, requestLoading);
                // The loading view shows only while requestLoading is true; null or false gives
                // View.GONE.
                boolean requestLoadingValue = ViewDataBinding.safeUnbox(requestLoading != null ? requestLoading.getValue() : null);
                if (requestLoadingFlags != 0) {
                    dirtyFlags |= requestLoadingValue ? 562949953421312L : 281474976710656L;
                }
                if (!requestLoadingValue) {
                    buttonLoadingVisibility = 8;
                } else {
                    buttonLoadingVisibility = 0;
                }
            } else {
                buttonLoadingVisibility = 0;
            }
            // The ride bids flag is recomputed on order-type changes too (0x40), because it is
            // combined with taxiBidsEnabled later.
            long rideBidsFlags = dirtyFlags & 0xa4040L;
            if (rideBidsFlags != 0) {
                MutableLiveData<Boolean> rideBidsEnabled;
                if (model != null) {
                    rideBidsEnabled = model.getRideBidsEnabled();
                } else {
                    rideBidsEnabled = null;
                }
                updateLiveDataRegistration(14, rideBidsEnabled);
                rideBidsEnabledValue = ViewDataBinding.safeUnbox(rideBidsEnabled != null ? rideBidsEnabled.getValue() : null);
                if (rideBidsFlags != 0) {
                    dirtyFlags |= rideBidsEnabledValue ? 140737488355328L : 70368744177664L;
                }
            } else {
                rideBidsEnabledValue = false;
            }
            // The drivers list card's LiveData and raw value are kept in locals so the later
            // pre-order branch can reuse them without reading the model again.
            long driversListCardFlags = dirtyFlags & 0xb0000L;
            if (driversListCardFlags != 0) {
                if (model != null) {
                    isDriversListCardVisible = model.isDriversListCardVisible();
                } else {
                    isDriversListCardVisible = null;
                }
                updateLiveDataRegistration(16, isDriversListCardVisible);
                if (isDriversListCardVisible != null) {
                    driversListCardVisibleValue = isDriversListCardVisible.getValue();
                } else {
                    driversListCardVisibleValue = null;
                }
                driversListCardVisible = ViewDataBinding.safeUnbox(driversListCardVisibleValue);
                if (driversListCardFlags != 0) {
                    dirtyFlags |= driversListCardVisible ? 9007199254740992L : 4503599627370496L;
                }
                // The drivers card is visible only when the flag is true; a null value counts as
                // false and hides it.
                cardDriversVisibility = driversListCardVisible ? 0 : 8;
            } else {
                driversListCardVisible = false;
                driversListCardVisibleValue = null;
                isDriversListCardVisible = null;
                cardDriversVisibility = 0;
            }
        } else {
            // Reached when none of the model bits are set, e.g. only the destination address
            // changed; every value gets a neutral default that the masked view updates will not
            // apply.
            driverNearbyValue = null;
            paymentContract = null;
            driverBidAcceptClickListener = null;
            driversBidsValue = null;
            paymentMethodValue = null;
            modelOrderType = null;
            modelOrderTypeValue = null;
            driversListCardVisibleValue = null;
            isDriversListCardVisible = null;
            modelMainViewModel = null;
            destHint = null;
            orderTaxiBtnBackground = null;
            buttonLoadingVisibility = 0;
            acceptTimeoutValue = 0;
            hasDrivers = false;
            cardDriversVisibility = 0;
            hasRideComfortDrivers = false;
            hasRidePremiumDrivers = false;
            taxiBidsEnabled = false;
            ridePremiumBidsEnabledValue = false;
            preOrderVisible = false;
            orderTaxiBtnTextColor = 0;
            nextBtnVisibility = 0;
            isTransfer = false;
            rideBidsEnabledValue = false;
            driversListCardVisible = false;
            tabLayoutVisibility = 0;
        }
        SpannedString buttonText;
        String destinationAddressText;
        // 0xe9001 joins the destination address bits with those the button text needs, so each is
        // read only when one of them changed.
        if ((dirtyFlags & 0xe9001L) != 0) {
            if ((dirtyFlags & 0xc0001L) != 0) {
                MutableLiveData<Address> destinationAddress;
                if (mainViewModel != null) {
                    destinationAddress = mainViewModel.getDestinationAddress();
                } else {
                    destinationAddress = null;
                }
                // Slot 0 links later destination changes to onFieldChange case 0, which sets only
                // 0x1 and therefore refreshes just the destination text.
                updateLiveDataRegistration(0, destinationAddress);
                Address destinationAddressValue;
                if (destinationAddress != null) {
                    destinationAddressValue = destinationAddress.getValue();
                } else {
                    destinationAddressValue = null;
                }
                // A missing address gives null text, which clears the destination field.
                if (destinationAddressValue != null) {
                    destinationAddressText = destinationAddressValue.getAddress();
                } else {
                    destinationAddressText = null;
                }
            } else {
                destinationAddressText = null;
            }
            if ((dirtyFlags & 0xe9000L) != 0) {
                MutableLiveData<OrderType> mainViewModelOrderType;
                if (mainViewModel != null) {
                    mainViewModelOrderType = mainViewModel.getOrderType();
                } else {
                    mainViewModelOrderType = null;
                }
                updateLiveDataRegistration(15, mainViewModelOrderType);
                // The button text combines the main view model's order type with the three driver
                // flags computed above; a null order type is passed through unchanged.
                buttonText = OrderStateUtilsKt.getButtonText(mainViewModelOrderType != null ? mainViewModelOrderType.getValue() : null,
                        hasDrivers, hasRideComfortDrivers, hasRidePremiumDrivers);
            } else {
                buttonText = null;
            }
        } else {
            destinationAddressText = null;
            buttonText = null;
        }
        boolean showPickupAddress;
        // This branch bit is only recorded when isTransfer is true, so the animation flag is read
        // only on the transfer tab.
        if ((dirtyFlags & 0x2000000L) != 0) {
            MutableLiveData<Boolean> animationInProgress;
            if (model != null) {
                animationInProgress = model.getAnimationInProgress();
            } else {
                animationInProgress = null;
            }
            updateLiveDataRegistration(5, animationInProgress);
            // The pickup field is shown only when no animation is in progress; a null animation
            // value unboxes to false and so shows it.
            showPickupAddress = !ViewDataBinding.safeUnbox(animationInProgress != null ? animationInProgress.getValue() : null);
        } else {
            showPickupAddress = false;
        }
        boolean hasRideDrivers;
        // This branch bit is recorded when hasDrivers is false, so hasRideDrivers is only computed
        // when general drivers are missing.
        if ((dirtyFlags & 0x4000000000000L) != 0) {
            hasRideDrivers = OrderStateUtilsKt.hasRideDrivers(driverNearbyValue);
        } else {
            hasRideDrivers = false;
        }
        boolean isVipOrder;
        if ((0x800008000000L & dirtyFlags) != 0) {
            if (model != null) {
                modelMainViewModel = model.getMainViewModel();
            }
            // If the model has no main view model, the order-type LiveData captured earlier is
            // reused; re-registering slot 6 keeps the observation on whichever LiveData is used.
            MutableLiveData<OrderType> orderTypeData = modelMainViewModel != null ? modelMainViewModel.getOrderType() : modelOrderType;
            updateLiveDataRegistration(6, orderTypeData);
            OrderType orderTypeValue = orderTypeData != null ? orderTypeData.getValue() : modelOrderTypeValue;
            // isVipOrder only matters where premium bids are enabled, since that is the only place
            // it is combined; it is true just for OrderType.Vip.
            if ((dirtyFlags & 0x8000000L) != 0 && orderTypeValue == OrderType.Vip) {
                isVipOrder = true;
            } else {
                isVipOrder = false;
            }
            if ((dirtyFlags & 0x800000000000L) != 0) {
                if (orderTypeValue == OrderType.Default) {
                    taxiBidsEnabled = true;
                } else {
                    taxiBidsEnabled = false;
                }
            }
        } else {
            isVipOrder = false;
        }
        boolean driversListCardHidden;
        // Reads the drivers list card again when the pre-order branch needs it, falling back to
        // the raw value kept earlier if the model yields no LiveData.
        if ((dirtyFlags & 0x20400000000L) != 0) {
            if (model != null) {
                isDriversListCardVisible = model.isDriversListCardVisible();
            }
            updateLiveDataRegistration(16, isDriversListCardVisible);
            driversListCardVisible = ViewDataBinding.safeUnbox(isDriversListCardVisible != null ? isDriversListCardVisible.getValue()
                    : driversListCardVisibleValue);
            if ((dirtyFlags & 0xb0000L) != 0) {
                dirtyFlags |= driversListCardVisible ? 9007199254740992L : 4503599627370496L;
            }
            if ((dirtyFlags & 0x20000000000L) != 0) {
                // driversListCardHidden is the inverse of the card flag and feeds the estimations
                // card visibility below.
                driversListCardHidden = !driversListCardVisible;
            } else {
                driversListCardHidden = false;
            }
        } else {
            driversListCardHidden = false;
        }
        // Outside the transfer tab the pickup address is never shown; e.g. on a transfer tab with
        // no animation running showPickupAddress stays true, and on any other tab it becomes false
        // and the pickup text is cleared.
        long transferFlags = dirtyFlags & 0xe0032L;
        if (transferFlags != 0) {
            if (!isTransfer) {
                showPickupAddress = false;
            }
            if (transferFlags != 0) {
                dirtyFlags |= showPickupAddress ? 536870912L : 268435456L;
            }
        } else {
            showPickupAddress = false;
        }
        boolean ridesPremiumBidsEnabled;
        if ((dirtyFlags & 0xa0840L) != 0) {
            // Premium bids are enabled only when the premium flag is true and the order is VIP;
            // either false gives false.
            ridesPremiumBidsEnabled = !ridePremiumBidsEnabledValue ? false : isVipOrder;
        } else {
            ridesPremiumBidsEnabled = false;
        }
        // The destination card is GONE whenever pre-order is visible or the drivers list card is
        // visible; the estimations card is VISIBLE only if driversListCardHidden is still true,
        // which needs pre-order to be visible.
        long preOrderFlags = dirtyFlags & 0xb0400L;
        int cardDestinationVisibility;
        int cardEstimationsVisibility;
        if (preOrderFlags != 0) {
            if (preOrderVisible) {
                driversListCardVisible = true;
            }
            if (!preOrderVisible) {
                driversListCardHidden = false;
            }
            if (preOrderFlags != 0) {
                dirtyFlags |= driversListCardVisible ? 549755813888L : 274877906944L;
            }
            if ((dirtyFlags & 0xb0400L) != 0) {
                dirtyFlags |= driversListCardHidden ? 8589934592L : 4294967296L;
            }
            cardDestinationVisibility = driversListCardVisible ? 8 : 0;
            cardEstimationsVisibility = driversListCardHidden ? 0 : 8;
        } else {
            cardEstimationsVisibility = 0;
            cardDestinationVisibility = 0;
        }
        boolean ridesBidsEnabled;
        if ((dirtyFlags & 0xa4040L) != 0) {
            // Ride bids are enabled only when the ride bids flag is true and the order type is
            // Default (taxiBidsEnabled).
            ridesBidsEnabled = rideBidsEnabledValue ? taxiBidsEnabled : false;
        } else {
            ridesBidsEnabled = false;
        }
        long driversFlags = dirtyFlags & 0xa1200L;
        if (driversFlags != 0) {
            // Having any drivers counts as having ride drivers, so the specific hasRideDrivers
            // check only decides the case where hasDrivers is false.
            if (hasDrivers) {
                hasRideDrivers = true;
            }
            if (driversFlags != 0) {
                dirtyFlags |= hasRideDrivers ? 2147483648L : 1073741824L;
            }
        } else {
            hasRideDrivers = false;
        }
        boolean orderTaxiBtnEnabled;
        if ((dirtyFlags & 0x80000000L) != 0) {
            MutableLiveData<Boolean> fetchingDriversNearby;
            if (model != null) {
                fetchingDriversNearby = model.getFetchingDriversNearby();
            } else {
                fetchingDriversNearby = null;
            }
            updateLiveDataRegistration(9, fetchingDriversNearby);
            // The order button starts as enabled unless drivers are being fetched; a null fetching
            // value counts as not fetching.
            orderTaxiBtnEnabled = !ViewDataBinding.safeUnbox(fetchingDriversNearby != null ? fetchingDriversNearby.getValue() : null);
        } else {
            orderTaxiBtnEnabled = false;
        }
        String pickupAddressText;
        // The pickup address is read only when the show-pickup branch was taken, so a hidden
        // pickup field costs no LiveData read or observation.
        if ((dirtyFlags & 0x20000000L) != 0) {
            MutableLiveData<Address> pickupAddress;
            if (mainViewModel != null) {
                pickupAddress = mainViewModel.getPickupAddress();
            } else {
                pickupAddress = null;
            }
            updateLiveDataRegistration(4, pickupAddress);
            Address pickupAddressValue;
            if (pickupAddress != null) {
                pickupAddressValue = pickupAddress.getValue();
            } else {
                pickupAddressValue = null;
            }
            if (pickupAddressValue != null) {
                pickupAddressText = pickupAddressValue.getAddress();
            } else {
                pickupAddressText = null;
            }
        } else {
            pickupAddressText = null;
        }
        long pickupTextFlags = dirtyFlags & 0xe0032L;
        // The pickup text is the address only when the transfer masks matched and the field is to
        // be shown; otherwise null clears the field.
        String pickupText = pickupTextFlags != 0 && showPickupAddress ? pickupAddressText : null;
        long orderTaxiBtnEnabledFlags = dirtyFlags & 0xa1200L;
        // The button is forced disabled unless the driver masks matched and ride drivers exist, so
        // with no drivers it stays disabled even when no fetch is running.
        if (orderTaxiBtnEnabledFlags == 0 || !hasRideDrivers) {
            orderTaxiBtnEnabled = false;
        }
        // batch finished
        if ((dirtyFlags & 0xa2000L) != 0) {
            // View updates follow, each guarded by the mask of the values it uses, so a single
            // LiveData change touches only the views that depend on it.
            this.buttonLoadingView.setVisibility(buttonLoadingVisibility);
        }
        if ((dirtyFlags & 0xb0400L) != 0) {
            this.cardDestination.setVisibility(cardDestinationVisibility);
            this.cardEstimations.setVisibility(cardEstimationsVisibility);
        }
        if ((dirtyFlags & 0xb0000L) != 0) {
            this.cardDrivers.setVisibility(cardDriversVisibility);
        }
        // Timeout, listener, bids, payment method and the three bids-enabled flags are passed to
        // cardDrivers through OrderBidsGroup's static setters, each under its own mask.
        if ((dirtyFlags & 0xa0080L) != 0) {
            OrderBidsGroup.setAcceptTimeout(this.cardDrivers, acceptTimeoutValue);
        }
        if ((dirtyFlags & 0xa0000L) != 0) {
            OrderBidsGroup.setBidAcceptClickListener(this.cardDrivers, driverBidAcceptClickListener);
            // Both included payment layouts receive the same contract, so the two copies of the
            // panel act on one payment flow.
            this.mboundView8.setPaymentContract(paymentContract);
            this.paymentMethodLayout.setPaymentContract(paymentContract);
        }
        if ((dirtyFlags & 0xa0008L) != 0) {
            OrderBidsGroup.setBidsList(this.cardDrivers, driversBidsValue);
        }
        if ((dirtyFlags & 0xa0004L) != 0) {
            OrderBidsGroup.setPaymentMethod(this.cardDrivers, paymentMethodValue);
        }
        if ((dirtyFlags & 0xa4040L) != 0) {
            OrderBidsGroup.setRidesBidsEnabled(this.cardDrivers, ridesBidsEnabled);
        }
        if ((dirtyFlags & 0xa0840L) != 0) {
            OrderBidsGroup.setRidesPremiumBidsEnabled(this.cardDrivers, ridesPremiumBidsEnabled);
        }
        if ((dirtyFlags & 0xa0040L) != 0) {
            OrderBidsGroup.setTaxiBidsEnabled(this.cardDrivers, taxiBidsEnabled);
        }
        if ((dirtyFlags & 0xa0002L) != 0) {
            this.destEt.setHint(destHint);
            this.nextBtn.setVisibility(nextBtnVisibility);
        }
        // Only the full-refresh bit reaches here, so the click listeners and the fixed canChange
        // true and hideDiscount false flags are set on the first pass and after invalidateAll,
        // never by a single field change.
        if ((dirtyFlags & 0x80000L) != 0) {
            this.destEt.setOnClickListener(mCallback25);
            this.hasActiveTransferTv.setOnClickListener(mCallback23);
            this.mboundView8.setCanChange(true);
            this.mboundView8.setHideDiscount(false);
            this.orderTaxiBtn.setOnClickListener(mCallback26);
            this.paymentMethodLayout.setCanChange(true);
            this.paymentMethodLayout.setHideDiscount(false);
            this.pickupEt.setOnClickListener(mCallback24);
        }
        // Written when the main view model or its destination address changes (mask 0xc0001), not
        // on model changes.
        if ((dirtyFlags & 0xc0001L) != 0) {
            TextViewBindingAdapter.setText(this.destEt, destinationAddressText);
        }
        if ((dirtyFlags & 0xa0400L) != 0) {
            ViewBindingAdapter.setBackground(this.orderTaxiBtn, orderTaxiBtnBackground);
            this.orderTaxiBtn.setTextColor(orderTaxiBtnTextColor);
            this.tabLayout.setVisibility(tabLayoutVisibility);
        }
        // The enabled state is written under the same driver mask used to compute it, so a stale
        // false from an unrelated pass is never applied.
        if (orderTaxiBtnEnabledFlags != 0) {
            this.orderTaxiBtn.setEnabled(orderTaxiBtnEnabled);
        }
        if ((dirtyFlags & 0xe9000L) != 0) {
            TextViewBindingAdapter.setText(this.orderTaxiBtn, buttonText);
        }
        if (pickupTextFlags != 0) {
            TextViewBindingAdapter.setText(this.pickupEt, pickupText);
        }
        // The included layouts run their own pending bindings after this pass has handed them the
        // payment contract, so they bind with the current contract in the same frame.
        executeBindingsOn(paymentMethodLayout);
        executeBindingsOn(mboundView8);
    }

    // Listener Stub Implementations

    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // Source ids match the wrappers set up in the constructor: 1 is the active transfer text,
        // 2 the pickup field, 3 the destination field and 4 the order button (the last three as
        // attached in executeBindings). mModel is read at click time, so a click with no model
        // does nothing.
        switch (sourceId) {
            case 1: {
                OrderStartViewModel model = mModel;
                if (model != null) {
                    model.onClickActiveTransfer();
                }
                break;
            }
            case 2: {
                OrderStartViewModel model = mModel;
                if (model != null) {
                    model.onClickSearchPickup();
                }
                break;
            }
            case 3: {
                OrderStartViewModel model = mModel;
                if (model != null) {
                    model.onClickSearchDestination();
                }
                break;
            }
            // The order request passes the build flavor reported by BuildConfigHelper, so the
            // model can treat the request according to the app variant.
            case 4: {
                OrderStartViewModel model = mModel;
                if (model != null) {
                    BuildConfigHelper.flavor();
                    model.onClickRequestOrder(BuildConfigHelper.flavor());
                }
                break;
            }
        }
    }
}
