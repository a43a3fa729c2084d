/*
 * Writes the trip values into three text views: pickup address, destination address, and a
 * combined distance-and-duration string. Each setter stores its value, sets its own dirty bit
 * (duration 0x1, pickup 0x2, distance 0x4, destination 0x8), notifies observers and requests a
 * rebind; invalidateAll sets 0x10 instead. executeBindings takes and clears the bits and updates
 * only the views whose inputs changed, and each test includes 0x10 so a full refresh updates all
 * three.
 */
package eu.velromex.client.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import eu.velromex.client.R;

public class TransferTripLayoutBindingImpl extends TransferTripLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // No included layouts; slots 4 to 9 hold views found by id and only stored, while slots 1
        // to 3 hold the text views written by executeBindings.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.pickupLayout, 4);
        sViewsWithIds.put(R.id.pickupIcon, 5);
        sViewsWithIds.put(R.id.distanceLayout, 6);
        sViewsWithIds.put(R.id.betweenIcon, 7);
        sViewsWithIds.put(R.id.destinationLayout, 8);
        sViewsWithIds.put(R.id.destinationIcon, 9);
    }
    // views
    @NonNull
    private final LinearLayout rootLayout;

    public TransferTripLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private TransferTripLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 local fields: nothing is observed, so changes arrive only through the four setters.
        super(bindingComponent, root, 0
            , (ImageView) bindings[7]
            , (TextView) bindings[3]
            , (ImageView) bindings[9]
            , (LinearLayout) bindings[8]
            , (LinearLayout) bindings[6]
            , (TextView) bindings[2]
            , (TextView) bindings[1]
            , (ImageView) bindings[5]
            , (LinearLayout) bindings[4]
            );
        this.destAddrTv.setTag(null);
        this.distanceTv.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.pickupAddrTv.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is in every mask tested in executeBindings, so a full refresh rewrites all
                // three text views.
                mDirtyFlags = 0x10L;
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
        // Duration and distance arrive boxed as Integer, so a null for ids 8 or 5 throws
        // NullPointerException on unboxing and a wrong type throws ClassCastException; unknown ids
        // return false.
        if (8 == variableId) {
            setDuration((Integer) variable);
        }
        else if (22 == variableId) {
            setPickup((eu.velromex.library.repository.model.order.Address) variable);
        }
        else if (5 == variableId) {
            setDistance((Integer) variable);
        }
        else if (4 == variableId) {
            setDestination((eu.velromex.library.repository.model.order.Address) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDuration(int Duration) {
        this.mDuration = Duration;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }
    @Override
    public void setPickup(@Nullable eu.velromex.library.repository.model.order.Address Pickup) {
        this.mPickup = Pickup;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }
    @Override
    public void setDistance(int Distance) {
        this.mDistance = Distance;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    @Override
    public void setDestination(@Nullable eu.velromex.library.repository.model.order.Address Destination) {
        this.mDestination = Destination;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int duration = mDuration;
        eu.velromex.library.repository.model.order.Address pickup = mPickup;
        int distance = mDistance;
        eu.velromex.library.repository.model.order.Address destination = mDestination;
        java.lang.String transferDistance = null;
        java.lang.String nsspickup = null;
        java.lang.String nssdestination = null;

        // Mask 0x15 is duration, distance and full refresh. For example setDistance alone leaves
        // 0x4, and 0x4 & 0x15 is 0x4, so only this text is rebuilt while both address masks give 0
        // and those views keep their text.
        if ((dirtyFlags & 0x15L) != 0) {



                // read TransferUtils.formatDistanceAndDuration(distance, duration)
                transferDistance = eu.velromex.client.utils.TransferUtilsKt.formatDistanceAndDuration(distance, duration);
        }
        if ((dirtyFlags & 0x12L) != 0) {

                // A null pickup leaves the local null, and the pickup view is then given null
                // text.
                if (pickup != null) {
                    // read pickup.address
                    nsspickup = pickup.getAddress();
                }
        }
        if ((dirtyFlags & 0x18L) != 0) {

                if (destination != null) {
                    // read destination.address
                    nssdestination = destination.getAddress();
                }
        }
        // Each write tests the same mask as its read above; otherwise the null default of a local
        // that was not recomputed would overwrite the view's current text.
        if ((dirtyFlags & 0x18L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.destAddrTv, nssdestination);
        }
        if ((dirtyFlags & 0x15L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.distanceTv, transferDistance);
        }
        if ((dirtyFlags & 0x12L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.pickupAddrTv, nsspickup);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
