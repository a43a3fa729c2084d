// Stand-in for HMS Maps' Marker (served by no registry here): a marker a HuaweiMap keeps; its
// state is what the map projects and hit-tests on taps.
package com.huawei.hms.maps.model;

import java.util.List;

public final class Marker {
    private static int count;
    private final List<?> owner;
    private final String id = "m" + count++;
    private LatLng position;
    private BitmapDescriptor icon;
    private String title;
    private String snippet;
    private float anchorU;
    private float anchorV;
    private float rotation;
    private float zIndex;
    private float alpha;
    private boolean flat;
    private boolean visible;
    private boolean draggable;
    private boolean infoWindowShown;
    private Object tag;

    /** Called by the map that keeps the marker in owner. */
    public Marker(MarkerOptions options, List<?> owner) {
        this.owner = owner;
        position = options.position;
        icon = options.icon;
        title = options.title;
        snippet = options.snippet;
        anchorU = options.anchorU;
        anchorV = options.anchorV;
        rotation = options.rotation;
        zIndex = options.zIndex;
        alpha = options.alpha;
        flat = options.flat;
        visible = options.visible;
        draggable = options.draggable;
    }

    public String getId() { return id; }

    public LatLng getPosition() { return position; }

    public void setPosition(LatLng position) { this.position = position; }

    public BitmapDescriptor getIcon() { return icon; }

    public void setIcon(BitmapDescriptor icon) { this.icon = icon; }

    public String getTitle() { return title; }

    public void setTitle(String title) { this.title = title; }

    public String getSnippet() { return snippet; }

    public void setSnippet(String snippet) { this.snippet = snippet; }

    public void setMarkerAnchor(float u, float v) { anchorU = u; anchorV = v; }

    /**
     * Empty here, so the anchor is ignored; HMS moves the info window to the given point of the
     * marker image.
     */
    public void setInfoWindowAnchor(float u, float v) { }

    public float getRotation() { return rotation; }

    public void setRotation(float rotation) { this.rotation = rotation; }

    public float getZIndex() { return zIndex; }

    public void setZIndex(float zIndex) { this.zIndex = zIndex; }

    public float getAlpha() { return alpha; }

    public void setAlpha(float alpha) { this.alpha = alpha; }

    public boolean isFlat() { return flat; }

    public void setFlat(boolean flat) { this.flat = flat; }

    public boolean isVisible() { return visible; }

    public void setVisible(boolean visible) { this.visible = visible; }

    public boolean isDraggable() { return draggable; }

    public void setDraggable(boolean draggable) { this.draggable = draggable; }

    public Object getTag() { return tag; }

    public void setTag(Object tag) { this.tag = tag; }

    public boolean isInfoWindowShown() { return infoWindowShown; }

    public void showInfoWindow() { infoWindowShown = title != null; }

    public void hideInfoWindow() { infoWindowShown = false; }

    public void remove() { owner.remove(this); }
}
