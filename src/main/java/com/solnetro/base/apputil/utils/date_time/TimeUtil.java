package com.solnetro.base.apputil.utils.date_time;

import android.text.format.DateUtils;

import java.util.Date;
import java.util.Locale;

/**
 * Date texts of the lists.
 */
public final class TimeUtil {
    private TimeUtil() {
    }

    /** The day of date relative to today, as a list header shows it: "Today", "Yesterday" or the date. */
    public static String getDateHeader(Date date) {
        long time = date.getTime();
        long resolution = DateUtils.isToday(time) || DateUtils.isToday(time + DateUtils.DAY_IN_MILLIS)
                ? DateUtils.DAY_IN_MILLIS : DateUtils.WEEK_IN_MILLIS;
        return DateUtils.getRelativeTimeSpanString(time, System.currentTimeMillis(), resolution).toString();
    }

    /** A duration given in ms as mm:ss, or h:mm:ss from an hour on: 90000 gives "01:30". */
    public static String getDurationStr(long durationMs) {
        long seconds = durationMs / 1000;
        long hours = seconds / 3600;
        if (hours > 0) {
            return String.format(Locale.US, "%d:%02d:%02d", hours, seconds % 3600 / 60, seconds % 60);
        }
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }
}
