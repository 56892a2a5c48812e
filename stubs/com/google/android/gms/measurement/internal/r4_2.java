/*
 * Stand-in for the worker of play-services-measurement, obfuscated in the jar; only the call the
 * merged receiver makes: D queues a task on the one measurement worker thread.
 */
package com.google.android.gms.measurement.internal;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class r4_2 {
    private final ExecutorService worker = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "Measurement Worker");
        thread.setDaemon(true);
        return thread;
    });

    public void D(Runnable task) {
        if (task == null) {
            throw new NullPointerException("Task must not be null");
        }
        worker.execute(task);
    }
}
