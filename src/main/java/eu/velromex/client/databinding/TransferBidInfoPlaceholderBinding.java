/*
 * Abstract binding for the bid info placeholder layout, exposing only its images pager view and
 * offering static inflate and bind entry points. The overloads without a component pass
 * DataBindingUtil's default component. Every path then reaches inflateInternal or bind with the
 * same transfer_bid_info_placeholder layout resource, and the result is cast to this type.
 */
package eu.velromex.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import eu.velromex.client.R;

public abstract class TransferBidInfoPlaceholderBinding extends ViewDataBinding {
    @NonNull
    public final View imagesViewPager;

    protected TransferBidInfoPlaceholderBinding(Object _bindingComponent, View _root, int _localFieldCount
        , View imagesViewPager
    ) {
        // The local field count goes to the base class, which sizes its observer slots from it.
        super(_bindingComponent, _root, _localFieldCount);
        this.imagesViewPager = imagesViewPager;
    }

    @NonNull
    public static TransferBidInfoPlaceholderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false, root only supplies layout parameters and the inflated view is
        // not added to it.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static TransferBidInfoPlaceholderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<TransferBidInfoPlaceholderBinding>inflateInternal(inflater, R.layout.transfer_bid_info_placeholder, root, attachToRoot, component);
    }
    @NonNull
    public static TransferBidInfoPlaceholderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static TransferBidInfoPlaceholderBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<TransferBidInfoPlaceholderBinding>inflateInternal(inflater, R.layout.transfer_bid_info_placeholder, null, false, component);
    }
    public static TransferBidInfoPlaceholderBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static TransferBidInfoPlaceholderBinding bind(@NonNull View view, @Nullable Object component) {
        // Fails with a ClassCastException if the view belongs to a layout whose binding is not of
        // this type.
        return (TransferBidInfoPlaceholderBinding)bind(component, view, R.layout.transfer_bid_info_placeholder);
    }

}
