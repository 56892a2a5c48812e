// Stand-in for fragment's internal SpecialEffectsController (package-private in androidx.fragment 1.3.6); only the member the merged runnable i_2 uses.
package androidx.fragment.app;

import android.view.ViewGroup;

/** Runs the special effects of the fragments in one container (a). */
public class v1_2 {
    public final ViewGroup a;

    public v1_2(ViewGroup container) {
        this.a = container;
    }
}
