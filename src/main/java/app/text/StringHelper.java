package app.text;

/**
 * String building shared by generated toString methods.
 */
public final class StringHelper {

    private StringHelper() {
    }

    /**
     * Appends the last value and the closing text to the builder and returns the whole string.
     */
    public static String appendAndClose(StringBuilder builder, Object value, String close) {
        builder.append(value);
        builder.append(close);
        return builder.toString();
    }
}
