package com.google.android.gms.internal.mlkit_vision_face;

import android.util.Log;

/**
 * App code that R8 placed in an ML Kit package: the support-chat SDK's log lines (debug, error
 * and info), all under one tag.
 */
public final class ChatSdkLog {

    private static final String TAG = "ReveChatSDK";

    private ChatSdkLog() {
    }

    public static void debug(String message) {
        Log.d(TAG, message);
    }

    public static void error(String message) {
        Log.e(TAG, message);
    }

    public static void info(String message) {
        Log.i(TAG, message);
    }
}
