/*
 * Defines the typed binding for the pin_code_view layout: four dot views, the dot row, the number
 * pad, the title and two bindable variables. The variable setters are abstract here and are
 * implemented by the subclass that runs the bindings. The static inflate and bind methods resolve
 * the layout ID through the framework's inflateInternal and bind helpers, and the overloads
 * without a component use DataBindingUtil's default component.
 */
package eu.velromex.library.databinding;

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
import androidx.lifecycle.MutableLiveData;

import eu.velromex.library.R;
import eu.velromex.library.widget.pincode.NumPadListener;

public abstract class PinCodeViewBinding extends ViewDataBinding {
	@NonNull
	public final View dot1;

	@NonNull
	public final View dot2;

	@NonNull
	public final View dot3;

	@NonNull
	public final View dot4;

	@NonNull
	public final LinearLayout layoutDots;

	@NonNull
	public final LinearLayout numPad;

	@NonNull
	public final TextView titleTextView;

	/**
	 * Receives digit and erase key presses; the getter returns whatever was last set, which may be
	 * null.
	 */
	@Bindable
	protected NumPadListener mNumPadListener;

	/**
	 * A LiveData holding the entered PIN; the length of its value decides how many dots are
	 * enabled.
	 */
	@Bindable
	protected MutableLiveData<String> mPinCode;

	protected PinCodeViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
			View dot1, View dot2, View dot3, View dot4, LinearLayout layoutDots,
			LinearLayout numPad, TextView titleTextView) {
		// _localFieldCount tells the base class how many observable fields it must track for
		// change registration.
		super(_bindingComponent, _root, _localFieldCount);
		this.dot1 = dot1;
		this.dot2 = dot2;
		this.dot3 = dot3;
		this.dot4 = dot4;
		this.layoutDots = layoutDots;
		this.numPad = numPad;
		this.titleTextView = titleTextView;
	}

	/**
	 * The implementation stores the listener, marks it dirty and requests a rebind.
	 */
	public abstract void setNumPadListener(@Nullable NumPadListener numPadListener);

	@Nullable
	public NumPadListener getNumPadListener() {
		return mNumPadListener;
	}

	/**
	 * The implementation also registers the LiveData so later value changes trigger a rebind.
	 */
	public abstract void setPinCode(@Nullable MutableLiveData<String> pinCode);

	@Nullable
	public MutableLiveData<String> getPinCode() {
		return mPinCode;
	}

	@NonNull
	public static PinCodeViewBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup root, boolean attachToRoot) {
		// getDefaultComponent returns the component set app-wide through DataBindingUtil, and it
		// may be null.
		return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
	}

	@NonNull
	@Deprecated
	public static PinCodeViewBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
		// inflateInternal inflates pin_code_view and returns the binding the framework creates for
		// that layout.
		return ViewDataBinding.<PinCodeViewBinding>inflateInternal(inflater, R.layout.pin_code_view, root, attachToRoot, component);
	}

	@NonNull
	public static PinCodeViewBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, DataBindingUtil.getDefaultComponent());
	}

	@NonNull
	@Deprecated
	public static PinCodeViewBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable Object component) {
		// With a null root and no attach, the caller is responsible for placing getRoot into a
		// hierarchy.
		return ViewDataBinding.<PinCodeViewBinding>inflateInternal(inflater, R.layout.pin_code_view, null, false, component);
	}

	public static PinCodeViewBinding bind(@NonNull View view) {
		return bind(view, DataBindingUtil.getDefaultComponent());
	}

	@Deprecated
	public static PinCodeViewBinding bind(@NonNull View view, @Nullable Object component) {
		// The inherited static bind looks up or creates the binding registered for this layout ID
		// for the view; the cast assumes it is a PinCodeViewBinding.
		return (PinCodeViewBinding)bind(component, view, R.layout.pin_code_view);
	}
}
