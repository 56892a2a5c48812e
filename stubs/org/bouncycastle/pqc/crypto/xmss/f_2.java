// Stand-in for bcprov's package-private HashTreeAddress.Builder (R8 name f_2); app code can't reach it. Only the members the merged AppUtils uses.
package org.bouncycastle.pqc.crypto.xmss;

/** Builder of a g_2 hash-tree address: set the fields, then pass it to g_2's constructor. */
public final class f_2 {
    /** Layer address. */
    public int c;
    /** Tree address. */
    public long b;
    /** Key-and-mask word. */
    public int d;
    /** Padding word. */
    public int e;
    /** Tree height. */
    public int f;
    /** Tree index. */
    public int g;
}
