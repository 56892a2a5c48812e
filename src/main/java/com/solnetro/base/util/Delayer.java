package com.solnetro.base.util;

import android.os.Handler;
import android.os.Looper;

import com.solnetro.base.data.db.Executor;

/**
 * Runs work on the main thread after a delay: either posted straight to the main thread, or
 * waited out on the background executor and then handed to the main thread.
 */
public final class Delayer {
    private static final Delayer instance = new Delayer();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private Delayer() {
    }

    public static Delayer get() {
        return instance;
    }

    /** Runs the task on the main thread after delayMillis. */
    public void runInGUIAfter(Runnable task, long delayMillis) {
        mainHandler.postDelayed(task, delayMillis);
    }

    /**
     * Waits delayMillis on the background executor, behind the work queued there before it, and
     * then runs the task on the main thread.
     */
    public void waitInBackGroundAndRunInGui(Runnable task, long delayMillis) {
        Executor.ex(() -> {
            try {
                Thread.sleep(delayMillis);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            mainHandler.post(task);
        });
    }
}
