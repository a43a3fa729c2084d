// Stand-in for HMS Maps' GroundOverlayOptions (served by no registry here): an image laid on the
// ground, placed by a location and size in metres or by bounds.
package com.huawei.hms.maps.model;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

public final class GroundOverlayOptions implements Parcelable {
    BitmapDescriptor image = BitmapDescriptorFactory.defaultMarker();
    LatLng location;
    LatLngBounds bounds;
    float width;
    float height;
    float bearing;
    float zIndex;
    float transparency;
    float anchorU = 0.5f;
    float anchorV = 0.5f;
    boolean clickable;
    boolean visible = true;

    public GroundOverlayOptions() {
    }

    public GroundOverlayOptions image(BitmapDescriptor image) { this.image = image; return this; }

    public GroundOverlayOptions anchor(float u, float v) { anchorU = u; anchorV = v; return this; }

    public GroundOverlayOptions bearing(float bearing) { this.bearing = bearing; return this; }

    public GroundOverlayOptions clickable(boolean clickable) { this.clickable = clickable; return this; }

    public GroundOverlayOptions visible(boolean visible) { this.visible = visible; return this; }

    /**
     * Any value is kept here; HMS throws IllegalArgumentException for a transparency outside [0,
     * 1].
     */
    public GroundOverlayOptions transparency(float transparency) { this.transparency = transparency; return this; }

    public GroundOverlayOptions zIndex(float zIndex) { this.zIndex = zIndex; return this; }

    /** The height follows the image's aspect ratio (square when the image has no bitmap). */
    public GroundOverlayOptions position(LatLng location, float width) {
        Bitmap b = image.bitmap;
        return position(location, width, b == null || b.getWidth() == 0 ? width : width * b.getHeight() / b.getWidth());
    }

    /**
     * Here each placement call clears the other kind, position dropping bounds and
     * positionFromBounds dropping location; HMS throws IllegalStateException when an overlay is
     * placed both ways.
     */
    public GroundOverlayOptions position(LatLng location, float width, float height) {
        this.location = location;
        this.width = width;
        this.height = height;
        bounds = null;
        return this;
    }

    public GroundOverlayOptions positionFromBounds(LatLngBounds bounds) {
        this.bounds = bounds;
        location = null;
        return this;
    }

    public BitmapDescriptor getImage() { return image; }

    public LatLng getLocation() { return location; }

    public LatLngBounds getBounds() { return bounds; }

    public float getWidth() { return width; }

    public float getHeight() { return height; }

    public float getBearing() { return bearing; }

    public float getZIndex() { return zIndex; }

    public float getTransparency() { return transparency; }

    public float getAnchorU() { return anchorU; }

    public float getAnchorV() { return anchorV; }

    public boolean isClickable() { return clickable; }

    public boolean isVisible() { return visible; }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(image.resourceId);
        out.writeParcelable(image.bitmap, flags);
        out.writeFloat(image.hue);
        double[] places = location != null ? new double[] {location.latitude, location.longitude}
                : bounds != null ? new double[] {bounds.southwest.latitude, bounds.southwest.longitude, bounds.northeast.latitude, bounds.northeast.longitude}
                : new double[0];
        out.writeDoubleArray(places);
        out.writeFloatArray(new float[] {width, height, bearing, zIndex, transparency, anchorU, anchorV});
        out.writeBooleanArray(new boolean[] {clickable, visible});
    }

    public static final Creator<GroundOverlayOptions> CREATOR = new Creator<GroundOverlayOptions>() {
        @Override
        public GroundOverlayOptions createFromParcel(Parcel in) {
            GroundOverlayOptions o = new GroundOverlayOptions();
            o.image = new BitmapDescriptor(in.readInt(), in.readParcelable(Bitmap.class.getClassLoader()), in.readFloat());
            double[] p = in.createDoubleArray();
            if (p.length == 2) o.location = new LatLng(p[0], p[1]);
            if (p.length == 4) o.bounds = new LatLngBounds(new LatLng(p[0], p[1]), new LatLng(p[2], p[3]));
            float[] f = in.createFloatArray();
            o.width = f[0]; o.height = f[1]; o.bearing = f[2]; o.zIndex = f[3]; o.transparency = f[4]; o.anchorU = f[5]; o.anchorV = f[6];
            boolean[] b = in.createBooleanArray();
            o.clickable = b[0];
            o.visible = b[1];
            return o;
        }

        @Override
        public GroundOverlayOptions[] newArray(int size) {
            return new GroundOverlayOptions[size];
        }
    };
}
