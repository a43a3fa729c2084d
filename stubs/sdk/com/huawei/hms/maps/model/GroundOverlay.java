// Stand-in for HMS Maps' GroundOverlay (served by no registry here): a ground image a HuaweiMap
// keeps, with the state its options gave it.
package com.huawei.hms.maps.model;

import java.util.List;

public final class GroundOverlay {
    private static int count;
    private final String id = "go" + count++;
    private final GroundOverlayOptions state;
    private final List<?> owner;
    private Object tag;

    /** Called by the map that keeps the overlay in owner. */
    public GroundOverlay(GroundOverlayOptions options, List<?> owner) {
        // The overlay keeps the options object itself, so its setters also change that object;
        // HMS's overlay holds its own state apart from the options it was built from.
        this.state = options;
        this.owner = owner;
    }

    public String getId() { return id; }

    /** The location the overlay is placed at, or the centre of its bounds. */
    public LatLng getPosition() { return state.location != null ? state.location : state.bounds.getCenter(); }

    public void setPosition(LatLng position) { state.position(position, state.width, state.height); }

    public LatLngBounds getBounds() {
        if (state.bounds != null) return state.bounds;
        double dLat = Math.toDegrees(state.height / 2 / 6371009.0);
        double dLng = Math.toDegrees(state.width / 2 / (6371009.0 * Math.cos(Math.toRadians(state.location.latitude))));
        LatLng c = state.location;
        return new LatLngBounds(new LatLng(c.latitude - dLat, c.longitude - dLng), new LatLng(c.latitude + dLat, c.longitude + dLng));
    }

    public void setPositionFromBounds(LatLngBounds bounds) { state.positionFromBounds(bounds); }

    public void setDimensions(float width) { state.position(getPosition(), width); }

    public void setDimensions(float width, float height) { state.position(getPosition(), width, height); }

    public float getWidth() { return state.width; }

    public float getHeight() { return state.height; }

    public float getBearing() { return state.bearing; }

    public void setBearing(float bearing) { state.bearing = bearing; }

    public float getZIndex() { return state.zIndex; }

    public void setZIndex(float zIndex) { state.zIndex = zIndex; }

    public float getTransparency() { return state.transparency; }

    public void setTransparency(float transparency) { state.transparency = transparency; }

    public boolean isClickable() { return state.clickable; }

    public void setClickable(boolean clickable) { state.clickable = clickable; }

    public boolean isVisible() { return state.visible; }

    public void setVisible(boolean visible) { state.visible = visible; }

    public Object getTag() { return tag; }

    public void setTag(Object tag) { this.tag = tag; }

    public void remove() { owner.remove(this); }
}
