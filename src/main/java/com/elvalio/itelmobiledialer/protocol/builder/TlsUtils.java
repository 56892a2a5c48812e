package com.elvalio.itelmobiledialer.protocol.builder;

import java.security.SecureRandom;

/**
 * Big-endian reads and writes of packet fields, and the random source the packet builders share.
 */
public final class TlsUtils {

    public static final SecureRandom random = new SecureRandom();

    private TlsUtils() {
    }

    /** Writes the low 16 bits of value at offset. */
    public static void writeShort(int offset, int value, byte[] buf) {
        buf[offset] = (byte) (value >>> 8);
        buf[offset + 1] = (byte) value;
    }

    /** Writes value as four bytes at offset. */
    public static void writeInt(int offset, int value, byte[] buf) {
        buf[offset] = (byte) (value >>> 24);
        buf[offset + 1] = (byte) (value >>> 16);
        buf[offset + 2] = (byte) (value >>> 8);
        buf[offset + 3] = (byte) value;
    }

    /** Writes the low 32 bits of value at offset. */
    public static void writeInt(long value, byte[] buf, int offset) {
        writeInt(offset, (int) value, buf);
    }

    public static int readUnsignedShort(int offset, byte[] buf) {
        return ((buf[offset] & 0xff) << 8) | (buf[offset + 1] & 0xff);
    }

    public static long readUnsignedInt(int offset, byte[] buf) {
        return ((long) (buf[offset] & 0xff) << 24)
                | ((buf[offset + 1] & 0xff) << 16)
                | ((buf[offset + 2] & 0xff) << 8)
                | (buf[offset + 3] & 0xff);
    }
}
