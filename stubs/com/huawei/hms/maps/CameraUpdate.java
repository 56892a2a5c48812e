/* Stand-in for com.huawei.hms.maps.CameraUpdate of Huawei's map kit (not served): where the camera goes. */
package com.huawei.hms.maps;

import com.huawei.hms.maps.model.LatLng;

public final class CameraUpdate {
    public final LatLng target;
    /** The zoom level, or NaN to keep the current one. */
    public final float zoom;

    CameraUpdate(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
    }
}
