package com.google.android.gms.internal.mlkit_vision_face;

import android.util.Log;

/**
 * App code that R8 placed in an ML Kit package: the support-chat SDK's log lines (p debug, v
 * error, B info), all under one tag.
 */
public final class s7_2 {

    private static final String TAG = "ReveChatSDK";

    private s7_2() {
    }

    public static void p(String message) {
        Log.d(TAG, message);
    }

    public static void v(String message) {
        Log.e(TAG, message);
    }

    public static void B(String message) {
        Log.i(TAG, message);
    }
}
