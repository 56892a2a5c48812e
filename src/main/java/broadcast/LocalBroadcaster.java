package broadcast;

import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

/**
 * Sends intents to the receivers registered inside this app only (the dialer service and the
 * screens), never to other apps.
 */
public final class LocalBroadcaster {
    private static LocalBroadcaster instance;

    public final LocalBroadcastManager manager;

    private LocalBroadcaster(Context context) {
        manager = LocalBroadcastManager.getInstance(context.getApplicationContext());
    }

    public static synchronized LocalBroadcaster getInstance(Context context) {
        if (instance == null) {
            instance = new LocalBroadcaster(context);
        }
        return instance;
    }

    /** Returns true when at least one receiver matched the intent. */
    public boolean send(Intent intent) {
        return manager.sendBroadcast(intent);
    }

    public void registerReceiver(android.content.BroadcastReceiver receiver, android.content.IntentFilter filter) {
        manager.registerReceiver(receiver, filter);
    }

    public void unregisterReceiver(android.content.BroadcastReceiver receiver) {
        manager.unregisterReceiver(receiver);
    }
}
