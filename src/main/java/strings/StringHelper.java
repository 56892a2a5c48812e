package strings;

/** Builds log lines from a label and a value. */
public final class StringHelper {

    private StringHelper() {
    }

    /** label followed by number. */
    public static String withNumber(String label, int number) {
        return label + number;
    }

    /** label followed by value. */
    public static String concatWithLong(String label, long value) {
        return label + value;
    }

    /** number between prefix and suffix. */
    public static String wrapNumber(String prefix, int number, String suffix) {
        return prefix + number + suffix;
    }

    /** A builder holding label, value and separator, for more to be appended. */
    public static StringBuilder builderOf(String label, String value, String separator) {
        return new StringBuilder(label).append(value).append(separator);
    }

    /** first followed by second; a null part reads "null". */
    public static String concat(String first, String second) {
        return first + second;
    }
}
