// Stand-in for HMS Maps' PolylineOptions (served by no registry here): what HuaweiMap.addPolyline
// draws.
package com.huawei.hms.maps.model;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class PolylineOptions {
    final List<LatLng> points = new ArrayList<>();
    int color = 0xff000000;
    float width = 10f;
    boolean geodesic;
    boolean clickable;
    boolean visible = true;
    float zIndex;
    int jointType;
    Cap startCap = new ButtCap();
    Cap endCap = new ButtCap();
    List<PatternItem> pattern;

    public PolylineOptions add(LatLng... points) { this.points.addAll(Arrays.asList(points)); return this; }

    public PolylineOptions addAll(Iterable<LatLng> points) { for (LatLng p : points) this.points.add(p); return this; }

    public PolylineOptions color(int color) { this.color = color; return this; }

    public PolylineOptions width(float width) { this.width = width; return this; }

    public PolylineOptions geodesic(boolean geodesic) { this.geodesic = geodesic; return this; }

    public PolylineOptions clickable(boolean clickable) { this.clickable = clickable; return this; }

    public PolylineOptions visible(boolean visible) { this.visible = visible; return this; }

    public PolylineOptions zIndex(float zIndex) { this.zIndex = zIndex; return this; }

    public PolylineOptions jointType(int jointType) { this.jointType = jointType; return this; }

    public PolylineOptions startCap(Cap cap) { startCap = cap; return this; }

    public PolylineOptions endCap(Cap cap) { endCap = cap; return this; }

    public PolylineOptions pattern(List<PatternItem> pattern) { this.pattern = pattern; return this; }

    public List<LatLng> getPoints() { return points; }

    public int getColor() { return color; }

    public float getWidth() { return width; }

    public boolean isGeodesic() { return geodesic; }

    public boolean isClickable() { return clickable; }

    public boolean isVisible() { return visible; }

    public float getZIndex() { return zIndex; }

    public int getJointType() { return jointType; }

    public Cap getStartCap() { return startCap; }

    public Cap getEndCap() { return endCap; }

    public List<PatternItem> getPattern() { return pattern; }
}
