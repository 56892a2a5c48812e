package com.elvalio.itelmobiledialer.util;

import android.app.Activity;

import com.solnetro.base.apputil.chat.Controllable;

/**
 * Starts calls from the screens: free app calls (audio or video) to app users and paid out-calls
 * to other numbers, through the dialer's command intent.
 */
public final class CallUtil {

    private CallUtil() {
    }

    /** A free app call to number, a video call when isVideo. */
    public static void startCall(Activity activity, String number, boolean isVideo) {
        CallStarter.startCall(CallStarter.requestMap.get(isVideo ? Controllable.RequestType.VIDEO_CALL : Controllable.RequestType.AUDIO_CALL), number);
    }

    /** A free app call when number belongs to an app user, otherwise a paid out-call. */
    public static void startSubscriberAwareCall(Activity activity, String number, boolean isSubscriber) {
        if (isSubscriber) {
            startCall(activity, number, false);
        } else {
            startOutCall(activity, number);
        }
    }

    /** A paid out-call to number. */
    public static void startOutCall(Activity activity, String number) {
        CallStarter.startCall(CallStarter.requestMap.get(Controllable.RequestType.PAID_CALL), number);
    }
}
