package com.solnetro.utils.bytearray;

/** The hex digits by value, lower case, as ByteArray writes them. */
public final class HexDigits {
    public static final char[] DIGITS = "0123456789abcdef".toCharArray();

    private HexDigits() {
    }
}
