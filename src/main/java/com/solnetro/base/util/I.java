package com.solnetro.base.util;

import android.content.Context;

/**
 * The app's log and toast helper. It is set up once through getBuilder(...).build() with the
 * application context and the lowest level that it passes on, and released by destroy.
 */
public final class I {
    public enum LogLevel {
        VERBOSE,
        DEBUG,
        INFO,
        WARN,
        ERROR
    }

    private static Context context;
    private static LogLevel logLevel = LogLevel.INFO;

    private I() {
    }

    public static Builder getBuilder(Context context) {
        return new Builder(context);
    }

    public static void destroy() {
        context = null;
    }

    /** A short toast, shown on the main thread from any thread. */
    public static void toast(String message) {
        ToastHelper.toast(message);
    }

    /** A toast, long when longDuration, shown on the main thread from any thread. */
    public static void toast(String message, boolean longDuration) {
        ToastHelper.toast(message, longDuration);
    }

    /** A long toast, for errors the user has to read, shown on the main thread from any thread. */
    public static void tooooooast(String message) {
        ToastHelper.toast(message, true);
    }

    /** Logs message at INFO, when the level set passes INFO. */
    public static void log(String message) {
        if (logLevel.compareTo(LogLevel.INFO) <= 0) {
            android.util.Log.i("I", String.valueOf(message));
        }
    }

    /** Logs an error with its stack trace. ERROR is the highest level, so it always passes. */
    public static void err(Throwable error) {
        android.util.Log.e("I", String.valueOf(error.getMessage()), error);
    }

    public static final class Builder {
        private final Context context;
        private LogLevel logLevel = LogLevel.INFO;

        Builder(Context context) {
            this.context = context.getApplicationContext();
        }

        public Builder logLevel(LogLevel logLevel) {
            this.logLevel = logLevel;
            return this;
        }

        /** Installs the context and level for the whole process. */
        public void build() {
            I.context = this.context;
            I.logLevel = this.logLevel;
        }
    }
}
