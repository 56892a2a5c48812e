// Stand-in for the Huawei HMS framework's ContextCompat, which is not served from Maven Central; only the member VoiceMailFragment calls.
package com.huawei.hms.framework.common;

import android.content.BroadcastReceiver;
import android.content.Context;

/** Receiver helpers that tolerate a missing context or a receiver that is not registered. */
public final class ContextCompat {
    private ContextCompat() {
    }

    /** Unregisters receiver from context; a null context, a null receiver or one not registered is ignored. */
    public static void unregisterReceiver(Context context, BroadcastReceiver receiver) {
        if (context == null || receiver == null) {
            return;
        }
        try {
            context.unregisterReceiver(receiver);
        } catch (IllegalArgumentException notRegistered) {
            // already gone
        }
    }
}
