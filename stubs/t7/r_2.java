/*
 * Stand-in for Play Core's split-install listener registry (R8 name t7.r_2), which Maven Central
 * does not serve here; only what the app's lines use: its logger (a), its ingester source (h), d to
 * pass a state to the listeners, and c for the registry of an application context.
 */
package t7;

import android.content.Context;
import android.util.Log;

import java.util.HashSet;
import java.util.Locale;
import java.util.Set;
import java.util.WeakHashMap;

public final class r_2 {
    private static final WeakHashMap<Context, r_2> REGISTRIES = new WeakHashMap<>();

    public final Logger a = new Logger("SplitInstallListenerRegistry");
    /** Where the ingester comes from; empty until split compatibility is installed. */
    public final IngesterSource h = () -> null;
    private final Set<Listener> listeners = new HashSet<>();

    public static synchronized r_2 c(Context context) {
        Context key = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        r_2 registry = REGISTRIES.get(key);
        if (registry == null) {
            registry = new r_2();
            REGISTRIES.put(key, registry);
        }
        return registry;
    }

    public synchronized void d(b_2 state) {
        for (Listener listener : new HashSet<>(listeners)) {
            listener.onStateUpdate(state);
        }
    }

    public interface Listener {
        void onStateUpdate(b_2 state);
    }

    public interface IngesterSource {
        l_2 zza();
    }

    public static final class Logger {
        private final String tag;

        Logger(String tag) {
            this.tag = tag;
        }

        public void a(String format, Object... args) {
            if (Log.isLoggable("PlayCore", Log.INFO)) {
                Log.i("PlayCore", tag + " : " + String.format(Locale.US, format, args));
            }
        }
    }
}
