package com.solnetro.base.apputil.utils.date_time;

import android.text.format.DateUtils;

import java.util.Date;

/**
 * Date texts of the lists.
 */
public final class TimeUtil {
    private TimeUtil() {
    }

    /** The day of date relative to today, as a list header shows it: "Today", "Yesterday" or the date. */
    public static String getDateHeader(Date date) {
        return DateUtils.getRelativeTimeSpanString(date.getTime(), System.currentTimeMillis(), DateUtils.DAY_IN_MILLIS).toString();
    }
}
