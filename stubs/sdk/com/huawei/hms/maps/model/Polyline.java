// Stand-in for HMS Maps' Polyline (served by no registry here): a line a HuaweiMap keeps, holding
// the state its options gave it.
package com.huawei.hms.maps.model;

import java.util.ArrayList;
import java.util.List;

public final class Polyline {
    private static int count;
    private final String id = "pl" + count++;
    private final PolylineOptions state = new PolylineOptions();
    private final List<?> owner;
    private Object tag;

    /** Called by the map that keeps the polyline in owner. */
    public Polyline(PolylineOptions options, List<?> owner) {
        this.owner = owner;
        state.addAll(options.points).color(options.color).width(options.width).geodesic(options.geodesic)
                .clickable(options.clickable).visible(options.visible).zIndex(options.zIndex).jointType(options.jointType)
                .startCap(options.startCap).endCap(options.endCap).pattern(options.pattern);
    }

    public String getId() { return id; }

    public List<LatLng> getPoints() { return new ArrayList<>(state.points); }

    public void setPoints(List<LatLng> points) { state.points.clear(); state.addAll(points); }

    public int getColor() { return state.color; }

    public void setColor(int color) { state.color = color; }

    public float getWidth() { return state.width; }

    public void setWidth(float width) { state.width = width; }

    public boolean isGeodesic() { return state.geodesic; }

    public void setGeodesic(boolean geodesic) { state.geodesic = geodesic; }

    public boolean isClickable() { return state.clickable; }

    public void setClickable(boolean clickable) { state.clickable = clickable; }

    public boolean isVisible() { return state.visible; }

    public void setVisible(boolean visible) { state.visible = visible; }

    public float getZIndex() { return state.zIndex; }

    public void setZIndex(float zIndex) { state.zIndex = zIndex; }

    public int getJointType() { return state.jointType; }

    public void setJointType(int jointType) { state.jointType = jointType; }

    public Cap getStartCap() { return state.startCap; }

    public void setStartCap(Cap cap) { state.startCap = cap; }

    public Cap getEndCap() { return state.endCap; }

    public void setEndCap(Cap cap) { state.endCap = cap; }

    public List<PatternItem> getPattern() { return state.pattern; }

    public void setPattern(List<PatternItem> pattern) { state.pattern = pattern; }

    public Object getTag() { return tag; }

    public void setTag(Object tag) { this.tag = tag; }

    public void remove() { owner.remove(this); }
}
