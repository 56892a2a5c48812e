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

    /** Keys of the exd tasks queued and not yet run. */
    private static final java.util.Set<String> pendingKeys = java.util.concurrent.ConcurrentHashMap.newKeySet();

    /**
     * Runs the task like ex, unless a task under the same key is still waiting to run: repeated
     * requests then fold into the one already queued.
     */
    public static void exd(String key, Runnable runnable) {
        if (!pendingKeys.add(key)) {
            return;
        }
        ex(() -> {
            pendingKeys.remove(key);
            runnable.run();
        });
    }

    /** Runs the work inside one transaction of the app's database and returns its result. */
    public static <T> T sqlTransaction(com.solnetro.base.im.chatList.Transaction<T> transaction) {
        android.database.sqlite.SQLiteDatabase db = AppDatabase.get().getWritableDatabase();
        db.beginTransaction();
        try {
            T result = transaction.transact();
            db.setTransactionSuccessful();
            return result;
        } finally {
            db.endTransaction();
        }
    }

    /** Lets queued tasks finish and then stops the worker thread. */
    public static synchronized void destroy() {
        executorService.shutdown();
    }
}
