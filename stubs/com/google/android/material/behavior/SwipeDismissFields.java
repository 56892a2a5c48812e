/*
 * Stand-in accessor for package-private fields of material 1.6.0's SwipeDismissBehavior, which app
 * code can't reach; only the swipe direction (e) and the dismiss listener (b) the merged class reads.
 */
package com.google.android.material.behavior;

public final class SwipeDismissFields {
    private SwipeDismissFields() {
    }

    public static int e(SwipeDismissBehavior<?> behavior) {
        return behavior.swipeDirection;
    }

    public static SwipeDismissBehavior.OnDismissListener b(SwipeDismissBehavior<?> behavior) {
        return behavior.listener;
    }
}
