package helpers;

import android.content.Intent;

/** Small builders shared by the dialer's broadcasts. */
public final class StringHelper {

    private StringHelper() {
    }

    /** The two texts joined. */
    public static String concat(String first, String second) {
        return first + second;
    }

    /** An intent for this action carrying value under key. */
    public static Intent buildIntent(String action, String key, String value) {
        Intent intent = new Intent(action);
        intent.putExtra(key, value);
        return intent;
    }
}
