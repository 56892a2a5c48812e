/*
 * Stand-in for an R8-renamed recyclerview interface (f1_2), which app code can't name. The app's
 * merged wrapper declares it but overrides none of its members, so it has none.
 */
package androidx.recyclerview.widget;

public interface f1_2 {
}
