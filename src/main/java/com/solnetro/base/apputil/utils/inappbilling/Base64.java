package com.solnetro.base.apputil.utils.inappbilling;

/**
 * Base64 text of bytes, as the password APIs send an encrypted password: the standard alphabet,
 * padded, on one line.
 */
public final class Base64 {

    private Base64() {
    }

    public static String encode(byte[] source) {
        return java.util.Base64.getEncoder().encodeToString(source);
    }
}
