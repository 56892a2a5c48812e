package textutil;

import android.widget.EditText;

/** Text helpers of the registration form. */
public final class StringUtils {
    private StringUtils() {
    }

    /** The text typed into input, without surrounding blanks. */
    public static String getText(EditText input) {
        return input.getText().toString().trim();
    }

    /** base followed by path, built in builder. */
    public static String buildUrl(StringBuilder builder, String base, String path) {
        return builder.append(base).append(path).toString();
    }
}
