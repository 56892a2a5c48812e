package timeutil;

import com.solnetro.base.apputil.utils.date_time.ChatDateTimeFormatter;

/** Formats the time a burn timer has left, as the chat shows media lengths. */
public final class Timer {
    private Timer() {
    }

    public static String formatElapsed(long millis) {
        return ChatDateTimeFormatter.getDuration((int) Math.max(0, millis));
    }
}
