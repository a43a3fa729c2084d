// Stand-in for HMS Maps' HuaweiMap (HMS maps SDK, served by no registry here). A plain map with no
// tiles: it keeps the camera, padding, markers, polylines, ground overlays and listeners, projects
// lat/lng linearly onto its MapView, moves the camera on API calls and on drags of the view, and
// fires the camera and marker callbacks as the real map does.
package com.huawei.hms.maps;

import android.os.Handler;
import android.os.Looper;

import com.huawei.hms.maps.model.CameraPosition;
import com.huawei.hms.maps.model.GroundOverlay;
import com.huawei.hms.maps.model.GroundOverlayOptions;
import com.huawei.hms.maps.model.LatLng;
import com.huawei.hms.maps.model.LatLngBounds;
import com.huawei.hms.maps.model.Marker;
import com.huawei.hms.maps.model.MarkerOptions;
import com.huawei.hms.maps.model.Polyline;
import com.huawei.hms.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * MapView owns the one map and calls onDrag, onDragEnd and onTap from its touch handling; moves,
 * drags and adds redraw through invalidate. Camera listeners fire synchronously in each move; idle
 * is posted to the main looper after an API move but called directly when a drag ends.
 */
public class HuaweiMap {
    private static final float MIN_ZOOM = 3f;
    private static final float MAX_ZOOM = 20f;

    final MapView view;
    final List<Marker> markers = new ArrayList<>();
    final List<Polyline> polylines = new ArrayList<>();
    final List<GroundOverlay> groundOverlays = new ArrayList<>();
    private final UiSettings uiSettings = new UiSettings();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private CameraPosition camera = new CameraPosition(new LatLng(0, 0), MIN_ZOOM, 0, 0);
    private final int[] padding = new int[4];
    private OnCameraMoveStartedListener onCameraMoveStarted;
    private OnCameraMoveListener onCameraMove;
    private OnCameraIdleListener onCameraIdle;
    private OnMarkerClickListener onMarkerClick;

    HuaweiMap(MapView view) {
        this.view = view;
    }

    public UiSettings getUiSettings() { return uiSettings; }

    public CameraPosition getCameraPosition() { return camera; }

    public float getMaxZoomLevel() { return MAX_ZOOM; }

    public float getMinZoomLevel() { return MIN_ZOOM; }

    /** A snapshot of the current camera's projection onto the view. */
    public Projection getProjection() {
        return new Projection(camera, view.getWidth(), view.getHeight(), padding.clone());
    }

    public void setPadding(int left, int top, int right, int bottom) {
        padding[0] = left;
        padding[1] = top;
        padding[2] = right;
        padding[3] = bottom;
    }

    public void moveCamera(CameraUpdate update) {
        move(update.apply(this), OnCameraMoveStartedListener.REASON_DEVELOPER_ANIMATION, null);
    }

    public void animateCamera(CameraUpdate update) {
        animateCamera(update, null);
    }

    public void animateCamera(CameraUpdate update, CancelableCallback callback) {
        // The callback only ever gets onFinish, even when a later move replaces this one before
        // idle; HMS calls onCancel on an interrupted animation.
        move(update.apply(this), OnCameraMoveStartedListener.REASON_DEVELOPER_ANIMATION, callback);
    }

    /** The plain map has no animation: the camera is set at once, and idle follows on the main looper. */
    public void animateCamera(CameraUpdate update, int durationMs, CancelableCallback callback) {
        animateCamera(update, callback);
    }

    public Marker addMarker(MarkerOptions options) {
        return add(markers, new Marker(options, markers));
    }

    public Polyline addPolyline(PolylineOptions options) {
        return add(polylines, new Polyline(options, polylines));
    }

    public GroundOverlay addGroundOverlay(GroundOverlayOptions options) {
        return add(groundOverlays, new GroundOverlay(options, groundOverlays));
    }

    private <T> T add(List<T> list, T item) {
        list.add(item);
        view.invalidate();
        return item;
    }

    public void clear() {
        markers.clear();
        polylines.clear();
        groundOverlays.clear();
        view.invalidate();
    }

    public void setOnCameraMoveStartedListener(OnCameraMoveStartedListener listener) { onCameraMoveStarted = listener; }

