/*
 * Inflates or wraps the order_filter_item layout and exposes its AutoCompleteTextView and its
 * Material TextInputLayout as typed fields. Both inflate overloads hand the new root to bind. bind
 * finds autoComplete first and then filter, and throws a NullPointerException naming whichever ID
 * is missing first.
 */
package eu.velromex.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;

import eu.velromex.library.R;

public final class OrderFilterItemBinding implements ViewBinding {
	@NonNull
	private final RelativeLayout rootView;

	@NonNull
	public final AutoCompleteTextView autoComplete;

	@NonNull
	public final TextInputLayout filter;

	private OrderFilterItemBinding(@NonNull RelativeLayout rootView,
			@NonNull AutoCompleteTextView autoComplete, @NonNull TextInputLayout filter) {
		this.rootView = rootView;
		this.autoComplete = autoComplete;
		this.filter = filter;
	}

	@NonNull
	@Override
	public RelativeLayout getRoot() {
		return rootView;
	}

	@NonNull
	public static OrderFilterItemBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	@NonNull
	public static OrderFilterItemBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup parent, boolean attachToParent) {
		// The inflater does not attach, so the layout params come from parent while the addView
		// below performs any attaching; true with a null parent throws.
		View root = inflater.inflate(R.layout.order_filter_item, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static OrderFilterItemBinding bind(@NonNull View rootView) {
		int id;
		missingId: {
			// A break out of this block leaves id set to the view that was not found, and the
			// shared throw below reports its resource name.
			id = R.id.autoComplete;
			AutoCompleteTextView autoComplete = ViewBindings.findChildViewById(rootView, id);
			if (autoComplete == null) {
				break missingId;
			}

			id = R.id.filter;
			TextInputLayout filter = ViewBindings.findChildViewById(rootView, id);
			if (filter == null) {
				break missingId;
			}

			// Both children are present at this point. The root must be a RelativeLayout or the
			// cast throws.
			return new OrderFilterItemBinding((RelativeLayout) rootView, autoComplete, filter);
		}
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
