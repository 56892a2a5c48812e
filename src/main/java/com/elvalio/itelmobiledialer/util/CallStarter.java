package com.elvalio.itelmobiledialer.util;

import android.content.Context;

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
}
