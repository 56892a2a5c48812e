package helpers;

import com.solnetro.utils.bytearray.ByteArray;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * The digest that proves knowledge of a secret against a server nonce: the sign-up packets send
 * hash(nonce + pin + one-time code) and hash(nonce + pin + password) instead of the secret.
 */
public final class PasswordHasher {

    private PasswordHasher() {
    }

    /** Puts the MD5 digest of input into out, as 32 lowercase hex digits. */
    public static void hash(ByteArray out, ByteArray input) {
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            md5.update(input.data, input.offset, input.length);
            byte[] digest = md5.digest();
            out.reset();
            out.appendAsHexString(digest, 0, digest.length);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
