// Stand-in for bcprov's package-private LTreeAddress.Builder (R8 name d_2); app code can't reach it. Only the members the merged AppUtils uses.
package org.bouncycastle.pqc.crypto.xmss;

/** Builder of an e_2 L-tree address: set the fields, then pass it to e_2's constructor. */
public final class d_2 {
    /** Layer address. */
    public int c;
    /** Tree address. */
    public long b;
    /** Key-and-mask word. */
    public int d;
    /** L-tree address. */
    public int e;
    /** Tree height. */
    public int f;
}
