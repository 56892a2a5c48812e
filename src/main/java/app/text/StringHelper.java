package app.text;

import app.logging.LocationLogger;

/**
 * The app's joined log strings.
 */
public final class StringHelper {

    private StringHelper() {
    }

    /** A builder holding prefix, value and suffix, for appendAndLog to finish. */
    public static StringBuilder startBuilder(String prefix, int value, String suffix) {
        StringBuilder builder = new StringBuilder(prefix);
        builder.append(value);
        builder.append(suffix);
        return builder;
    }

    /** Appends value and logs the line at info level under tag. */
    public static void appendAndLog(StringBuilder builder, int value, String tag) {
        builder.append(value);
        LocationLogger.info(tag, builder.toString());
    }

    /** text followed by value. */
    public static String concat(String text, Object value) {
        return text + value;
    }
}
