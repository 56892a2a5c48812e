package com.solnetro.base.apputil.utils;

import java.util.Locale;

/**
 * Duration texts.
 */
public final class TimeFormat {
    private TimeFormat() {
    }

    /** A duration in seconds as "m:ss", or "h:mm:ss" from one hour on. */
    public static String formatDuration(long seconds) {
        long hours = seconds / 3600;
        long minutes = (seconds % 3600) / 60;
        long secs = seconds % 60;
        if (hours > 0) {
            return String.format(Locale.getDefault(), "%d:%02d:%02d", hours, minutes, secs);
        }
        return String.format(Locale.getDefault(), "%d:%02d", minutes, secs);
    }
}
