package base;

import android.app.Activity;

import com.elvalio.itelmobiledialer.base.BaseWithoutCredentialActivity;
import com.elvalio.itelmobiledialer.gps.GPSEvent;

import app.util3.AppUtils;

/**
 * AlaapDashboardActivity's answer to a failed country detection, run on the main thread: the GPS
 * alert for the failure (0: the location service is off; 1: the country could not be found; 2: a
 * country where the app does not work).
 */
public final class DashboardRunnable implements Runnable {
    private static final GPSEvent[] FAILURES = {GPSEvent.LOCATION_SERVICE_NOT_AVAILABLE,
            GPSEvent.FAILED_TO_GET_COUNTRY_INFO, GPSEvent.NOT_ALLOWED_COUNTRY_DETECTED};

    public final Activity activity;
    public final int kind;

    public DashboardRunnable(Activity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        BaseWithoutCredentialActivity.gpsFetchingState = FAILURES[kind];
        AppUtils.showGpsAlert(activity);
    }
}
