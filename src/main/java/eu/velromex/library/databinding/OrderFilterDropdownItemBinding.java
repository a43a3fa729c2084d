/*
 * Wraps the order_filter_dropdown_item layout, whose root is itself a TextView with no child views
 * to look up. bind does only a null check and a cast, so unlike the other bindings it never
 * searches the view tree.
 */
package eu.velromex.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import eu.velromex.library.R;

public final class OrderFilterDropdownItemBinding implements ViewBinding {
	@NonNull
	private final TextView rootView;

	private OrderFilterDropdownItemBinding(@NonNull TextView rootView) {
		this.rootView = rootView;
	}

	@NonNull
	@Override
	public TextView getRoot() {
		return rootView;
	}

	@NonNull
	public static OrderFilterDropdownItemBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	@NonNull
	public static OrderFilterDropdownItemBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup parent, boolean attachToParent) {
		// Inflated unattached; the addView below is the only place attaching happens, so
		// attachToParent true needs a non-null parent.
		View root = inflater.inflate(R.layout.order_filter_dropdown_item, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static OrderFilterDropdownItemBinding bind(@NonNull View rootView) {
		if (rootView == null) {
			throw new NullPointerException("rootView");
		}

		// Any View that is not a TextView fails this cast with ClassCastException.
		return new OrderFilterDropdownItemBinding((TextView) rootView);
	}
}
