package com.elvalio.itelmobiledialer.imbackend;

import android.content.Context;

/**
 * The IM web socket connection. Its process-wide state lives in static fields reached through
 * Companion, as the IM code calls it; BaseApplication hands it the application context at start.
 */
public final class WebSocketManager {
    /** The application context; the IM data classes open their preferences with it. */
    public static Context context;

    /** The configuration of the current connection; null until one is made. */
    public static WebSocketUserConfiguration currentUserConfiguration;

    public static final Companion Companion = new Companion();

    public static final class Companion {
        private Companion() {
        }

        public void setContext(Context context) {
            WebSocketManager.context = context;
        }
    }
}
