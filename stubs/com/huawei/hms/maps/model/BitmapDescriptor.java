/* Stand-in for com.huawei.hms.maps.model.BitmapDescriptor of Huawei's map kit (not served): a marker's image. */
package com.huawei.hms.maps.model;

import android.graphics.Bitmap;

public final class BitmapDescriptor {
    /** The image given, or null for the default marker tinted by hue. */
    public final Bitmap bitmap;
    public final float hue;

    BitmapDescriptor(Bitmap bitmap, float hue) {
        this.bitmap = bitmap;
        this.hue = hue;
    }
}
