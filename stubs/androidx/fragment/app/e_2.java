// Stand-in for fragment's internal DefaultSpecialEffectsController.AnimationInfo (package-private in androidx.fragment 1.3.6); the merged runnable i_2 only completes it (f_2.a()).
package androidx.fragment.app;

/** The animation effect of an operation. */
public final class e_2 extends f_2 {
}
