package com.solnetro.base.data;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.solnetro.base.apputil.broadcaster.SimpleBroadcaster;

/**
 * Keeps the dashboard's unseen-message badge current: every message event broadcast inside the
 * app may change the unseen count, so each one is passed on to the dashboard as a count signal,
 * on which it recounts.
 */
public final class UnseenMessageCounter extends BroadcastReceiver {
    private static UnseenMessageCounter instance;

    private UnseenMessageCounter() {
    }

    /** Registers the counter once per process with the application context. */
    public static synchronized void register(Context context) {
        if (instance == null) {
            instance = new UnseenMessageCounter();
            SimpleBroadcaster.registerReceiver(context.getApplicationContext(), instance,
                    new IntentFilter("com.elvalio.itelmobiledialer.messageintent"));
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        SimpleBroadcaster.sendSignal("TYPE_UNSEEN_IMS_COUNT_SIGNAL");
    }
}
