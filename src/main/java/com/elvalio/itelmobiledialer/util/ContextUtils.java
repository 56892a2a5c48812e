package com.elvalio.itelmobiledialer.util;

import android.content.Context;

/** The application context for helpers that have none of their own, set once the dialer is prepared. */
public final class ContextUtils {

    private static volatile Context context;

    private ContextUtils() {
    }

    /** Keeps the application context of context. */
    public static void init(Context context) {
        ContextUtils.context = context.getApplicationContext();
    }

    /** The context given to init, or null before it. */
    public static Context getContext() {
        return context;
    }
}
