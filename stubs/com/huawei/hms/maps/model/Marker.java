/* Stand-in for com.huawei.hms.maps.model.Marker of Huawei's map kit (not served): a marker placed. */
package com.huawei.hms.maps.model;

public final class Marker {
    public final MarkerOptions options;

    public Marker(MarkerOptions options) {
        this.options = options;
    }
}
