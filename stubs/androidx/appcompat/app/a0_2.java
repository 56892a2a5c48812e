/*
 * Stand-in for appcompat's Toolbar menu-view listener (R8 name a0_2; an anonymous class inside
 * Toolbar, which app code can't name); only its toolbar (b), which the merged class reads.
 */
package androidx.appcompat.app;

public class a0_2 {
    public final Object b;

    public a0_2(Object toolbar) {
        this.b = toolbar;
    }
}
