package com.elvalio.itelmobiledialer.util;

import android.app.Activity;
import android.text.TextUtils;

/** Dials service numbers (such as the balance IVR extension) from the screens. */
public final class DialerUtil {
    private DialerUtil() {
    }

    /** A free app call to the number; an empty number places no call. */
    public static void dialNumber(Activity activity, String number) {
        if (activity == null || TextUtils.isEmpty(number)) {
            return;
        }
        CallUtil.startCall(activity, number.trim(), false);
    }
}
