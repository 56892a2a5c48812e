package logging;

import timber.log.Timber;

/** A named log: its static log writes a line through Timber. */
public final class Logger {
    public final String tag;
    public final int level;

    public Logger(String tag, int level) {
        this.tag = tag;
        this.level = level;
    }

    public static void log(String message) {
        Timber.d(message);
    }
}
