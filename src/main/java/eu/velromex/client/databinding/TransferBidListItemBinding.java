/*
 * Abstract binding for one bid row in a list, holding the row's card, avatar, car and rating area,
 * options list, price text and accept button. It stores the bound bid in mBid and leaves setBid to
 * the subclass, which marks the row dirty and schedules a rebind. The static inflate overloads
 * without a component pass DataBindingUtil's default component, and every path ends at the
 * transfer_bid_list_item layout. Callers inflate or bind a row, then call setBid for each bid
 * shown.
 */
package eu.velromex.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

import eu.velromex.client.R;
import eu.velromex.library.repository.model.transfer.client.ClientTransferBidModel;
import eu.velromex.library.widget.transfer.TransferOptionsList;

public abstract class TransferBidListItemBinding extends ViewDataBinding {
    @NonNull
    public final Button acceptBtn;
    @NonNull
    public final ImageView avatarIv;
    @NonNull
    public final LinearLayout carAndRating;
    @NonNull
    public final TransferOptionsList carOptions;
    @NonNull
    public final MaterialCardView cardView;
    @NonNull
    public final LinearLayout leftArea;
    @NonNull
    public final TextView priceTv;
    @NonNull
    public final ConstraintLayout rightArea;
    @Bindable
    protected ClientTransferBidModel mBid;

    protected TransferBidListItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Button acceptBtn, ImageView avatarIv, LinearLayout carAndRating, TransferOptionsList carOptions
        , MaterialCardView cardView, LinearLayout leftArea, TextView priceTv, ConstraintLayout rightArea
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.acceptBtn = acceptBtn;
        this.avatarIv = avatarIv;
        this.carAndRating = carAndRating;
        this.carOptions = carOptions;
        this.cardView = cardView;
        this.leftArea = leftArea;
        this.priceTv = priceTv;
        this.rightArea = rightArea;
    }

    /**
     * The implementation stores the bid, sets the bid bit in its dirty flags and requests a
     * rebind, so the texts update on the next pass rather than at once.
     */
    public abstract void setBid(@Nullable ClientTransferBidModel bid);
    @Nullable
    public ClientTransferBidModel getBid() {
        // Returns whatever the last setBid stored, with no copy.
        return mBid;
    }

    @NonNull
    public static TransferBidListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static TransferBidListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot false, root only supplies layout parameters.
        return ViewDataBinding.<TransferBidListItemBinding>inflateInternal(inflater, R.layout.transfer_bid_list_item, root, attachToRoot, component);
    }
    @NonNull
    public static TransferBidListItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static TransferBidListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates without a parent, so the row's layout parameters come from the layout's
        // defaults.
        return ViewDataBinding.<TransferBidListItemBinding>inflateInternal(inflater, R.layout.transfer_bid_list_item, null, false, component);
    }
    public static TransferBidListItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static TransferBidListItemBinding bind(@NonNull View view, @Nullable Object component) {
        // Fails with a ClassCastException if the view was inflated from a different layout
        // binding.
        return (TransferBidListItemBinding)bind(component, view, R.layout.transfer_bid_list_item);
    }

}
