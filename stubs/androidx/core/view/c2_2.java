/*
 * Stand-in for an R8-merged Ion request holder (c2_2, moved into an androidx package), an internal
 * class: the response once it has come (b), the step to run then (c) and the future to fail (e).
 */
package androidx.core.view;

public class c2_2 {
    public Object b;
    public final Object c;
    public final Object e;

    public c2_2(Runnable next, Object future) {
        this.c = next;
        this.e = future;
    }
}
