/*
 * Inflates or wraps the month_picker_layout layout and holds typed references to its left and
 * right ImageButtons and its BaseViewPager. Both inflate overloads pass the new root to bind. bind
 * looks up the three children in a fixed order and throws a NullPointerException naming the first
 * one that is missing, so a partly built binding is never returned.
 */
package eu.velromex.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import eu.velromex.library.R;
import eu.velromex.library.widget.monthpicker.BaseViewPager;

public final class MonthPickerLayoutBinding implements ViewBinding {
	@NonNull
	private final LinearLayout rootView;

	@NonNull
	public final ImageButton buttonLeft;

	@NonNull
	public final ImageButton buttonRight;

	@NonNull
	public final BaseViewPager viewPager;

	private MonthPickerLayoutBinding(@NonNull LinearLayout rootView,
			@NonNull ImageButton buttonLeft, @NonNull ImageButton buttonRight,
			@NonNull BaseViewPager viewPager) {
		this.rootView = rootView;
		this.buttonLeft = buttonLeft;
		this.buttonRight = buttonRight;
		this.viewPager = viewPager;
	}

	@NonNull
	@Override
	public LinearLayout getRoot() {
		return rootView;
	}

	@NonNull
	public static MonthPickerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	@NonNull
	public static MonthPickerLayoutBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup parent, boolean attachToParent) {
		// The view is inflated unattached, and only the addView below attaches it, so
		// attachToParent true requires a non-null parent.
		View root = inflater.inflate(R.layout.month_picker_layout, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static MonthPickerLayoutBinding bind(@NonNull View rootView) {
		int id;
		missingId: {
			// The lookups run in the order left button, right button, pager. The first null breaks
			// out, and id then names that view. For example, a layout that lacks button_right
			// reports button_right even when view_pager is also absent.
			id = R.id.button_left;
			ImageButton buttonLeft = ViewBindings.findChildViewById(rootView, id);
			if (buttonLeft == null) {
				break missingId;
			}

			id = R.id.button_right;
			ImageButton buttonRight = ViewBindings.findChildViewById(rootView, id);
			if (buttonRight == null) {
				break missingId;
			}

			id = R.id.view_pager;
			BaseViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
			if (viewPager == null) {
				break missingId;
			}

			// All three children were found. The root must be a LinearLayout or this cast throws.
			return new MonthPickerLayoutBinding((LinearLayout) rootView, buttonLeft, buttonRight,
					viewPager);
		}
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
