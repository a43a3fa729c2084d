/*
 * Abstract data binding for the transfer_trip_layout_placeholder layout, which has pickup,
 * distance and destination rows. It holds final references to nine views from that layout and four
 * bindable variables: a pickup and a destination Address, and a distance and a duration int.
 * Subclasses supply the setters, and the getters read the protected fields those setters fill.
 * Each static inflate and bind method resolves the same layout id through ViewDataBinding. The
 * overloads without a component pass DataBindingUtil.getDefaultComponent().
 */
package eu.velromex.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import eu.velromex.client.R;
import eu.velromex.library.repository.model.order.Address;

/**
 * Views are assigned once in the constructor and never reassigned, so they stay tied to the layout
 * instance this binding was created for.
 */
public abstract class TransferTripLayoutPlaceholderBinding extends ViewDataBinding {
  @NonNull
  public final View betweenIcon;

  @NonNull
  public final View destAddrTv;

  @NonNull
  public final View destinationIcon;

  @NonNull
  public final LinearLayout destinationLayout;

  @NonNull
  public final LinearLayout distanceLayout;

  @NonNull
  public final View distanceTv;

  @NonNull
  public final TextView pickupAddrTv;

  @NonNull
  public final View pickupIcon;

  @NonNull
  public final LinearLayout pickupLayout;

  /**
   * Stays null until a subclass setter stores a value, so getPickup can return null.
   */
  @Bindable
  protected Address mPickup;

  @Bindable
  protected Address mDestination;

  /**
   * An int field, so it reads 0 until setDistance is called.
   */
  @Bindable
  protected int mDistance;

  @Bindable
  protected int mDuration;

  /**
   * The views arrive in this fixed parameter order; a subclass must pass them in exactly this
   * order or the fields will point at the wrong views.
   */
  protected TransferTripLayoutPlaceholderBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View betweenIcon, View destAddrTv, View destinationIcon,
      LinearLayout destinationLayout, LinearLayout distanceLayout, View distanceTv,
      TextView pickupAddrTv, View pickupIcon, LinearLayout pickupLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.betweenIcon = betweenIcon;
    this.destAddrTv = destAddrTv;
    this.destinationIcon = destinationIcon;
    this.destinationLayout = destinationLayout;
    this.distanceLayout = distanceLayout;
    this.distanceTv = distanceTv;
    this.pickupAddrTv = pickupAddrTv;
    this.pickupIcon = pickupIcon;
    this.pickupLayout = pickupLayout;
  }

  /**
   * Left abstract so the concrete binding decides what a new value triggers beyond storing it.
   */
  public abstract void setPickup(Address pickup);

  public Address getPickup() {
    return mPickup;
  }

  public abstract void setDestination(Address destination);

  public Address getDestination() {
    return mDestination;
  }

  public abstract void setDistance(int distance);

  public int getDistance() {
    return mDistance;
  }

  public abstract void setDuration(int duration);

  public int getDuration() {
    return mDuration;
  }

  /**
   * Delegates to the deprecated overload with the default component, so both paths inflate the
   * same layout.
   */
  @NonNull
  public static TransferTripLayoutPlaceholderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TransferTripLayoutPlaceholderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and builds the binding for it, attaching to root only
    // when attachToRoot is true.
    return ViewDataBinding.<TransferTripLayoutPlaceholderBinding>inflateInternal(inflater, R.layout.transfer_trip_layout_placeholder, root, attachToRoot, component);
  }

  @NonNull
  public static TransferTripLayoutPlaceholderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TransferTripLayoutPlaceholderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so the caller must add the returned root view
    // somewhere itself.
    return ViewDataBinding.<TransferTripLayoutPlaceholderBinding>inflateInternal(inflater, R.layout.transfer_trip_layout_placeholder, null, false, component);
  }

  public static TransferTripLayoutPlaceholderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TransferTripLayoutPlaceholderBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The inherited static bind returns a plain ViewDataBinding, so the result is cast; it is
    // keyed to this layout id.
    return (TransferTripLayoutPlaceholderBinding)bind(component, view, R.layout.transfer_trip_layout_placeholder);
  }
}
