// Stand-in for HMS Maps' MarkerOptions (served by no registry here): what HuaweiMap.addMarker
// places.
package com.huawei.hms.maps.model;

public final class MarkerOptions {
    LatLng position;
    BitmapDescriptor icon = BitmapDescriptorFactory.defaultMarker();
    String title;
    String snippet;
    float anchorU = 0.5f;
    float anchorV = 1f;
    float rotation;
    float zIndex;
    float alpha = 1f;
    boolean flat;
    boolean visible = true;
    boolean draggable;

    public MarkerOptions position(LatLng position) { this.position = position; return this; }

    public MarkerOptions icon(BitmapDescriptor icon) { this.icon = icon; return this; }

    public MarkerOptions title(String title) { this.title = title; return this; }

    public MarkerOptions snippet(String snippet) { this.snippet = snippet; return this; }

    public MarkerOptions anchorMarker(float u, float v) { anchorU = u; anchorV = v; return this; }

    public MarkerOptions rotation(float rotation) { this.rotation = rotation; return this; }

    public MarkerOptions zIndex(float zIndex) { this.zIndex = zIndex; return this; }

    public MarkerOptions alpha(float alpha) { this.alpha = alpha; return this; }

    public MarkerOptions flat(boolean flat) { this.flat = flat; return this; }

    public MarkerOptions visible(boolean visible) { this.visible = visible; return this; }

    public MarkerOptions draggable(boolean draggable) { this.draggable = draggable; return this; }

    public LatLng getPosition() { return position; }

    public BitmapDescriptor getIcon() { return icon; }

    public String getTitle() { return title; }

    public String getSnippet() { return snippet; }

    public float getMarkerAnchorU() { return anchorU; }

    public float getMarkerAnchorV() { return anchorV; }

    public float getRotation() { return rotation; }

    public float getZIndex() { return zIndex; }

    public float getAlpha() { return alpha; }

    public boolean isFlat() { return flat; }

    public boolean isVisible() { return visible; }

    public boolean isDraggable() { return draggable; }
}
