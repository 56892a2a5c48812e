// Stand-in for bcprov's package-private LTreeAddress (R8 name e_2); app code can't reach it. Only the members the merged AppUtils uses.
package org.bouncycastle.pqc.crypto.xmss;

/** Address of a node in an XMSS L-tree; built with d_2. */
public final class e_2 extends l_2 {
    /** L-tree address. */
    public final int e;
    /** Tree height of the node. */
    public final int f;

    public e_2(d_2 builder) {
        super(builder.c, builder.b, 1, builder.d);
        this.e = builder.e;
        this.f = builder.f;
    }

    @Override
    protected int[] words() {
        return new int[] {e, f, 0};
    }
}
