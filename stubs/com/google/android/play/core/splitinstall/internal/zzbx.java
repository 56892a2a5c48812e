/*
 * Stand-in for Play Core's task helper zzbx (an internal class), which Maven Central does not serve
 * here; zzc runs the task now and gives its result, with a checked failure rethrown unchecked.
 */
package com.google.android.play.core.splitinstall.internal;

import java.util.concurrent.Callable;

public final class zzbx {
    private zzbx() {
    }

    public static Object zzc(Callable<?> task) {
        try {
            return task.call();
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
