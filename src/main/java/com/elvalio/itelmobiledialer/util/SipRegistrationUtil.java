package com.elvalio.itelmobiledialer.util;

import android.content.Context;
import android.content.Intent;

/** Registration of the dialer with the signalling server. */
public final class SipRegistrationUtil {

    private SipRegistrationUtil() {
    }

    /**
     * Asks the dialer service (through its command broadcast) to send its registration to the
     * signalling server again.
     */
    public static void reRegister(Context context) {
        context.sendBroadcast(
                new Intent("com.elvalio.itelmobiledialer.dialerguiintent")
                        .putExtra("SEND_REGISTRATION", "")
                        .setPackage(context.getPackageName())
        );
    }
}
