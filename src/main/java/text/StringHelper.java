package text;

/** Joins log and message strings. */
public final class StringHelper {

    private StringHelper() {
    }

    /** first followed by second. */
    public static String concat(String first, String second) {
        return first + second;
    }
}
