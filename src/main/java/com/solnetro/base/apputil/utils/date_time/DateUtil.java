package com.solnetro.base.apputil.utils.date_time;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

import timber.log.Timber;

/** Date conversions for the profile forms. */
public final class DateUtil {

    private DateUtil() {
    }

    /**
     * The epoch milliseconds of local midnight of a date written "yyyy-MM-dd" (e.g. "1990-05-17"),
     * in the device's time zone; 0 when the text is empty or not such a date.
     */
    public static long convertDateToMilliseconds(String date) {
        if (date == null || date.isEmpty()) {
            return 0L;
        }
        try {
            return new SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(date).getTime();
        } catch (ParseException e) {
            Timber.e(e);
            return 0L;
        }
    }

    /**
     * The receive time of a voicemail as the voicemail list shows it (e.g. "17 May 2024, 03:45 PM").
     * The server's time stamp is epoch milliseconds (or seconds) or a "yyyy-MM-dd HH:mm:ss" text;
     * anything else is shown as it came, null as "".
     */
    public static String voiceMailTime(String receivedTimeStamp) {
        if (receivedTimeStamp == null) {
            return "";
        }
        String stamp = receivedTimeStamp.trim();
        long millis;
        if (!stamp.isEmpty() && stamp.matches("\\d{1,18}")) {
            millis = Long.parseLong(stamp);
            if (millis < 100000000000L) {
                millis *= 1000L;
            }
        } else {
            try {
                millis = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).parse(stamp).getTime();
            } catch (ParseException e) {
                return receivedTimeStamp;
            }
        }
        return getFormattedTime(millis, "dd MMM yyyy, hh:mm a");
    }

    /** The day of a time (epoch milliseconds) as package validity shows it (e.g. "17 May 2024"). */
    public static String getDate(long timeMillis) {
        return getFormattedTime(timeMillis, "dd MMM yyyy");
    }

    /** The time (epoch milliseconds) written with pattern (e.g. "dd MMM, yyyy") in the device's language. */
    public static String getFormattedTime(long timeMillis, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new java.util.Date(timeMillis));
    }
}
