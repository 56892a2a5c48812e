package com.elvalio.itelmobiledialer.signalling;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/** Runs a task every period, e.g. the REGISTER that keeps a registration from expiring. */
public final class KeepAliveTimer {
    private final ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread t = new Thread(r, "keep-alive");
        t.setDaemon(true);
        return t;
    });
    private ScheduledFuture<?> future;

    /** Runs task every periodSeconds from now on, in place of what ran before. */
    public synchronized void start(Runnable task, long periodSeconds) {
        stop();
        future = executor.scheduleWithFixedDelay(task, periodSeconds, periodSeconds, TimeUnit.SECONDS);
    }

    public synchronized void stop() {
        if (future != null) {
            future.cancel(false);
            future = null;
        }
    }

    public synchronized boolean isRunning() {
        return future != null;
    }
}
