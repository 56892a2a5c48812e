package com.solnetro.base.apputil.broadcaster;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import com.elvalio.itelmobiledialer.util.AppConstants;
import com.solnetro.base.apputil.arch.AppContext;

/**
 * Sends and registers the app's own broadcasts. A signal is a dashboard intent that carries the
 * signal name as an extra key; the dashboard's receiver acts on the keys it knows.
 */
public final class SimpleBroadcaster {
    public static final String DASHBOARD_ACTION = "com.elvalio.itelmobiledialer.dashboardintent";

    private SimpleBroadcaster() {
    }

    /** Sends the signal to this app's receivers only. */
    public static void sendSignal(String signal) {
        Context context = AppContext.getAccess().getContext();
        Intent intent = new Intent(DASHBOARD_ACTION);
        intent.putExtra(signal, true);
        intent.setPackage(context.getPackageName());
        context.sendBroadcast(intent);
    }

    /**
     * Sends the signal to the dialer service's command receiver (the GUI-to-dialer intent of
     * AppConstants.buildActionIntent), e.g. "changestatus" after the user's own status changed.
     */
    public static void sendSignalToDialer(String signal) {
        Context context = AppContext.getAccess().getContext();
        context.sendBroadcast(AppConstants.buildActionIntent(context.getPackageName(), signal));
    }

    /** Sends intent to this app's receivers only. */
    public static void broadcast(Intent intent) {
        Context context = AppContext.getAccess().getContext();
        intent.setPackage(context.getPackageName());
        context.sendBroadcast(intent);
    }

    /**
     * The app's own broadcasts stay inside the app and system broadcasts reach non-exported
     * receivers too, so receivers are registered as not exported where Android asks for the choice
     * (API 33 and later).
     */
    public static void registerReceiver(Context context, BroadcastReceiver receiver, IntentFilter filter) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(receiver, filter);
        }
    }
}
