package intentutil;

import android.content.Intent;

/** Intents of the app's own broadcasts. */
public final class IntentBuilder {
    private IntentBuilder() {
    }

    /** An intent of action carrying the extra key with value. */
    public static Intent build(String action, String key, String value) {
        return new Intent(action).putExtra(key, value);
    }
}
