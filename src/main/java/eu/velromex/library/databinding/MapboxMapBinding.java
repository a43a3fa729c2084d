/*
 * Inflates or wraps the mapbox_map layout and exposes its MapView as a typed field, so callers
 * skip manual view lookups. Both inflate overloads end in bind, which checks that the required
 * child exists before it builds the object.
 */
package eu.velromex.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mapbox.maps.MapView;

import eu.velromex.library.R;

public final class MapboxMapBinding implements ViewBinding {
	@NonNull
	private final LinearLayout rootView;

	@NonNull
	public final MapView mapBoxMapView;

	private MapboxMapBinding(@NonNull LinearLayout rootView, @NonNull MapView mapBoxMapView) {
		this.rootView = rootView;
		this.mapBoxMapView = mapBoxMapView;
	}

	@NonNull
	@Override
	public LinearLayout getRoot() {
		return rootView;
	}

	@NonNull
	public static MapboxMapBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	@NonNull
	public static MapboxMapBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup parent, boolean attachToParent) {
		// The inflater never attaches the view itself; the parent only supplies layout params, and
		// the explicit addView below does the attaching. Passing attachToParent true with a null
		// parent therefore throws NullPointerException.
		View root = inflater.inflate(R.layout.mapbox_map, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static MapboxMapBinding bind(@NonNull View rootView) {
		int id;
		// The labelled block sends every failed lookup to one shared error path, and id still
		// holds the ID that failed, so the message names that view.
		missingId: {
			id = R.id.mapBoxMapView;
			MapView mapBoxMapView = ViewBindings.findChildViewById(rootView, id);
			if (mapBoxMapView == null) {
				break missingId;
			}

			// The cast assumes the layout's root is a LinearLayout; any other root type fails with
			// ClassCastException.
			return new MapboxMapBinding((LinearLayout) rootView, mapBoxMapView);
		}
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
