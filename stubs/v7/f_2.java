/*
 * Stand-in for an R8-renamed Play Core interface (v7.f_2), which Maven Central does not serve here;
 * only e, which continues from a split-install session state to the next.
 */
package v7;

public interface f_2 {
    t7.b_2 e(t7.b_2 state);
}
