package helpers;

import android.content.Intent;

/** Small builders shared by the dialer's broadcasts. */
public final class StringHelper {

    private StringHelper() {
    }

    /** An intent for this action carrying value under key. */
    public static Intent buildIntent(String action, String key, String value) {
        Intent intent = new Intent(action);
        intent.putExtra(key, value);
        return intent;
    }
}
