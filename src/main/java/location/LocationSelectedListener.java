package location;

import com.google.android.gms.maps.model.LatLng;

/** A screen that takes the place picked in its location picker. */
public interface LocationSelectedListener {
    void onLocationSelected(LatLng latLng);
}
