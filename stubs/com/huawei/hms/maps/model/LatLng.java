/* Stand-in for com.huawei.hms.maps.model.LatLng of Huawei's map kit (not served). */
package com.huawei.hms.maps.model;

public final class LatLng {
    public final double latitude;
    public final double longitude;

    public LatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
