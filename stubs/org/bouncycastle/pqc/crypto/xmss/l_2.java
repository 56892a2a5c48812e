// Stand-in for bcprov's package-private XMSSAddress (R8 name l_2); app code can't reach it. Only the members the merged AppUtils uses.
package org.bouncycastle.pqc.crypto.xmss;

/**
 * An XMSS hash address: layer, tree, type and key-and-mask words, followed by three words that
 * depend on the type. a() gives its 32-byte big-endian form.
 */
public abstract class l_2 {
    /** Layer address. */
    public final int a;
    /** Tree address. */
    public final long b;
    /** Address type: 1 for an L-tree address, 2 for a hash-tree address. */
    public final int c;
    /** Key-and-mask word: 0 key, 1 first mask, 2 second mask. */
    public final int d;

    protected l_2(int layer, long tree, int type, int keyAndMask) {
        this.a = layer;
        this.b = tree;
        this.c = type;
        this.d = keyAndMask;
    }

    /** The three type-specific words. */
    protected abstract int[] words();

    public byte[] a() {
        byte[] out = new byte[32];
        putInt(out, 0, a);
        putInt(out, 4, (int) (b >>> 32));
        putInt(out, 8, (int) b);
        putInt(out, 12, c);
        int[] w = words();
        putInt(out, 16, w[0]);
        putInt(out, 20, w[1]);
        putInt(out, 24, w[2]);
        putInt(out, 28, d);
        return out;
    }

    private static void putInt(byte[] out, int off, int v) {
        out[off] = (byte) (v >>> 24);
        out[off + 1] = (byte) (v >>> 16);
        out[off + 2] = (byte) (v >>> 8);
        out[off + 3] = (byte) v;
    }
}
