package com.solnetro.base.other;

import android.content.Context;
import android.content.SharedPreferences;

import com.solnetro.base.apputil.broadcaster.SimpleBroadcaster;

/**
 * Keeps the count of missed calls not yet looked at, stored with the app's preferences so it
 * survives a restart, and tells the dashboard when its badge must be refreshed.
 */
public final class MissedCallCounter {
    private static final String PREFERENCE_FILE = "DialerPreference";
    private static final String KEY_MISSED_CALL_COUNT = "missed_call_count";

    private static SharedPreferences preferences;

    private MissedCallCounter() {
    }

    public static void register(Context appContext) {
        preferences = appContext.getApplicationContext().getSharedPreferences(PREFERENCE_FILE, Context.MODE_PRIVATE);
    }

    public static int getMissedCallCount() {
        return preferences.getInt(KEY_MISSED_CALL_COUNT, 0);
    }

    /** One more missed call. */
    public static synchronized void increaseCount() {
        preferences.edit().putInt(KEY_MISSED_CALL_COUNT, getMissedCallCount() + 1).apply();
    }

    public static synchronized void clearCount() {
        preferences.edit().putInt(KEY_MISSED_CALL_COUNT, 0).apply();
    }

    /** The dashboard's receiver reloads its counts on this signal. */
    public static void sendSignalToDashBoard() {
        SimpleBroadcaster.sendSignal("TYPE_MISSED_CALL_COUNT_SIGNAL");
    }
}
