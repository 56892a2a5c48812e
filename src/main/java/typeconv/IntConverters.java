package typeconv;

/**
 * Conversions of integer column values, as stored by the Room tables.
 */
public final class IntConverters {

    private IntConverters() {
    }

    /** A boolean column holds 1 for true and 0 for false; any value other than 0 reads as true. */
    public static boolean toBoolean(int value) {
        return value != 0;
    }
}
