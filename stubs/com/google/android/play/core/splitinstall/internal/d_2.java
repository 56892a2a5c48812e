/*
 * Stand-in for Play Core's split-APK ingester (R8 name d_2), which Maven Central does not serve
 * here; only its executor (d), on which ingestion runs.
 */
package com.google.android.play.core.splitinstall.internal;

import java.util.concurrent.Executor;

public final class d_2 implements t7.l_2 {
    public final Executor d;

    public d_2(Executor executor) {
        this.d = executor;
    }
}
