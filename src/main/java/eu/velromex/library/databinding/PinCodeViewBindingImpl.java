/*
 * Binds the pin_code_view layout to a NumPadListener and a LiveData PIN string. The constructor
 * maps the layout's 19 views into an array, hands the dots, title and layouts to the base class,
 * keeps eleven key buttons here, and creates one click callback per button. Setters and LiveData
 * changes set bits in mDirtyFlags and request a rebind. executeBindings later reads and clears
 * those bits, enabling one dot per entered character and attaching the button listeners. Each
 * click arrives in _internalCallbackOnClick with its source ID and becomes a digit or erase call
 * on the current listener.
 */
package eu.velromex.library.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;

import eu.velromex.library.BR;
import eu.velromex.library.R;
import eu.velromex.library.generated.callback.OnClickListener;
import eu.velromex.library.widget.pincode.NumPadListener;

/**
 * Implementing OnClickListener.Listener lets every key's OnClickListener call back into
 * _internalCallbackOnClick with its own source ID, so one method serves all eleven buttons.
 */
public class PinCodeViewBindingImpl extends PinCodeViewBinding implements OnClickListener.Listener {

	@Nullable
	private static final ViewDataBinding.IncludedLayouts sIncludes = null;

	@Nullable
	private static final SparseIntArray sViewsWithIds = new SparseIntArray();
	static {
		// These entries place titleTextView, layoutDots and numPad in slots 16, 17 and 18 of the
		// 19-slot array that mapBindings fills; the super call reads them from those slots.
		sViewsWithIds.put(R.id.titleTextView, 16);
		sViewsWithIds.put(R.id.layoutDots, 17);
		sViewsWithIds.put(R.id.numPad, 18);
	}

	// views
	@NonNull
	private final RelativeLayout mboundView0;

	/**
	 * Together with mboundView5 to mboundView15, these are the key buttons in slots 5 to 15;
	 * executeBindings gives each one a click listener.
	 */
	@NonNull
	private final Button mboundView10;

	@NonNull
	private final Button mboundView11;

	@NonNull
	private final Button mboundView12;

	@NonNull
	private final Button mboundView13;

	@NonNull
	private final Button mboundView14;

	@NonNull
	private final Button mboundView15;

	@NonNull
	private final Button mboundView5;

	@NonNull
	private final Button mboundView6;

	@NonNull
	private final Button mboundView7;

	@NonNull
	private final Button mboundView8;

	@NonNull
	private final Button mboundView9;

	// listeners
	@Nullable
	private final android.view.View.OnClickListener mCallback11;

	@Nullable
	private final android.view.View.OnClickListener mCallback8;

	@Nullable
	private final android.view.View.OnClickListener mCallback6;

	@Nullable
	private final android.view.View.OnClickListener mCallback4;

	@Nullable
	private final android.view.View.OnClickListener mCallback2;

	@Nullable
	private final android.view.View.OnClickListener mCallback12;

	@Nullable
	private final android.view.View.OnClickListener mCallback10;

	@Nullable
	private final android.view.View.OnClickListener mCallback9;

	@Nullable
	private final android.view.View.OnClickListener mCallback7;

	@Nullable
	private final android.view.View.OnClickListener mCallback5;

	@Nullable
	private final android.view.View.OnClickListener mCallback3;

	// goes from dirty to clean
	private long mDirtyFlags = -1L;

