package com.elvalio.itelmobiledialer.ui.feature.packages.outcall.outcall_package;

import android.text.format.DateUtils;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Formats the times shown with calls, in the device's locale.
 */
public final class OutCallTimeFormatter {
    private OutCallTimeFormatter() {
    }

    /** The time of day, e.g. "9:05 PM". */
    public static String formatTime(long timeMillis) {
        return new SimpleDateFormat("h:mm a", Locale.getDefault()).format(new Date(timeMillis));
    }

    /** The day of a time relative to today: "Today", "Yesterday", "3 days ago" or the date. */
    public static String formatDate(long timeMillis) {
        return DateUtils.getRelativeTimeSpanString(timeMillis, System.currentTimeMillis(), DateUtils.DAY_IN_MILLIS).toString();
    }

    /** The time of day for a call of today; the date for an older call. */
    public static String formatCallTime(long timeMillis) {
        if (DateUtils.isToday(timeMillis)) {
            return formatTime(timeMillis);
        }
        return DateFormat.getDateInstance(DateFormat.MEDIUM, Locale.getDefault()).format(new Date(timeMillis));
    }
}
