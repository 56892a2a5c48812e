package app.logging;

import timber.log.Timber;

/**
 * Log lines of the location and sensor code, under the caller's tag.
 */
public final class LocationLogger {

    private LocationLogger() {
    }

    public static void error(String tag, String message) {
        Timber.tag(tag).e(message);
    }

    public static void info(String tag, String message) {
        Timber.tag(tag).i(message);
    }
}
