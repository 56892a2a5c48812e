package com.solnetro.base.data.db;

import android.os.Handler;
import android.os.Looper;

/**
 * The counterpart of Executor: hands work back to the main (UI) thread, for instance a result
 * that a database task has read, in the order it was handed in.
 */
public final class Gui {
    private static final Gui instance = new Gui();

    private final Handler handler = new Handler(Looper.getMainLooper());

    private Gui() {
    }

    public static Gui get() {
        return instance;
    }

    public void run(Runnable runnable) {
        handler.post(runnable);
    }
}
