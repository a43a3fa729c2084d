/*
 * Fills one bid row from a plain ClientTransferBidModel: vehicle make and model, driver rating,
 * and the effective cost formatted with two decimals plus a currency label. setBid stores the bid
 * and sets bit 0x1, invalidateAll sets 0x2, and executeBindings recomputes all three texts
 * whenever either bit is set. The bid is not observed, so edits inside a bid object show only
 * after setBid is called again.
 */
package eu.velromex.client.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import eu.velromex.client.R;

public class TransferBidListItemBindingImpl extends TransferBidListItemBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 4 to 9 are looked up by id. Slots 0 to 3 are the card, the two texts and the
        // price, which are the views the bindings touch.
        sViewsWithIds.put(R.id.leftArea, 4);
        sViewsWithIds.put(R.id.avatarIv, 5);
        sViewsWithIds.put(R.id.rightArea, 6);
        sViewsWithIds.put(R.id.carAndRating, 7);
        sViewsWithIds.put(R.id.carOptions, 8);
        sViewsWithIds.put(R.id.acceptBtn, 9);
    }
    // views
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;

    public TransferBidListItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size 10 covers the highest slot used, 9 for acceptBtn.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private TransferBidListItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means the bid is held as a plain reference with no observer.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[9]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.LinearLayout) bindings[7]
            , (eu.velromex.library.widget.transfer.TransferOptionsList) bindings[8]
            , (com.google.android.material.card.MaterialCardView) bindings[0]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            );
        // The tags of the card, the two texts and the price are cleared once they sit in their
        // slots.
        this.cardView.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.priceTv.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-refresh bit, and it is included in the 0x3 mask that
                // executeBindings tests.
                mDirtyFlags = 0x2L;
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Id 1 matches the id that setBid passes to notifyPropertyChanged. Any other id returns
        // false.
        if (1 == variableId) {
            setBid((eu.velromex.library.repository.model.transfer.client.ClientTransferBidModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setBid(@Nullable eu.velromex.library.repository.model.transfer.client.ClientTransferBidModel Bid) {
        this.mBid = Bid;
        synchronized(this) {
            // 0x1 is the bid bit. Replacing the bid, even with the same object, triggers a full
            // recompute of the row texts.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so field changes never trigger a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The bits are copied and cleared under the lock, so a setBid during the pass sets a new
        // bit and causes another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        eu.velromex.library.repository.model.transfer.client.ClientTransferBidModel bid = mBid;
        java.lang.String bidDriverVehicleMake = null;
        eu.velromex.library.repository.model.order.OrderDriver bidDriver = null;
        java.lang.Float bidDriverRating = null;
        eu.velromex.library.repository.model.transfer.client.ClientTransferBidCostModel bidCost = null;
        eu.velromex.library.repository.model.account.VehicleModel bidDriverVehicle = null;
        double bidCostEffective = 0;
        java.lang.String bidDriverVehicleModel = null;
        java.lang.String bidDriverRatingToString = null;
        java.lang.String bidDriverVehicleMakeAndModel = null;
        java.lang.String bidCostEffectiveFormatted = null;
        java.lang.String priceText = null;

        // 0x3 is 0x1 or 0x2: a new bid or a full refresh. Every text depends on the bid, so there
        // is a single block.
        if ((dirtyFlags & 0x3L) != 0) {

                // read bid.driver and bid.cost
                if (bid != null) {
                    bidDriver = bid.getDriver();
                    bidCost = bid.getCost();
                }

                    // read bid.driver
                    if (bidDriver != null) {
                        // read bid.driver.vehicle
                        bidDriverVehicle = bidDriver.getVehicle();
                        // read bid.driver.rating
                        bidDriverRating = bidDriver.getRating();
                    }
                // read bid.cost
                if (bidCost != null) {
                    // read bid.cost.effective
                    bidCostEffective = bidCost.getEffective();
                }

                if (bidDriverVehicle != null) {
                    // read bid.driver.vehicle.make
                    bidDriverVehicleMake = bidDriverVehicle.getMake();
                    // read bid.driver.vehicle.model
                    bidDriverVehicleModel = bidDriverVehicle.getModel();
                }


                // For example, a rating of 4.5f becomes "4.5". The text stays null when there is
                // no driver or no rating.
                if (bidDriverRating != null) {
                    // read bid.driver.rating.toString()
                    bidDriverRatingToString = bidDriverRating.toString();
                }
                // read java.lang.String.format("%.2f", bid.cost.effective)
                bidCostEffectiveFormatted = java.lang.String.format("%.2f", bidCostEffective);
                // read bid.driver.vehicle.make + " " + bid.driver.vehicle.model
                bidDriverVehicleMakeAndModel = bidDriverVehicleMake + " " + bidDriverVehicleModel;
                // formatted price followed by the currency
                priceText = bidCostEffectiveFormatted + " " + priceTv.getResources().getString(R.string.currency_ron);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Make M and model X show as "M X" in mboundView1, the rating text goes to
            // mboundView2, and the price goes to priceTv.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, bidDriverVehicleMakeAndModel);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, bidDriverRatingToString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.priceTv, priceText);
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
