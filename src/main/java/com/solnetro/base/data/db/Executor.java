package com.solnetro.base.data.db;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs database and other background work off the calling thread, on one worker thread, so the
 * tasks run one at a time in the order they were handed in.
 */
public final class Executor {
    private static ExecutorService executorService = newExecutor();

    private Executor() {
    }

    private static ExecutorService newExecutor() {
        return Executors.newSingleThreadExecutor(runnable -> {
            Thread thread = new Thread(runnable, "db-executor");
            thread.setDaemon(true);
            return thread;
        });
    }

    public static synchronized void ex(Runnable runnable) {
        if (executorService.isShutdown()) {
            executorService = newExecutor();
        }
        executorService.execute(runnable);
    }

    /** Lets queued tasks finish and then stops the worker thread. */
    public static synchronized void destroy() {
        executorService.shutdown();
    }
}
