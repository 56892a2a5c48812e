/*
 * Detects the phone's country from one location fix and reports the result as a GPSEvent. start()
 * checks that a location provider and a geocoder exist. It then uses the freshest last known
 * location, or registers for a single update on the main looper. onLocationChanged validates the
 * coordinates and moves the blocking detectCountry look-up onto Executor. That look-up's result,
 * and every earlier failure, goes through report() to GpsEventDispatcher. The singleton and its
 * waitingForFix flag are shared by all callers and guarded by the instance's monitor.
 */
package location;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;

import com.elvalio.itelmobiledialer.gps.GPSEvent;
import com.solnetro.base.data.db.Executor;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

import timber.log.Timber;

/**
 * Detects the country the phone is in from its location and reports the outcome to
 * GpsEventDispatcher. The caller holds the fine location permission before start().
 */
public final class CountryLocationListener implements LocationListener {
    /** The app works only in Bangladesh (see the gps_alert_work_only_in_bangladesh message). */
    public static final String ALLOWED_COUNTRY_CODE = "BD";

    /**
     * Created lazily by getInstance and kept for the life of the process.
     */
    private static CountryLocationListener instance;

    /**
     * The application context, so the singleton keeps no activity alive.
     */
    public final Context context;
    public final LocationManager locationManager;
    /**
     * True from the update request until the first fix arrives. It is read and written only under
     * this object's lock.
     */
    public boolean waitingForFix = false;

    private CountryLocationListener(Context context) {
        this.context = context.getApplicationContext();
        this.locationManager = (LocationManager) this.context.getSystemService(Context.LOCATION_SERVICE);
    }

    /**
     * Only the first caller's context is used; later context arguments are ignored.
     */
    public static synchronized CountryLocationListener getInstance(Context context) {
        if (instance == null) {
            instance = new CountryLocationListener(context);
        }
        return instance;
    }

    /** Starts one detection: from the last known location, or else from the next fix. */
    @SuppressLint("MissingPermission")
    public synchronized void start() {
        // A null manager, or neither GPS nor network enabled, counts as no location service.
        if (locationManager == null || !(locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER))) {
            report(GPSEvent.LOCATION_SERVICE_NOT_AVAILABLE);
            return;
        }
        // The country is looked up by the platform geocoder, which Google's services provide.
        if (!Geocoder.isPresent()) {
            report(GPSEvent.GOOGLE_LOCATION_API_NOT_AVAILABLE);
            return;
        }
        try {
            Location best = null;
            // Only enabled providers are asked, and the newest fix by getTime wins. For example, a
            // network fix at time 1000 beats a GPS fix at time 900.
            for (String provider : locationManager.getProviders(true)) {
                Location location = locationManager.getLastKnownLocation(provider);
                if (location != null && (best == null || location.getTime() > best.getTime())) {
                    best = location;
                }
            }
            if (best != null) {
                onLocationChanged(best);
            } else if (!waitingForFix) {
                waitingForFix = true;
                // Network is chosen when enabled; otherwise GPS, which the first check guarantees
                // is enabled.
                String provider = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
                        ? LocationManager.NETWORK_PROVIDER : LocationManager.GPS_PROVIDER;
                // A zero interval and zero distance take the very first fix. Callbacks arrive on
                // the main thread until onLocationChanged removes the listener.
                locationManager.requestLocationUpdates(provider, 0L, 0f, this, Looper.getMainLooper());
            }
        } catch (SecurityException e) {
            Timber.e(e, "location permission missing");
            // A missing permission is reported the same way as a disabled location service.
            report(GPSEvent.LOCATION_SERVICE_NOT_AVAILABLE);
        }
    }

    @Override
    public void onLocationChanged(Location location) {
        // Clearing the flag under the lock lets a later start() register again; it also keeps
        // start() from racing this callback.
        synchronized (this) {
            if (waitingForFix) {
                waitingForFix = false;
                locationManager.removeUpdates(this);
            }
        }
        double latitude = location.getLatitude();
        double longitude = location.getLongitude();
        // NaN, out-of-range values and exactly (0, 0) are all rejected; for example (0, 0) gives
        // INVALID_LATITUDE_LONGITUDE.
        if (Double.isNaN(latitude) || Double.isNaN(longitude) || Math.abs(latitude) > 90 || Math.abs(longitude) > 180
                || (latitude == 0 && longitude == 0)) {
            report(GPSEvent.INVALID_LATITUDE_LONGITUDE);
            return;
        }
        // The geocoder may go to the network, so the look-up runs off the main thread.
        Executor.ex(() -> report(detectCountry(latitude, longitude)));
    }

    /**
     * Builds a new English-locale geocoder on each call.
     */
    public GPSEvent detectCountry(double latitude, double longitude) {
        return detectCountry(new Geocoder(context, Locale.ENGLISH), latitude, longitude);
    }

    /** The country check with a given geocoder (the tracking service brings its own). */
    public GPSEvent detectCountry(Geocoder geocoder, double latitude, double longitude) {
        try {
            // Asks for one result only; the call blocks, so it must not run on the main thread.
            List<Address> addresses = geocoder.getFromLocation(latitude, longitude, 1);
            if (addresses == null || addresses.isEmpty() || addresses.get(0).getCountryCode() == null) {
                return GPSEvent.FAILED_TO_GET_COUNTRY_INFO;
            }
            String countryCode = addresses.get(0).getCountryCode();
            Timber.d("country detected: %s", countryCode);
            // The comparison ignores case, so "bd" also counts as allowed.
            return ALLOWED_COUNTRY_CODE.equalsIgnoreCase(countryCode)
                    ? GPSEvent.COUNTRY_DETECT_SUCCESS : GPSEvent.NOT_ALLOWED_COUNTRY_DETECTED;
        } catch (IOException | IllegalArgumentException e) {
            Timber.e(e, "country look-up failed");
            return GPSEvent.FAILED_TO_GET_COUNTRY_INFO;
        }
    }

    /**
     * Called on the main thread for early failures and on the executor thread after a look-up.
     */
    public void report(GPSEvent event) {
        GpsEventDispatcher.getInstance().dispatch(event);
    }

}
