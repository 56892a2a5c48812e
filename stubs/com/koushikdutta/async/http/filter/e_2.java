/*
 * Stand-in for AndroidAsync's GZIPInputFilter (R8 name e_2), whose CRC and short reader are not
 * public; only the header CRC (k) and o, the 16-bit value at the start of bytes in the given order.
 */
package com.koushikdutta.async.http.filter;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.zip.CRC32;

public class e_2 {
    public final CRC32 k = new CRC32();

    public static short o(byte[] bytes, ByteOrder order) {
        return ByteBuffer.wrap(bytes, 0, 2).order(order).getShort();
    }
}
