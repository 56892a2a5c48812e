package camera;

import com.google.android.gms.maps.model.LatLng;

/** Where a map's camera goes: the place at its centre and the zoom level. */
public final class CameraUpdates {
    public final LatLng target;
    public final float zoom;

    private CameraUpdates(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
    }

    /** The camera centred on target at the given zoom. */
    public static CameraUpdates zoomTo(LatLng target, float zoom) {
        return new CameraUpdates(target, zoom);
    }
}
