// Stand-in for firebase-crashlytics' internal Utils (obfuscated, and firebase-crashlytics is not a dependency); only the member the merged runnable i_2 uses.
package com.google.firebase.crashlytics.internal.common;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class x_2 {
    /** The executor that task continuations run on. */
    public static final ExecutorService a = Executors.newSingleThreadExecutor();

    private x_2() {
    }
}
