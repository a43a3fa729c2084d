/*
 * Holds typed references to the views of the fragment_pick_map_address layout and a bindable
 * PickMapAddressViewModel, and offers static factories that inflate that layout or bind an
 * existing view of it. Each overload without a component fetches DataBindingUtil's default
 * component and delegates to the deprecated overload that takes one. That overload passes the
 * layout id to ViewDataBinding's inflateInternal or bind. The concrete subclass must implement
 * setViewModel and fills every view field once through the protected constructor, while
 * getViewModel only reads back the stored model.
 */
package eu.velromex.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import eu.velromex.client.R;
import eu.velromex.client.main.order.address.PickMapAddressViewModel;

public abstract class FragmentPickMapAddressBinding extends ViewDataBinding {
  @NonNull
  public final ImageView bkgImg;

  @NonNull
  public final RelativeLayout bottomSheet;

  @NonNull
  public final FloatingActionButton centerLocationFb;

  @NonNull
  public final RelativeLayout layoutStreetPickup;

  @NonNull
  public final FrameLayout mapFrameLayout;

  @NonNull
  public final Button okBtn;

  @NonNull
  public final ImageView pinBottom;

  @NonNull
  public final ConstraintLayout pinLayout;

  @NonNull
  public final View shadow;

  @NonNull
  public final ImageView stick;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvPickup;

  /**
   * Set only by the subclass's setViewModel and read by getViewModel; the constructor never
   * assigns it, so it stays null until a model is set.
   */
  @Bindable
  protected PickMapAddressViewModel mViewModel;

  /**
   * Stores each view exactly as the subclass passes it, so the subclass alone decides which found
   * view fills which field; _localFieldCount goes to ViewDataBinding unchanged.
   */
  protected FragmentPickMapAddressBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView bkgImg, RelativeLayout bottomSheet, FloatingActionButton centerLocationFb,
      RelativeLayout layoutStreetPickup, FrameLayout mapFrameLayout, Button okBtn,
      ImageView pinBottom, ConstraintLayout pinLayout, View shadow, ImageView stick,
      Toolbar toolbar, TextView tvPickup) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bkgImg = bkgImg;
    this.bottomSheet = bottomSheet;
    this.centerLocationFb = centerLocationFb;
    this.layoutStreetPickup = layoutStreetPickup;
    this.mapFrameLayout = mapFrameLayout;
    this.okBtn = okBtn;
    this.pinBottom = pinBottom;
    this.pinLayout = pinLayout;
    this.shadow = shadow;
    this.stick = stick;
    this.toolbar = toolbar;
    this.tvPickup = tvPickup;
  }

  public abstract void setViewModel(@Nullable PickMapAddressViewModel viewModel);

  @Nullable
  public PickMapAddressViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentPickMapAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplying the default component here keeps this overload and the component-taking overload
    // on one inflation path.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives a DataBindingComponent instance as type Object.
   * @deprecated Use {@link #inflate(LayoutInflater, ViewGroup, boolean)} instead.
   */
  @Deprecated
  @NonNull
  public static FragmentPickMapAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The root and attachToRoot arguments pass through untouched together with this layout's id,
    // so parenting behaves as the caller requested.
    return ViewDataBinding.<FragmentPickMapAddressBinding>inflateInternal(inflater, R.layout.fragment_pick_map_address, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPickMapAddressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives a DataBindingComponent instance as type Object.
   * @deprecated Use {@link #inflate(LayoutInflater)} instead.
   */
  @Deprecated
  @NonNull
  public static FragmentPickMapAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the result is detached and the caller
    // must add getRoot() to a hierarchy itself.
    return ViewDataBinding.<FragmentPickMapAddressBinding>inflateInternal(inflater, R.layout.fragment_pick_map_address, null, false, component);
  }

  @NonNull
  public static FragmentPickMapAddressBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives a DataBindingComponent instance as type Object.
   * @deprecated Use {@link #bind(View)} instead.
   */
  @Deprecated
  @NonNull
  public static FragmentPickMapAddressBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast is valid only when the view was inflated from fragment_pick_map_address, the layout
    // id handed to bind to choose the matching binding.
    return (FragmentPickMapAddressBinding)bind(component, view, R.layout.fragment_pick_map_address);
  }
}
