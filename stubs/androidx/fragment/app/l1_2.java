// Stand-in for fragment's internal FragmentTransitionImpl bounds helper (protected/package-private in androidx.fragment 1.3.6); only the member the merged runnable i_2 uses.
package androidx.fragment.app;

import android.graphics.Rect;
import android.view.View;

public final class l1_2 {
    private l1_2() {
    }

    /** Sets rect to the bounds of view on the screen. */
    public static void g(View view, Rect rect) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        rect.set(location[0], location[1], location[0] + view.getWidth(), location[1] + view.getHeight());
    }
}
