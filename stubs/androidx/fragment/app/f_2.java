// Stand-in for fragment's internal DefaultSpecialEffectsController.SpecialEffectsInfo (package-private in androidx.fragment 1.3.6); only the member the merged runnable i_2 uses.
package androidx.fragment.app;

/** One special effect of an operation; a() marks it complete. */
public class f_2 {
    public boolean completed;

    public void a() {
        completed = true;
    }
}
