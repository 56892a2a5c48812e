package app.crypto;

/**
 * Helpers for arrays of byte arrays.
 */
public final class ByteArrayUtils {

    private ByteArrayUtils() {
    }

    /** Whether the array or any of its entries is null. */
    public static boolean hasNullEntry(byte[][] arrays) {
        if (arrays == null) {
            return true;
        }
        for (byte[] array : arrays) {
            if (array == null) {
                return true;
            }
        }
        return false;
    }

    /** A deep copy: a new outer array holding copies of the entries. */
    public static byte[][] cloneArray(byte[][] arrays) {
        if (hasNullEntry(arrays)) {
            throw new NullPointerException("arrays == null");
        }
        byte[][] copy = new byte[arrays.length][];
        for (int i = 0; i < arrays.length; i++) {
            copy[i] = arrays[i].clone();
        }
        return copy;
    }
}
