package com.elvalio.itelmobiledialer.util;

import android.content.Context;
import android.content.Intent;

import com.solnetro.base.apputil.chat.Controllable;

import java.util.HashMap;

/**
 * Starts calls through the dialer. BaseApplication gives it the application context and the map
 * from each call request type to the dialer command that starts it.
 */
public final class CallStarter {
    public static Context context;
    public static HashMap<Controllable.RequestType, String> requestMap;

    private CallStarter() {
    }

    /**
     * Hands a call command to the dialer: a broadcast of the dialer's command intent, within the
     * app, whose extra command (e.g. "startcall") carries the number to call.
     */
    public static void startCall(String command, String number) {
        Intent intent = new Intent("com.elvalio.itelmobiledialer.dialerguiintent");
        intent.putExtra(command, number);
        intent.setPackage(context.getPackageName());
        context.sendBroadcast(intent);
    }
}
