// Stand-in for fragment's internal SpecialEffectsController.Operation (package-private in androidx.fragment 1.3.6); only what the merged runnable i_2 and j_2.m use.
package androidx.fragment.app;

import android.view.View;

/** A pending change of a fragment's view: the view and the visibility it ends in. */
public final class t1_2 {
    public final View view;
    /** View.VISIBLE, View.INVISIBLE or View.GONE. */
    public final int finalVisibility;

    public t1_2(View view, int finalVisibility) {
        this.view = view;
        this.finalVisibility = finalVisibility;
    }
}
