// Stand-in for HMS Maps' BitmapDescriptor (served by no registry here): the image of a marker or
// ground overlay, as a drawable resource id, a bitmap, or the default marker with its hue.
package com.huawei.hms.maps.model;

import android.graphics.Bitmap;

public final class BitmapDescriptor {
    public final int resourceId;
    public final Bitmap bitmap;
    public final float hue;

    BitmapDescriptor(int resourceId, Bitmap bitmap, float hue) {
        this.resourceId = resourceId;
        this.bitmap = bitmap;
        this.hue = hue;
    }
}
