// Stand-in for HMS Maps' SupportMapFragment (served by no registry here): a fragment whose view is
// the plain MapView stand-in; getMapAsync callbacks get its HuaweiMap once the view exists.
package com.huawei.hms.maps;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Passes no lifecycle calls such as onResume or onPause to its MapView, unlike the HMS fragment,
 * which forwards them so the map starts and stops with it.
 */
public class SupportMapFragment extends Fragment {
    private static final String OPTIONS = "HuaweiMapOptions";
    private final List<OnMapReadyCallback> waiting = new ArrayList<>();
    private MapView mapView;

    public static SupportMapFragment newInstance() {
        return new SupportMapFragment();
    }

    public static SupportMapFragment newInstance(HuaweiMapOptions options) {
        SupportMapFragment fragment = new SupportMapFragment();
        Bundle args = new Bundle();
        args.putParcelable(OPTIONS, options);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        HuaweiMapOptions options = getArguments() == null ? null : getArguments().getParcelable(OPTIONS);
        mapView = new MapView(requireContext(), options != null ? options : new HuaweiMapOptions());
        for (OnMapReadyCallback callback : waiting) mapView.getMapAsync(callback);
        waiting.clear();
        return mapView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mapView = null;
    }

    public void getMapAsync(OnMapReadyCallback callback) {
        if (mapView == null) waiting.add(callback); else mapView.getMapAsync(callback);
    }
}