    public void setOnCameraMoveListener(OnCameraMoveListener listener) { onCameraMove = listener; }

    public void setOnCameraIdleListener(OnCameraIdleListener listener) { onCameraIdle = listener; }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) { onMarkerClick = listener; }

    /** The plain map has nothing to load: the callback follows on the main looper. */
    public void setOnMapLoadedCallback(OnMapLoadedCallback callback) {
        if (callback != null) handler.post(callback::onMapLoaded);
    }

    CameraPosition clamp(CameraPosition p) {
        float zoom = Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, p.zoom));
        return new CameraPosition(p.target, zoom, p.tilt, p.bearing);
    }

    /** The zoom at which bounds fit the view less the map padding and the given padding on each side. */
    float zoomToFit(LatLngBounds bounds, int pad) {
        double lngSpan = bounds.northeast.longitude - bounds.southwest.longitude;
        if (lngSpan < 0) lngSpan += 360;
        double latSpan = bounds.northeast.latitude - bounds.southwest.latitude;
        double width = Math.max(1, view.getWidth() - padding[0] - padding[2] - 2 * pad);
        double height = Math.max(1, view.getHeight() - padding[1] - padding[3] - 2 * pad);
        double pixelsPerDegree = Math.min(width / lngSpan, height / latSpan);
        // Picks the zoom at which the tighter of the two linear fits holds, unlike HMS, whose
        // Mercator projection stretches latitude away from the equator.
        return (float) (Math.log(pixelsPerDegree / Projection.pixelsPerDegree(0)) / Math.log(2));
    }

    private void move(CameraPosition target, int reason, CancelableCallback callback) {
        camera = clamp(target);
        if (onCameraMoveStarted != null) onCameraMoveStarted.onCameraMoveStarted(reason);
        if (onCameraMove != null) onCameraMove.onCameraMove();
        view.invalidate();
        handler.post(() -> {
            if (onCameraIdle != null) onCameraIdle.onCameraIdle();
            if (callback != null) callback.onFinish();
        });
    }

    /** A drag of the view by dx, dy pixels moves the camera the opposite way. */
    void onDrag(float dx, float dy, boolean first) {
        if (first && onCameraMoveStarted != null) onCameraMoveStarted.onCameraMoveStarted(OnCameraMoveStartedListener.REASON_GESTURE);
        Projection projection = getProjection();
        android.graphics.Point center = projection.toScreenLocation(camera.target);
        // Panning only: there is no fling, pinch zoom or rotation gesture here, unlike the HMS
        // map.
        camera = new CameraPosition(projection.fromScreenLocation(new android.graphics.Point(Math.round(center.x - dx), Math.round(center.y - dy))), camera.zoom, camera.tilt, camera.bearing);
        if (onCameraMove != null) onCameraMove.onCameraMove();
        view.invalidate();
    }

    void onDragEnd() {
        if (onCameraIdle != null) onCameraIdle.onCameraIdle();
    }

    /** A tap reaches the top visible marker within radius pixels of it. */
    void onTap(float x, float y, float radius) {
        Projection projection = getProjection();
        Marker hit = null;
        for (Marker m : markers) {
            if (m.getPosition() == null) continue;
            android.graphics.Point p = projection.toScreenLocation(m.getPosition());
            if (m.isVisible() && Math.hypot(p.x - x, p.y - y) <= radius && (hit == null || m.getZIndex() >= hit.getZIndex())) hit = m;
        }
        if (hit != null && (onMarkerClick == null || !onMarkerClick.onMarkerClick(hit))) hit.showInfoWindow();
    }

    public interface OnCameraMoveStartedListener {
        int REASON_GESTURE = 1;
        int REASON_API_ANIMATION = 2;
        int REASON_DEVELOPER_ANIMATION = 3;

        void onCameraMoveStarted(int reason);
    }

    public interface OnCameraMoveListener {
        void onCameraMove();
    }

    public interface OnCameraIdleListener {
        void onCameraIdle();
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnMapLoadedCallback {
        void onMapLoaded();
    }

    public interface CancelableCallback {
        void onFinish();

        void onCancel();
    }
}
