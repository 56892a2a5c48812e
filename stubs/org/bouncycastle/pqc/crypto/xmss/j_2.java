// Stand-in for bcprov's package-private WOTSPlus (R8 name j_2) with its parameters and keyed hash functions, which app code can't reach. Only the members the merged AppUtils uses.
package org.bouncycastle.pqc.crypto.xmss;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/** WOTS+ one-time signature context: parameters (a), keyed hash functions (b), public seed (d). */
public final class j_2 {
    public final Params a;
    public final HashFunctions b;
    public final byte[] d;

    public j_2(Params params, byte[] publicSeed) {
        this.a = params;
        this.b = new HashFunctions(params.digestAlgorithm, params.b);
        this.d = publicSeed.clone();
    }

    /** WOTS+ parameters: b is the digest size n in bytes, d the number of chains len. */
    public static final class Params {
        public final String digestAlgorithm;
        public final int b;
        public final int d;

        public Params(String digestAlgorithm, int digestSize, int winternitz) {
            this.digestAlgorithm = digestAlgorithm;
            this.b = digestSize;
            int logW = 31 - Integer.numberOfLeadingZeros(winternitz);
            int len1 = (int) Math.ceil((8.0 * digestSize) / logW);
            int len2 = (int) Math.floor(
                    (31 - Integer.numberOfLeadingZeros(len1 * (winternitz - 1))) / (double) logW) + 1;
            this.d = len1 + len2;
        }
    }

    /**
     * The keyed hash functions of RFC 8391: each hashes toByte(type, n) || key || message and
     * keeps the first n bytes. a is n, the key length.
     */
    public static final class HashFunctions {
        public final int a;
        private final String algorithm;

        HashFunctions(String algorithm, int n) {
            this.algorithm = algorithm;
            this.a = n;
        }

        /** PRF(key, address): the keyed hash with type 3. */
        public byte[] e(byte[] key, byte[] address) {
            if (key.length != a) {
                throw new IllegalArgumentException("wrong key length");
            }
            if (address.length != 32) {
                throw new IllegalArgumentException("wrong address length");
            }
            return j(key, 3, address);
        }

        /** The keyed hash of message under key with the given type. */
        public byte[] j(byte[] key, int type, byte[] message) {
            MessageDigest digest;
            try {
                digest = MessageDigest.getInstance(algorithm);
            } catch (NoSuchAlgorithmException e) {
                throw new IllegalStateException(e);
            }
            byte[] prefix = new byte[a];
            for (int i = 0; i < 4 && i < a; i++) {
                prefix[a - 1 - i] = (byte) (type >>> (8 * i));
            }
            digest.update(prefix);
            digest.update(key);
            digest.update(message);
            byte[] full = digest.digest();
            byte[] out = new byte[a];
            System.arraycopy(full, 0, out, 0, Math.min(a, full.length));
            return out;
        }
    }
}
