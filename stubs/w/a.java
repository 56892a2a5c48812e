/*
 * Stand-in for the logger of Play Core's app-update internals (R8 name w.a), which Maven Central
 * does not serve here; only b, a formatted debug line under the logger's tag.
 */
package w;

import android.util.Log;

import java.util.Locale;

public final class a {
    private final String tag;

    public a(String tag) {
        this.tag = tag;
    }

    public void b(String format, Object... args) {
        if (Log.isLoggable("PlayCore", Log.INFO)) {
            Log.i("PlayCore", tag + " : " + String.format(Locale.US, format, args));
        }
    }
}
