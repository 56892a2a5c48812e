package analytics;

import android.content.Context;

import com.solnetro.base.apputil.utils.Pair;

import timber.log.Timber;

/** Logs the app's analytics events (name and one parameter) to the app's log. */
public final class AnalyticsLogger {
    private static AnalyticsLogger instance;

    private AnalyticsLogger() {
    }

    public static synchronized AnalyticsLogger getInstance(Context context) {
        if (instance == null) {
            instance = new AnalyticsLogger();
        }
        return instance;
    }

    public void logEvent(String name, Pair parameter) {
        Timber.d("analytics event %s %s", name, parameter);
    }
}
