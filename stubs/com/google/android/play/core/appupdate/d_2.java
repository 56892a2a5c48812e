/*
 * Stand-in for Play Core's app-update listener registry (R8 name d_2), which Maven Central does not
 * serve here; only what the merged receiver uses: its logger (a) and its listeners (d).
 */
package com.google.android.play.core.appupdate;

import java.util.HashSet;
import java.util.Set;

public final class d_2 {
    public final w.a a = new w.a("AppUpdateListenerRegistry");
    public final Set<r7.a> d = new HashSet<>();
}
