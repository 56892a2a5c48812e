package com.solnetro.utils.bytearray;

import java.io.Serializable;

/**
 * The storage of a byte buffer: the content is data[offset, offset + length). ByteArray grows and
 * fills it; hashBuffer is its scratch space for hashCode.
 */
public class BaseByteArray implements Serializable {
    public byte[] data;
    public int offset;
    public int length;
    protected transient int[] hashBuffer;
}
