/* Stand-in for com.huawei.hms.maps.model.MarkerOptions of Huawei's map kit (not served). */
package com.huawei.hms.maps.model;

/**
 * Values are public fields here, while Huawei's class exposes them through getters.
 */
public final class MarkerOptions {
    public LatLng position;
    public String title;
    public BitmapDescriptor icon;

    public MarkerOptions position(LatLng position) {
        this.position = position;
        return this;
    }

    public MarkerOptions title(String title) {
        this.title = title;
        return this;
    }

    public MarkerOptions icon(BitmapDescriptor icon) {
        this.icon = icon;
        return this;
    }
}
