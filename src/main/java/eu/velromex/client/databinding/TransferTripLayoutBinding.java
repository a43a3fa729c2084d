/*
 * Declares the view fields and the four bindable values (pickup, destination, distance, duration)
 * of transfer_trip_layout, with getters for the stored values and static inflate and bind entry
 * points that pass that layout id to ViewDataBinding. Subclasses implement the four setters and
 * decide how each value reaches the views. The constructor only stores the views it is given, in a
 * fixed parameter order that subclasses must follow.
 */
package eu.velromex.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import eu.velromex.client.R;
import eu.velromex.library.repository.model.order.Address;

public abstract class TransferTripLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView betweenIcon;

  @NonNull
  public final TextView destAddrTv;

  @NonNull
  public final ImageView destinationIcon;

  @NonNull
  public final LinearLayout destinationLayout;

  @NonNull
  public final LinearLayout distanceLayout;

  @NonNull
  public final TextView distanceTv;

  @NonNull
  public final TextView pickupAddrTv;

  @NonNull
  public final ImageView pickupIcon;

  @NonNull
  public final LinearLayout pickupLayout;

  /**
   * Each of these four values is null or 0 until its setter runs; the getters below return the
   * stored reference or number as it is.
   */
  @Bindable
  protected Address mDestination;

  /**
   * Distance and duration are separate ints here but are shown together in one text view by the
   * subclass.
   */
  @Bindable
  protected int mDistance;

  @Bindable
  protected int mDuration;

  @Bindable
  protected Address mPickup;

  /**
   * Views must be passed in exactly this order; swapping two arguments of the same type, such as
   * two icons or two text views, still compiles but binds the wrong view.
   */
  protected TransferTripLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView betweenIcon, TextView destAddrTv, ImageView destinationIcon,
      LinearLayout destinationLayout, LinearLayout distanceLayout, TextView distanceTv,
      TextView pickupAddrTv, ImageView pickupIcon, LinearLayout pickupLayout) {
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

  public abstract void setDestination(@Nullable Address destination);

  public abstract void setDistance(int distance);

  public abstract void setDuration(int duration);

  public abstract void setPickup(@Nullable Address pickup);

  @Nullable
  public Address getDestination() {
    return mDestination;
  }

  public int getDistance() {
    return mDistance;
  }

  public int getDuration() {
    return mDuration;
  }

  @Nullable
  public Address getPickup() {
    return mPickup;
  }

  @NonNull
  public static TransferTripLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingComponent, which is null when none has been set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static TransferTripLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<TransferTripLayoutBinding>inflateInternal(inflater, R.layout.transfer_trip_layout, root, attachToRoot, component);
  }

  @NonNull
  public static TransferTripLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static TransferTripLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the root's layout parameters from XML are not applied, and the caller
    // attaches the root itself.
    return ViewDataBinding.<TransferTripLayoutBinding>inflateInternal(inflater, R.layout.transfer_trip_layout, null, false, component);
  }

  public static TransferTripLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static TransferTripLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // Works on a view already inflated from transfer_trip_layout and casts the general result to
    // this type.
    return (TransferTripLayoutBinding)bind(component, view, R.layout.transfer_trip_layout);
  }
}
