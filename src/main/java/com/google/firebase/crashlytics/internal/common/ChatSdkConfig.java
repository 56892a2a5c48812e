package com.google.firebase.crashlytics.internal.common;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * App code that R8 placed in a Crashlytics package: the support chat's channel and device token,
 * its server setting, and its network and app-name look-ups.
 */
public final class ChatSdkConfig {

    /** The channel that chat requests name, and the device token for pushes. */
    public static String channel;
    public static String deviceToken;

    /**
     * The support-chat server's WebSocket address. It points at this machine, where the stand-in
     * runs; the system property revechat.server.url sets another one.
     */
    public static String serverUrl = System.getProperty("revechat.server.url", "ws://127.0.0.1:8787/chat");

    private ChatSdkConfig() {
    }

    /** Whether a network connection is up. */
    public static boolean isNetworkUp(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /** The app's name as the launcher shows it. */
    public static String appName(Context context) {
        return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
    }
}