	public PinCodeViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
		// 19 is the size of the bindings array, covering slots 0 to 18.
		this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
	}

	private PinCodeViewBindingImpl(DataBindingComponent bindingComponent, View root,
			Object[] bindings) {
		// The local field count of 1 matches the one observed field: pinCode at local field ID 0,
		// used by updateLiveDataRegistration(0, ...) and onFieldChange case 0.
		super(bindingComponent, root, 1
				, (android.view.View) bindings[1]
				, (android.view.View) bindings[2]
				, (android.view.View) bindings[3]
				, (android.view.View) bindings[4]
				, (android.widget.LinearLayout) bindings[17]
				, (android.widget.LinearLayout) bindings[18]
				, (android.widget.TextView) bindings[16]
				);
		// Each mapped view's tag is cleared once mapBindings has used it, leaving getTag null for
		// application code.
		this.dot1.setTag(null);
		this.dot2.setTag(null);
		this.dot3.setTag(null);
		this.dot4.setTag(null);
		this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
		this.mboundView0.setTag(null);
		this.mboundView10 = (android.widget.Button) bindings[10];
		this.mboundView10.setTag(null);
		this.mboundView11 = (android.widget.Button) bindings[11];
		this.mboundView11.setTag(null);
		this.mboundView12 = (android.widget.Button) bindings[12];
		this.mboundView12.setTag(null);
		this.mboundView13 = (android.widget.Button) bindings[13];
		this.mboundView13.setTag(null);
		this.mboundView14 = (android.widget.Button) bindings[14];
		this.mboundView14.setTag(null);
		this.mboundView15 = (android.widget.Button) bindings[15];
		this.mboundView15.setTag(null);
		this.mboundView5 = (android.widget.Button) bindings[5];
		this.mboundView5.setTag(null);
		this.mboundView6 = (android.widget.Button) bindings[6];
		this.mboundView6.setTag(null);
		this.mboundView7 = (android.widget.Button) bindings[7];
		this.mboundView7.setTag(null);
		this.mboundView8 = (android.widget.Button) bindings[8];
		this.mboundView8.setTag(null);
		this.mboundView9 = (android.widget.Button) bindings[9];
		this.mboundView9.setTag(null);
		// Storing this binding on the root means a later bind call on the same view finds this
		// instance instead of creating a second one.
		setRootTag(root);
		// listeners
		mCallback11 = new OnClickListener(this, 10);
		mCallback8 = new OnClickListener(this, 7);
		mCallback6 = new OnClickListener(this, 5);
		mCallback4 = new OnClickListener(this, 3);
		mCallback2 = new OnClickListener(this, 1);
		mCallback12 = new OnClickListener(this, 11);
		mCallback10 = new OnClickListener(this, 9);
		mCallback9 = new OnClickListener(this, 8);
		mCallback7 = new OnClickListener(this, 6);
		mCallback5 = new OnClickListener(this, 4);
		mCallback3 = new OnClickListener(this, 2);
		// Marks everything dirty, so the first executeBindings sets both the dots and the
		// listeners.
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized(this) {
			// Bit meanings: 0x1 is pinCode, 0x2 is numPadListener and 0x4 is a full rebind. 0x4
			// alone triggers both blocks in executeBindings because 0x4 & 0x5 is 4, which is
			// non-zero.
			mDirtyFlags = 0x4L;
		}
		requestRebind();
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized(this) {
			// Any set bit means a rebind has been requested but not yet run.
			if (mDirtyFlags != 0) {
				return true;
			}
		}
		return false;
	}

	@Override
	public boolean setVariable(int variableId, @Nullable Object variable)  {
		boolean variableSet = true;
		// Known BR IDs go to the typed setters; an unknown ID returns false so the caller can tell
		// that the variable does not belong to this layout. A value of the wrong class fails the
		// cast.
		if (BR.numPadListener == variableId) {
			setNumPadListener((eu.velromex.library.widget.pincode.NumPadListener) variable);
		}
		else if (BR.pinCode == variableId) {
			setPinCode((androidx.lifecycle.MutableLiveData<java.lang.String>) variable);
		}
		else {
			variableSet = false;
		}
		return variableSet;
	}

	@Override
	public void setNumPadListener(@Nullable NumPadListener NumPadListener) {
		this.mNumPadListener = NumPadListener;
		synchronized(this) {
			// Bit 0x2 lies outside both masks checked in executeBindings, so no view is updated;
			// clicks read mNumPadListener at the moment they happen, so a new listener takes
			// effect right away.
			mDirtyFlags |= 0x2L;
		}
		notifyPropertyChanged(BR.numPadListener);
		super.requestRebind();
	}
	@Override
	public void setPinCode(@Nullable MutableLiveData<String> pinCode) {
		// Registering at local field 0 replaces any earlier LiveData observed there and routes
		// this one's changes to onFieldChange.
		updateLiveDataRegistration(0, pinCode);
		this.mPinCode = pinCode;
		synchronized(this) {
			mDirtyFlags |= 0x1L;
		}
		notifyPropertyChanged(BR.pinCode);
		super.requestRebind();
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		switch (localFieldId) {
			case 0 :
				// Local field 0 is pinCode; no other field is registered, so every other ID
				// reports no change.
				return onChangePinCode((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
		}
		return false;
	}
	private boolean onChangePinCode(MutableLiveData<String> PinCode, int fieldId) {
		// BR._all signals that the LiveData value itself changed; setting 0x1 makes the next pass
		// recompute the dots, and returning true asks for that pass.
		if (fieldId == BR._all) {
			synchronized(this) {
				mDirtyFlags |= 0x1L;
			}
			return true;
		}
		return false;
	}

	@Override
	protected void executeBindings() {
		long dirtyFlags = 0;
		synchronized(this) {
			// Copying the flags and clearing them under the lock means changes that arrive during
			// this pass set fresh bits and schedule another pass instead of being lost.
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}
		eu.velromex.library.widget.pincode.NumPadListener numPadListener = mNumPadListener;
		java.lang.String pinCodePinCodeValue = null;
		androidx.lifecycle.MutableLiveData<java.lang.String> pinCode = mPinCode;
		boolean javaLangStringPinCodeBoolean5SdkIntGreaterThanOrEqualTo1 = false;
		boolean javaLangStringPinCodeLengthInt4Boolean4SdkIntGreaterThanOrEqualTo1 = false;
		boolean javaLangStringPinCodeLengthInt2Boolean2SdkIntGreaterThanOrEqualTo1 = false;
		boolean javaLangStringPinCodeLengthInt3Boolean3SdkIntGreaterThanOrEqualTo1 = false;
		int javaLangStringPinCodeLength = 0;

		// Mask 0x5 means the pinCode bit or the full-rebind bit. A null LiveData or a null value
		// counts as length 0, which disables all four dots. Follow the thresholds rather than the
		// names: the ...Int4... flag holds length >= 3 and the ...Int3... flag holds length >= 4.
		if ((dirtyFlags & 0x5L) != 0) {



					// read pinCode.getValue()
					pinCodePinCodeValue = (pinCode != null) ? pinCode.getValue() : null;


					// read pinCode.getValue().length()
					javaLangStringPinCodeLength = ((pinCodePinCodeValue) != null) ? (pinCodePinCodeValue).length() : 0;
				// read pinCode.getValue().length() >= 1
				javaLangStringPinCodeBoolean5SdkIntGreaterThanOrEqualTo1 = (javaLangStringPinCodeLength) >= (1);
				// read pinCode.getValue().length() >= 3
				javaLangStringPinCodeLengthInt4Boolean4SdkIntGreaterThanOrEqualTo1 = (javaLangStringPinCodeLength) >= (3);
				// read pinCode.getValue().length() >= 2
				javaLangStringPinCodeLengthInt2Boolean2SdkIntGreaterThanOrEqualTo1 = (javaLangStringPinCodeLength) >= (2);
				// read pinCode.getValue().length() >= 4
				javaLangStringPinCodeLengthInt3Boolean3SdkIntGreaterThanOrEqualTo1 = (javaLangStringPinCodeLength) >= (4);
		}
		if ((dirtyFlags & 0x5L) != 0) {

			// Dot N is enabled once at least N characters are entered; for value "12" the length
			// is 2, so dot1 and dot2 are enabled and dot3 and dot4 are disabled. A length above 4
			// keeps all four enabled.
			this.dot1.setEnabled(javaLangStringPinCodeBoolean5SdkIntGreaterThanOrEqualTo1);
			this.dot2.setEnabled(javaLangStringPinCodeLengthInt2Boolean2SdkIntGreaterThanOrEqualTo1);
			this.dot3.setEnabled(javaLangStringPinCodeLengthInt4Boolean4SdkIntGreaterThanOrEqualTo1);
			this.dot4.setEnabled(javaLangStringPinCodeLengthInt3Boolean3SdkIntGreaterThanOrEqualTo1);
		}
		// Listeners are attached only on a full rebind, because the callback objects are final and
		// never change.
		if ((dirtyFlags & 0x4L) != 0) {

			this.mboundView10.setOnClickListener(mCallback7);
			this.mboundView11.setOnClickListener(mCallback8);
			this.mboundView12.setOnClickListener(mCallback9);
			this.mboundView13.setOnClickListener(mCallback10);
			this.mboundView14.setOnClickListener(mCallback11);
			this.mboundView15.setOnClickListener(mCallback12);
			// Slot k gets source ID k - 4: slot 5 gives '1' through slot 13 giving '9', slot 14
			// gives '0' and slot 15 gives erase.
			this.mboundView5.setOnClickListener(mCallback2);
			this.mboundView6.setOnClickListener(mCallback3);
			this.mboundView7.setOnClickListener(mCallback4);
			this.mboundView8.setOnClickListener(mCallback5);
			this.mboundView9.setOnClickListener(mCallback6);
		}
	}
	// callback impls
	@Override
	public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
		// localize variables for thread safety
		// numPadListener
		eu.velromex.library.widget.pincode.NumPadListener numPadListener = mNumPadListener;
		// numPadListener != null
		boolean numPadListenerJavaLangObjectNull = false;



		// The listener was read once into a local, so it cannot turn null between the check and
		// the call. With no listener set, every click is ignored, and any source ID outside 1 to
		// 11 falls through without effect.
		switch(sourceId) {
			case 10: {
				// numPadListener.onNumberClicked('0')
				numPadListenerJavaLangObjectNull = (numPadListener) != (null);
				if (numPadListenerJavaLangObjectNull) {

					numPadListener.onNumberClicked(((char) '0'));
				}
				break;
			}
			case 7: {
				// numPadListener.onNumberClicked('7')
				numPadListenerJavaLangObjectNull = (numPadListener) != (null);
				if (numPadListenerJavaLangObjectNull) {

					numPadListener.onNumberClicked(((char) '7'));
				}
				break;
			}
			case 5: {
				// numPadListener.onNumberClicked('5')
				numPadListenerJavaLangObjectNull = (numPadListener) != (null);
				if (numPadListenerJavaLangObjectNull) {

					numPadListener.onNumberClicked(((char) '5'));
				}
				break;
			}
			case 3: {
				// numPadListener.onNumberClicked('3')
				numPadListenerJavaLangObjectNull = (numPadListener) != (null);
				if (numPadListenerJavaLangObjectNull) {

					numPadListener.onNumberClicked(((char) '3'));
				}
				break;
			}
			case 1: {
				// numPadListener.onNumberClicked('1')
				numPadListenerJavaLangObjectNull = (numPadListener) != (null);
				if (numPadListenerJavaLangObjectNull) {

					numPadListener.onNumberClicked(((char) '1'));
				}
				break;
			}
			// Source ID 11 is the only case that erases instead of sending a digit.
			case 11: {
				// numPadListener.onEraseClicked()
				numPadListenerJavaLangObjectNull = (numPadListener) != (null);
				if (numPadListenerJavaLangObjectNull) {

					numPadListener.onEraseClicked();
				}
				break;
			}
			case 9: {
				// numPadListener.onNumberClicked('9')
				numPadListenerJavaLangObjectNull = (numPadListener) != (null);
				if (numPadListenerJavaLangObjectNull) {

					numPadListener.onNumberClicked(((char) '9'));
				}
				break;
			}
			case 8: {
				// numPadListener.onNumberClicked('8')
				numPadListenerJavaLangObjectNull = (numPadListener) != (null);
				if (numPadListenerJavaLangObjectNull) {

					numPadListener.onNumberClicked(((char) '8'));
				}
				break;
			}
			case 6: {
				// numPadListener.onNumberClicked('6')
				numPadListenerJavaLangObjectNull = (numPadListener) != (null);
				if (numPadListenerJavaLangObjectNull) {

					numPadListener.onNumberClicked(((char) '6'));
				}
				break;
			}
			case 4: {
				// numPadListener.onNumberClicked('4')
				numPadListenerJavaLangObjectNull = (numPadListener) != (null);
				if (numPadListenerJavaLangObjectNull) {

					numPadListener.onNumberClicked(((char) '4'));
				}
				break;
			}
			case 2: {
				// numPadListener.onNumberClicked('2')
				numPadListenerJavaLangObjectNull = (numPadListener) != (null);
				if (numPadListenerJavaLangObjectNull) {

					numPadListener.onNumberClicked(((char) '2'));
				}
				break;
			}
		}
	}
}
