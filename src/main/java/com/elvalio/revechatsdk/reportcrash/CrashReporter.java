package com.elvalio.revechatsdk.reportcrash;

import android.content.Context;
import android.content.Intent;

/**
 * Opens the crash screen (ReveChatCrashActivity) with the Throwable of a crash, then lets the
 * handler that was there before go on as it would.
 */
public final class CrashReporter implements Thread.UncaughtExceptionHandler {
    private final Context context;
    private final Thread.UncaughtExceptionHandler previous;

    private CrashReporter(Context context, Thread.UncaughtExceptionHandler previous) {
        this.context = context.getApplicationContext();
        this.previous = previous;
    }

    /** Puts the reporter in place, in front of the handler that was there before it. */
    public static void install(Context context) {
        Thread.UncaughtExceptionHandler current = Thread.getDefaultUncaughtExceptionHandler();
        if (current instanceof CrashReporter) {
            current = ((CrashReporter) current).previous;
        }
        Thread.setDefaultUncaughtExceptionHandler(new CrashReporter(context, current));
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        try {
            context.startActivity(new Intent(context, ReveChatCrashActivity.class)
                    .putExtra("exception", throwable)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        } finally {
            if (previous != null) {
                previous.uncaughtException(thread, throwable);
            }
        }
    }
}
