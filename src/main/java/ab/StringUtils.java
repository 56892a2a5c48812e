package ab;

/** Small text helpers. */
public final class StringUtils {

    private StringUtils() {
    }

    /** text with prefix in front, e.g. a currency sign before an amount. */
    public static String withPrefix(String prefix, String text) {
        return prefix + text;
    }

    /** The two texts one after the other, e.g. a log label and its value. */
    public static String concat(String first, String second) {
        return strings.StringHelper.concat(first, second);
    }
}
