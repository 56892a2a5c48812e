package locationcallback;

import android.location.Location;

import androidx.annotation.NonNull;

import com.elvalio.itelmobiledialer.locationRestriction.TrackingService;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationResult;

import com.solnetro.base.data.db.Executor;

import location.CountryLocationListener;

/**
 * The tracking service's location callback: the country of each new fix is looked up with the
 * service's geocoder and checked by the location restriction (location.CountryLocationListener), which
 * reports the outcome to GpsEventDispatcher.
 */
public final class TrackingLocationCallback extends LocationCallback {
    public final TrackingService service;

    public TrackingLocationCallback(TrackingService service) {
        this.service = service;
    }

    @Override
    public void onLocationResult(@NonNull LocationResult result) {
        Location location = result.getLastLocation();
        if (location != null) {
            CountryLocationListener check = CountryLocationListener.getInstance(service);
            // The geocoder may go to the network, so the look-up runs off the main thread.
            Executor.ex(() -> check.report(check.detectCountry(service.geocoder, location.getLatitude(), location.getLongitude())));
        }
    }
}
