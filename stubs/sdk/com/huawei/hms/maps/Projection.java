// Stand-in for HMS Maps' Projection (served by no registry here): a linear projection of the
// camera onto the map view, 256 pixels for 360 degrees at zoom 0 and doubling with each zoom
// level; the camera target sits at the centre of the view less the map padding.
package com.huawei.hms.maps;

import android.graphics.Point;

import com.huawei.hms.maps.model.CameraPosition;
import com.huawei.hms.maps.model.LatLng;

public final class Projection {
    private final CameraPosition camera;
    private final double centerX;
    private final double centerY;
    private final double scale;

    Projection(CameraPosition camera, int width, int height, int[] padding) {
        this.camera = camera;
        centerX = padding[0] + (width - padding[0] - padding[2]) / 2.0;
        centerY = padding[1] + (height - padding[1] - padding[3]) / 2.0;
        scale = pixelsPerDegree(camera.zoom);
    }

    static double pixelsPerDegree(double zoom) {
        return 256.0 * Math.pow(2, zoom) / 360.0;
    }

    /**
     * Latitude scales linearly and tilt and bearing are ignored here; HMS projects the tilted,
     * rotated camera through Web Mercator.
     */
    public Point toScreenLocation(LatLng location) {
        return new Point((int) Math.round(centerX + (location.longitude - camera.target.longitude) * scale),
                (int) Math.round(centerY - (location.latitude - camera.target.latitude) * scale));
    }

    public LatLng fromScreenLocation(Point point) {
        return new LatLng(camera.target.latitude - (point.y - centerY) / scale,
                camera.target.longitude + (point.x - centerX) / scale);
    }
}
