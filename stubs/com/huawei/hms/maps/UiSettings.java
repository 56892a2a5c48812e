/* Stand-in for com.huawei.hms.maps.UiSettings of Huawei's map kit (not served). */
package com.huawei.hms.maps;

public final class UiSettings {
    private boolean zoomControlsEnabled = true;

    public boolean isZoomControlsEnabled() {
        return zoomControlsEnabled;
    }

    public void setZoomControlsEnabled(boolean enabled) {
        zoomControlsEnabled = enabled;
    }
}
