/*
 * Gives typed access to the views of the fragment_partners layout, which here is a single
 * RecyclerView. Every inflate overload ends in ViewDataBinding.inflateInternal with that layout
 * id. bind instead wraps a view tree that was already inflated from it. A concrete subclass passes
 * the views in through the protected constructor.
 */
package eu.velromex.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import eu.velromex.client.R;

public abstract class FragmentPartnersBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView partnersList;

  protected FragmentPartnersBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView partnersList) {
    super(_bindingComponent, _root, _localFieldCount);
    // Set once, at construction, from the view that the subclass finds in the inflated layout.
    this.partnersList = partnersList;
  }

  @NonNull
  public static FragmentPartnersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default DataBindingComponent, as each of the shorter inflate and bind overloads
    // does, before calling the deprecated form that takes a component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentPartnersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentPartnersBinding>inflateInternal(inflater, R.layout.fragment_partners, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPartnersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentPartnersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false mean the returned root is created detached, so the caller must add
    // it to a container itself.
    return ViewDataBinding.<FragmentPartnersBinding>inflateInternal(inflater, R.layout.fragment_partners, null, false, component);
  }

  public static FragmentPartnersBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPartnersBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentPartnersBinding)bind(component, view, R.layout.fragment_partners);
  }
}
