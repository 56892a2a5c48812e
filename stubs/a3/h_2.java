/*
 * Stand-in for a library helper class that R8 renamed to a3.h_2 (its library is not known from
 * the app's lines); only x, which the merged receiver's case 3 calls and which never returns.
 */
package a3;

public final class h_2 {
    private h_2() {
    }

    /** Always throws: the receiver kind that calls it has no handling for target. */
    public static void x(Object target) {
        throw new UnsupportedOperationException("No receiver handling for "
                + (target == null ? "null" : target.getClass().getName()));
    }
}
