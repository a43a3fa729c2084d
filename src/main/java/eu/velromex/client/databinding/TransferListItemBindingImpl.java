/*
 * Binds one ClientTransferModel to a transfer list row and passes the trip part to an included
 * TransferTripLayoutBinding. Setters and invalidateAll record what changed as bits in mDirtyFlags
 * under the instance lock and ask for a rebind. executeBindings later takes and clears those bits,
 * derives display values from the model, writes them to the row's views and to the trip binding's
 * setters, then runs the trip binding's own pass. Bits: 0x1 trip layout change, 0x2 new model, 0x4
 * full refresh.
 */
package eu.velromex.client.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import eu.velromex.client.R;

public class TransferListItemBindingImpl extends TransferListItemBinding {

    /**
     * The view at index 1 hosts transfer_trip_layout, whose binding is stored at slot 6 of the
     * 10-slot bindings array.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Views found only by id, with the slot each is stored at; slots 7 to 9 are never written by
     * executeBindings.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(1, 
            new String[] {"transfer_trip_layout"},
            new int[] {6},
            new int[] {R.layout.transfer_trip_layout});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.categoryHeader, 7);
        sViewsWithIds.put(R.id.transferOptionsList, 8);
        sViewsWithIds.put(R.id.badgeAnchor, 9);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @NonNull
    private final android.widget.LinearLayout contentLayout;

    /**
     * Maps the inflated tree into slots 0 to 9 using the two tables above; slots 6 to 9 must agree
     * with the casts in the private constructor.
     */
    public TransferListItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private TransferListItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 1 as the local field count, the single slot that onFieldChange handles as field 0
        // for the trip layout.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[9]
            , (eu.velromex.library.widget.CategoryHeaderView) bindings[7]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (eu.velromex.library.widget.transfer.TransferOptionsList) bindings[8]
            , (android.widget.TextView) bindings[3]
            , (eu.velromex.client.databinding.TransferTripLayoutBinding) bindings[6]
            );
        this.dateTimeTv.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.contentLayout = (android.widget.LinearLayout) bindings[1];
        this.contentLayout.setTag(null);
        this.startsInTv.setTag(null);
        this.transferId.setTag(null);
        this.transferStatus.setTag(null);
        // Links the trip binding to this one so its rebind requests are routed through this
        // binding.
        setContainedBinding(this.tripLayout);
        setRootTag(root);
        // Replaces the all-ones initial flag value with the full-refresh bit and schedules the
        // first bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment rather than OR drops any earlier bits, which the full refresh covers
                // anyway; 0x4 makes every block in executeBindings run, including the one that
                // hides transferId.
                mDirtyFlags = 0x4L;
        }
        tripLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A pending change in the trip layout also counts, because executeBindings ends by running
        // that layout's pass.
        if (tripLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 26 is accepted; a value that is not a ClientTransferModel throws
        // ClassCastException, and any other id returns false without changes.
        if (26 == variableId) {
            setTransferModel((eu.velromex.library.repository.model.transfer.client.ClientTransferModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTransferModel(@Nullable eu.velromex.library.repository.model.transfer.client.ClientTransferModel TransferModel) {
        // Null is accepted: the model reads are then skipped, so the row shows "#0" and the trip
        // layout gets null addresses and zero distance and duration.
        this.mTransferModel = TransferModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Notifies observers of property 26, then asks for a rebind that runs executeBindings
        // later.
        notifyPropertyChanged(26);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included layout gets the same owner so both bindings follow one lifecycle.
        tripLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeTripLayout((eu.velromex.client.databinding.TransferTripLayoutBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTripLayout(eu.velromex.client.databinding.TransferTripLayoutBinding TripLayout, int fieldId) {
        // Only field id 0 sets bit 0x1 and reports the change as handled; other ids return false.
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
            // Copying and clearing inside the lock means a setter running during this pass sets
            // fresh bits and causes another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once into a local so every value in this pass comes from the same model even if
        // setTransferModel runs meanwhile.
        eu.velromex.library.repository.model.transfer.client.ClientTransferModel transferModel = mTransferModel;
        int duration = 0;
        eu.velromex.library.repository.model.order.DistanceAndDuration distanceAndDuration = null;
        long transferId = 0;
        eu.velromex.library.repository.model.order.Address pickup = null;
        android.text.SpannedString transferTimeSpanned = null;
        eu.velromex.library.repository.model.order.Address destination = null;
        kotlin.Pair<java.lang.Integer,java.lang.Integer> startHourAndMinute = null;
        int transferTs = 0;
        eu.velromex.library.network.dto.transfer.TransferStatus transferStatus = null;
        android.text.SpannedString statusHeaderSpanned = null;
        java.lang.String nsstransferId = null;
        int distance = 0;
        boolean isHistory = false;
        int startingInVisibility = 0;
        java.lang.String strTransferId = null;
        int transferDetailsVisibility = 0;
        android.text.SpannedString startsInTime = null;

        // Mask 0x6 is new model or full refresh; either case recomputes every model-derived value.
        if ((dirtyFlags & 0x6L) != 0) {



                if (transferModel != null) {
                    // read transferModel.pickup
                    pickup = transferModel.getPickup();
                    // read transferModel.transferStatus
                    transferStatus = transferModel.getTransferStatus();
                    // read transferModel.destination
                    destination = transferModel.getDestination();
                    // read transferModel.distanceAndDuration
                    distanceAndDuration = transferModel.getDistanceAndDuration();
                    // read transferModel.transferId
                    transferId = transferModel.getTransferId();
                    // read transferModel.dateTs
                    transferTs = transferModel.getDateTs();
                    // read transferModel.startHourAndMinute
                    startHourAndMinute = transferModel.getStartHourAndMinute();
                }


                // read TransferStateUtils.isHistory(transferStatus)
                isHistory = eu.velromex.client.utils.TransferStateUtilsKt.isHistory(transferStatus);
                // read TransferUtils.getCategoryHeaderSpanned(transferStatus, getRoot().getContext())
                statusHeaderSpanned = eu.velromex.client.utils.TransferUtilsKt.getCategoryHeaderSpanned(transferStatus, getRoot().getContext());
                // read String.valueOf(transferId)
                nsstransferId = java.lang.String.valueOf(transferId);
                // read TransferUtils.getTransferTimeUntilStart(dateTs)
                startsInTime = eu.velromex.client.utils.TransferUtilsKt.getTransferTimeUntilStart(transferTs);
                // read TransferUtils.getTransferTimeSpanned(startHourAndMinute, transferTs)
                transferTimeSpanned = eu.velromex.client.utils.TransferUtilsKt.getTransferTimeSpanned(startHourAndMinute, transferTs);
            if((dirtyFlags & 0x6L) != 0) {
                if(isHistory) {
                        dirtyFlags |= 0x140L;
                }
                else {
                        dirtyFlags |= 0xa0L;
                }
            }


                // distance and duration stay 0 when the model has no DistanceAndDuration.
                if (distanceAndDuration != null) {
                    // read transferModel.distanceAndDuration.distance
                    distance = distanceAndDuration.getDistance();
                    // read transferModel.distanceAndDuration.duration
                    duration = distanceAndDuration.getDuration();
                }


                // read isHistory ? View.VISIBLE : View.GONE
                transferDetailsVisibility = ((isHistory) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read isHistory ? View.GONE : View.VISIBLE
                startingInVisibility = ((isHistory) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                // read ("#") + (nsstransferId)
                strTransferId = ("#") + (nsstransferId);
        }

        if ((dirtyFlags & 0x6L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.dateTimeTv, transferTimeSpanned);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.startsInTv, startsInTime);
            // isHistory true hides startsInTv and shows transferStatus; false does the reverse, so
            // one of the two is always visible.
            this.startsInTv.setVisibility(startingInVisibility);
            // The id gets a leading "#": transferId 1234 becomes "#1234".
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.transferId, strTransferId);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.transferStatus, statusHeaderSpanned);
            this.transferStatus.setVisibility(transferDetailsVisibility);
            // These setters only set the trip binding's dirty bits; its views change when
            // executeBindingsOn runs below.
            this.tripLayout.setDestination(destination);
            this.tripLayout.setDistance(distance);
            this.tripLayout.setDuration(duration);
            this.tripLayout.setPickup(pickup);
        }
        // Only a full refresh hides transferId; a later setTransferModel updates its text but
        // leaves the visibility as it was.
        if ((dirtyFlags & 0x4L) != 0) {

            this.transferId.setVisibility(android.view.View.GONE);
        }
        // Runs the trip layout's pending bindings now, so the values passed to its setters appear
        // in this same pass.
        executeBindingsOn(tripLayout);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
