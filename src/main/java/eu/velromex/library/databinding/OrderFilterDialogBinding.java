/*
 * Inflates or wraps the order_filter_dialog layout and gives typed access to its apply button, its
 * close image and the LinearLayout that holds the filters. The inflate overloads funnel into bind.
 * bind checks for applyButton, then closeWindow, then filtersContainer, and throws a
 * NullPointerException naming the first missing ID instead of returning a binding with a null
 * field.
 */
package eu.velromex.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import eu.velromex.library.R;

public final class OrderFilterDialogBinding implements ViewBinding {
	@NonNull
	private final ConstraintLayout rootView;

	@NonNull
	public final AppCompatButton applyButton;

	@NonNull
	public final AppCompatImageView closeWindow;

	@NonNull
	public final LinearLayout filtersContainer;

	private OrderFilterDialogBinding(@NonNull ConstraintLayout rootView,
			@NonNull AppCompatButton applyButton, @NonNull AppCompatImageView closeWindow,
			@NonNull LinearLayout filtersContainer) {
		this.rootView = rootView;
		this.applyButton = applyButton;
		this.closeWindow = closeWindow;
		this.filtersContainer = filtersContainer;
	}

	@NonNull
	@Override
	public ConstraintLayout getRoot() {
		return rootView;
	}

	@NonNull
	public static OrderFilterDialogBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	@NonNull
	public static OrderFilterDialogBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup parent, boolean attachToParent) {
		// Attaching is done only by the explicit addView, so passing true with a null parent
		// throws; with false the caller must add getRoot itself.
		View root = inflater.inflate(R.layout.order_filter_dialog, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static OrderFilterDialogBinding bind(@NonNull View rootView) {
		int id;
		missingId: {
			// Each lookup overwrites id before it searches, so when a break happens id holds the
			// view that failed and the error message can name it.
			id = R.id.applyButton;
			AppCompatButton applyButton = ViewBindings.findChildViewById(rootView, id);
			if (applyButton == null) {
				break missingId;
			}

			id = R.id.closeWindow;
			AppCompatImageView closeWindow = ViewBindings.findChildViewById(rootView, id);
			if (closeWindow == null) {
				break missingId;
			}

			id = R.id.filtersContainer;
			LinearLayout filtersContainer = ViewBindings.findChildViewById(rootView, id);
			if (filtersContainer == null) {
				break missingId;
			}

			// The dialog layout's root has to be a ConstraintLayout; a different root type fails
			// here with ClassCastException.
			return new OrderFilterDialogBinding((ConstraintLayout) rootView, applyButton,
					closeWindow, filtersContainer);
		}
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
