package encryption;

/**
 * Key and initialization vector of an end-to-end encrypted file (AES, see FileCipher).
 */
public final class EncryptionInfo {
    public final byte[] key;
    public final byte[] iv;

    public EncryptionInfo(byte[] key, byte[] iv) {
        this.key = key;
        this.iv = iv;
    }
}
