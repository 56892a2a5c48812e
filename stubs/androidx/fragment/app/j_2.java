// Stand-in for fragment's internal DefaultSpecialEffectsController (package-private in androidx.fragment 1.3.6); only the members the merged runnable i_2 uses.
package androidx.fragment.app;

import android.view.ViewGroup;

public final class j_2 extends v1_2 {
    public j_2(ViewGroup container) {
        super(container);
    }

    /** Applies the operation's end state to its view. */
    public static void m(t1_2 operation) {
        operation.view.setVisibility(operation.finalVisibility);
    }
}
