/*
 * Declares the debug screen's four views and the static entry points that inflate or bind
 * fragment_debug; the binding logic itself is left to a subclass. Each overload without a
 * component uses DataBindingUtil.getDefaultComponent() and forwards to the overload that takes
 * one. Those forms go through ViewDataBinding with the fragment_debug layout id. getViewModel
 * returns the view model held here, which stays null until a subclass's setViewModel stores one.
 */
package eu.velromex.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import eu.velromex.client.R;
import eu.velromex.client.main.menu.debug.DebugViewModel;

/**
 * Base type for the fragment_debug layout; the concrete wiring lives in FragmentDebugBindingImpl,
 * which shows the push token, keeps the e-mail field two-way bound and routes the send button.
 */
public abstract class FragmentDebugBinding extends ViewDataBinding {
  @NonNull
  public final EditText emailEt;

  @NonNull
  public final TextView fcmTokenTv;

  @NonNull
  public final Button sendBtn;

  @NonNull
  public final TextView title;

  /**
   * Read by the subclass on every rebind; setViewModel must be used to change it so the dirty flag is raised.
   */
  @Bindable
  protected DebugViewModel mViewModel;

  /**
   * Stores the four mapped views once; _localFieldCount reserves that many observable slots in
   * ViewDataBinding for the subclass's registrations.
   */
  protected FragmentDebugBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText emailEt, TextView fcmTokenTv, Button sendBtn, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emailEt = emailEt;
    this.fcmTokenTv = fcmTokenTv;
    this.sendBtn = sendBtn;
    this.title = title;
  }

  public abstract void setViewModel(@Nullable DebugViewModel viewModel);

  @Nullable
  public DebugViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentDebugBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDebugBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (FragmentDebugBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_debug, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentDebugBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDebugBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and attachToRoot false, the root view comes back detached and without layout
    // params from a container.
    return (FragmentDebugBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_debug, null, false, component);
  }

  public static FragmentDebugBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentDebugBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id decides which concrete binding the framework builds, and the result is cast to
    // this base type.
    return (FragmentDebugBinding)bind(component, view, R.layout.fragment_debug);
  }
}
