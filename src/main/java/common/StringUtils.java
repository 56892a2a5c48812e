package common;

/** The support chat's checks on parsed frames. */
public final class StringUtils {

    private StringUtils() {
    }

    /** Returns value, or throws NullPointerException when the frame gave nothing. */
    public static <T> T checkNotNull(T value) {
        if (value == null) {
            throw new NullPointerException("empty frame");
        }
        return value;
    }
}
