package util;

import android.widget.TextView;

/** Text helpers of the profile screens. */
public final class StringUtils {
    private StringUtils() {
    }

    /** The field's text without leading and trailing blanks. */
    public static String getText(TextView view) {
        return view.getText().toString().trim();
    }
}
