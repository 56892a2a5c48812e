/*
 * Stand-in for ViewCompat's private static view map (core), which R8 moved to g1_2 and which the
 * Salute dashboard reads only to have ViewCompat set up before it sets an insets listener; app
 * code can't reach the real private field. Only the member that line reads.
 */
package androidx.core.view;

import java.util.WeakHashMap;

public final class g1_2 {
    public static final WeakHashMap a = new WeakHashMap();

    private g1_2() {
    }
}
