/*
 * Holds references to the accept button, the close button and the fragment container of the
 * transfer_bid_info_bottom_sheet_fragment layout, plus one bindable TransferViewModel. Instances
 * come from the static inflate and bind methods, which pass the layout resource to the
 * data-binding library. TransferBidInfoBottomSheetFragmentBindingImpl extends this class and
 * implements setViewModel. It also wires acceptBidBtn so that a click hands the view model's
 * selected bid back to that view model.
 */
package eu.velromex.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import eu.velromex.client.R;
import eu.velromex.client.main.transfer.TransferViewModel;

public abstract class TransferBidInfoBottomSheetFragmentBinding extends ViewDataBinding {
  @NonNull
  public final Button acceptBidBtn;

  @NonNull
  public final FloatingActionButton closeBtn;

  @NonNull
  public final FragmentContainerView fragmentContainerView;

  /**
   * Holds the view model set through setViewModel. The implementation's click handler reads it at
   * click time, so it can be replaced at any point; while it is null, clicks do nothing.
   */
  @Bindable
  protected TransferViewModel mViewModel;

  protected TransferBidInfoBottomSheetFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button acceptBidBtn, FloatingActionButton closeBtn,
      FragmentContainerView fragmentContainerView) {
    // The local field count comes from the subclass; the implementation in this package passes
    // zero because it observes no fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.acceptBidBtn = acceptBidBtn;
    this.closeBtn = closeBtn;
    this.fragmentContainerView = fragmentContainerView;
  }

  public abstract void setViewModel(@Nullable TransferViewModel viewModel);

  @Nullable
  public TransferViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static TransferBidInfoBottomSheetFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingComponent registered with DataBindingUtil, which is null unless
    // one was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static TransferBidInfoBottomSheetFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // Creates the view tree for transfer_bid_info_bottom_sheet_fragment and returns its binding.
    // With attachToRoot false, the caller adds the root to a parent.
    return ViewDataBinding.<TransferBidInfoBottomSheetFragmentBinding>inflateInternal(inflater, R.layout.transfer_bid_info_bottom_sheet_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static TransferBidInfoBottomSheetFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static TransferBidInfoBottomSheetFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates without a parent, so no layout parameters are taken from a container.
    return ViewDataBinding.<TransferBidInfoBottomSheetFragmentBinding>inflateInternal(inflater, R.layout.transfer_bid_info_bottom_sheet_fragment, null, false, component);
  }

  @NonNull
  public static TransferBidInfoBottomSheetFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static TransferBidInfoBottomSheetFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be the root inflated from this layout; the layout id tells the library which
    // binding to create.
    return (TransferBidInfoBottomSheetFragmentBinding)bind(component, view, R.layout.transfer_bid_info_bottom_sheet_fragment);
  }
}
