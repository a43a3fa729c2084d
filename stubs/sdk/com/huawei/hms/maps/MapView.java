// Stand-in for HMS Maps' MapView (served by no registry here): a plain view in place of the map
// renderer. It draws a plain background with the map's ground overlays, polylines and markers as
// simple shapes, hands its HuaweiMap to getMapAsync callbacks, and turns drags into camera moves
// and taps into marker clicks.
package com.huawei.hms.maps;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.huawei.hms.maps.model.GroundOverlay;
import com.huawei.hms.maps.model.LatLng;
import com.huawei.hms.maps.model.LatLngBounds;
import com.huawei.hms.maps.model.Marker;
import com.huawei.hms.maps.model.Polyline;

/**
 * Paints ground overlays, then polylines, then markers, so markers lie on top; a marker is a
 * circle in its icon's hue and an overlay a translucent rectangle, never their images.
 */
public class MapView extends View {
    private final HuaweiMap map = new HuaweiMap(this);
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float lastX;
    private float lastY;
    private boolean dragging;

    public MapView(Context context) {
        this(context, (AttributeSet) null);
    }

    public MapView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MapView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setBackgroundColor(Color.rgb(0xE8, 0xE4, 0xD8));
    }

    /**
     * The options are dropped, so lite mode and toolbar settings do nothing here, unlike HMS.
     */
    public MapView(Context context, HuaweiMapOptions options) {
        this(context);
    }

    public void getMapAsync(OnMapReadyCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onMapReady(map));
    }

    /**
     * These lifecycle calls do nothing; HMS needs them forwarded to start, pause and free its
     * renderer.
     */
    public void onCreate(Bundle savedInstanceState) { }

    public void onStart() { }

    public void onResume() { }

    public void onPause() { }

    public void onStop() { }

    public void onDestroy() { }

    public void onSaveInstanceState(Bundle outState) { }

    public void onLowMemory() { }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Projection projection = map.getProjection();
        paint.setStyle(Paint.Style.FILL);
        for (GroundOverlay overlay : map.groundOverlays) {
            if (!overlay.isVisible()) continue;
            LatLngBounds b = overlay.getBounds();
            Point sw = projection.toScreenLocation(b.southwest);
            Point ne = projection.toScreenLocation(b.northeast);
            paint.setColor(Color.argb(Math.round(255 * (1 - overlay.getTransparency()) / 2), 0x60, 0x90, 0xC0));
            canvas.drawRect(sw.x, ne.y, ne.x, sw.y, paint);
        }
        paint.setStyle(Paint.Style.STROKE);
        for (Polyline line : map.polylines) {
            if (!line.isVisible() || line.getPoints().isEmpty()) continue;
            Path path = new Path();
            for (LatLng p : line.getPoints()) {
                Point s = projection.toScreenLocation(p);
                if (path.isEmpty()) path.moveTo(s.x, s.y); else path.lineTo(s.x, s.y);
            }
            paint.setColor(line.getColor());
            paint.setStrokeWidth(line.getWidth());
            canvas.drawPath(path, paint);
        }
        paint.setStyle(Paint.Style.FILL);
        float radius = 8 * getResources().getDisplayMetrics().density;
        for (Marker marker : map.markers) {
            if (!marker.isVisible() || marker.getPosition() == null) continue;
            Point s = projection.toScreenLocation(marker.getPosition());
            paint.setColor(Color.HSVToColor(Math.round(255 * marker.getAlpha()), new float[] {marker.getIcon() == null ? 0f : marker.getIcon().hue, 0.8f, 0.8f}));
            canvas.drawCircle(s.x, s.y, radius, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                dragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getX() - lastX;
                float dy = event.getY() - lastY;
                if (!map.getUiSettings().isScrollGesturesEnabled()
                        || (!dragging && Math.hypot(dx, dy) < ViewConfiguration.get(getContext()).getScaledTouchSlop())) return true;
                map.onDrag(dx, dy, !dragging);
                dragging = true;
                lastX = event.getX();
                lastY = event.getY();
                return true;
            case MotionEvent.ACTION_UP:
                if (dragging) map.onDragEnd(); else map.onTap(event.getX(), event.getY(), 24 * getResources().getDisplayMetrics().density);
                dragging = false;
                return true;
            default:
                return true;
        }
    }
}
