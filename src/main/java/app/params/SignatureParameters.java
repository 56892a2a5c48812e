package app.params;

/**
 * The shape of a hash-based signature public key: how many entries it has (keyCount) and the
 * length in bytes of each (elementLength).
 */
public final class SignatureParameters {
    public final int keyCount;
    public final int elementLength;

    public SignatureParameters(int keyCount, int elementLength) {
        this.keyCount = keyCount;
        this.elementLength = elementLength;
    }
}
