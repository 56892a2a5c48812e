// Stand-in for bcprov's XMSSNode, whose constructor is protected (package-internal) so app code can't build one; same members as the library class, with the constructor the merged AppUtils calls.
package org.bouncycastle.pqc.crypto.xmss;

import java.io.Serializable;

/** A node of an XMSS hash tree: its height in the tree and its hash value. */
public final class XMSSNode implements Serializable {
    private static final long serialVersionUID = 1L;

    private final int height;
    private final byte[] value;

    public XMSSNode(int height, byte[] value) {
        this.height = height;
        this.value = value;
    }

    public int getHeight() {
        return height;
    }

    public byte[] getValue() {
        return value.clone();
    }
}
