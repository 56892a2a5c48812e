package com.solnetro.base.apputil.utils.date_time;

import java.util.Locale;

/**
 * Time texts of the chat screens.
 */
public final class ChatDateTimeFormatter {
    private ChatDateTimeFormatter() {
    }

    /** A media length in milliseconds as "mm:ss", or "h:mm:ss" from one hour on. */
    public static String getDuration(int durationMs) {
        int seconds = durationMs / 1000;
        int hours = seconds / 3600;
        if (hours > 0) {
            return String.format(Locale.US, "%d:%02d:%02d", hours, seconds % 3600 / 60, seconds % 60);
        }
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }

    /** The day of a time (local time zone) as a number that is equal for two times of the same day. */
    public static long getComparableDate(long timeMillis) {
        java.util.Calendar calendar = java.util.Calendar.getInstance();
        calendar.setTimeInMillis(timeMillis);
        return calendar.get(java.util.Calendar.YEAR) * 1000L + calendar.get(java.util.Calendar.DAY_OF_YEAR);
    }
}
