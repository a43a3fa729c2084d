/*
 * Inflates or wraps the month_picker_item layout and exposes its month TextView as a typed field.
 * Each inflate overload delegates to bind, which fails fast when the text view is absent.
 */
package eu.velromex.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import eu.velromex.library.R;

public final class MonthPickerItemBinding implements ViewBinding {
	@NonNull
	private final LinearLayout rootView;

	@NonNull
	public final TextView monthTv;

	private MonthPickerItemBinding(@NonNull LinearLayout rootView, @NonNull TextView monthTv) {
		this.rootView = rootView;
		this.monthTv = monthTv;
	}

	@NonNull
	@Override
	public LinearLayout getRoot() {
		return rootView;
	}

	@NonNull
	public static MonthPickerItemBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	@NonNull
	public static MonthPickerItemBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup parent, boolean attachToParent) {
		// attachToParent is handled by the addView below rather than by the inflater, so a true
		// flag needs a non-null parent.
		View root = inflater.inflate(R.layout.month_picker_item, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static MonthPickerItemBinding bind(@NonNull View rootView) {
		int id;
		// If the lookup fails, the break jumps past the return to the exception, whose message is
		// built from the resource name of the ID that could not be found.
		missingId: {
			id = R.id.monthTv;
			TextView monthTv = ViewBindings.findChildViewById(rootView, id);
			if (monthTv == null) {
				break missingId;
			}

			// The root of month_picker_item must be a LinearLayout, or this cast throws
			// ClassCastException.
			return new MonthPickerItemBinding((LinearLayout) rootView, monthTv);
		}
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
