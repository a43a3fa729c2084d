// Stand-in for HMS Maps' CameraUpdateFactory (served by no registry here).
package com.huawei.hms.maps;

import com.huawei.hms.maps.model.CameraPosition;
import com.huawei.hms.maps.model.LatLngBounds;

public final class CameraUpdateFactory {
    public static CameraUpdate newCameraPosition(CameraPosition position) {
        return new CameraUpdate(map -> position);
    }

    /** Centres the bounds and zooms so they fit the view with padding pixels to spare on each side. */
    public static CameraUpdate newLatLngBounds(LatLngBounds bounds, int padding) {
        return new CameraUpdate(map -> new CameraPosition(bounds.getCenter(), map.zoomToFit(bounds, padding), 0, 0));
    }

    public static CameraUpdate zoomTo(float zoom) {
        return new CameraUpdate(map -> CameraPosition.builder(map.getCameraPosition()).zoom(zoom).build());
    }

    public static CameraUpdate zoomBy(float amount) {
        return new CameraUpdate(map -> CameraPosition.builder(map.getCameraPosition()).zoom(map.getCameraPosition().zoom + amount).build());
    }

    public static CameraUpdate zoomIn() {
        return zoomBy(1f);
    }
}
