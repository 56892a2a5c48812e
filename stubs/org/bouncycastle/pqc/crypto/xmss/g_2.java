// Stand-in for bcprov's package-private HashTreeAddress (R8 name g_2); app code can't reach it. Only the members the merged AppUtils uses.
package org.bouncycastle.pqc.crypto.xmss;

/** Address of a node in an XMSS hash tree; built with f_2. */
public final class g_2 extends l_2 {
    /** Padding word (always 0 for a hash-tree address). */
    public final int e;
    /** Tree height of the node. */
    public final int f;
    /** Index of the node within its level. */
    public final int g;

    public g_2(f_2 builder) {
        super(builder.c, builder.b, 2, builder.d);
        this.e = builder.e;
        this.f = builder.f;
        this.g = builder.g;
    }

    @Override
    protected int[] words() {
        return new int[] {e, f, g};
    }
}
