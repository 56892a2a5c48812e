/*
 * A growable byte buffer over the data, offset and length fields inherited from BaseByteArray, the
 * content being data[offset .. offset+length). Appends add raw bytes, chars cut to one byte, ints
 * as ASCII decimal, strings through the platform default charset, and random or converted hex
 * digits. They reserve room through ensureCapacity, which reallocates and moves the content to
 * offset 0 when space runs out. Most mutators lock on this, and the copy methods reset first so
 * the source lands at the start.
 */
package com.solnetro.utils.bytearray;

import java.io.Serializable;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.Charset;
import java.nio.charset.CharsetEncoder;
import java.util.Arrays;

import randomsource.SharedRandom;

public class ByteArray extends BaseByteArray implements Serializable {
    /**
     * Transient caches reused by append(String); after deserialization they are null and get
     * recreated on first use.
     */
    private transient CharsetEncoder encoder;
    private transient CharBuffer charBuffer;
    private transient ByteBuffer byteBuffer;

    public void reset() {
        synchronized (this) {
            // The data array and its old bytes are kept; only the view is emptied.
            this.offset = 0;
            this.length = 0;
        }
    }

    public ByteArray() {
        this(100);
    }

    public ByteArray(final int size) {
        data = new byte[size];
        reset();
    }

    // Grows to twice the needed size and moves the content to the start of the new array.
    public ByteArray(final String what) {
        // A null string gets capacity 100 and appends nothing; otherwise two bytes per char plus
        // 10, e.g. "abc" gives 16.
        this(what == null ? 100 : what.length() * 2 + 10);
        append(what);
    }

    public ByteArray(final byte[] what, final int start, final int count) {
        // If the range is invalid, append ignores it and the array stays empty.
        this(count + 10);
        append(what, start, count);
    }

    public ByteArray(final ByteArray what) {
        this(what.length + 10);
        append(what);
    }

    public boolean isEmpty() {
        return length == 0;
    }

    public byte getCharacterAt(final int index) {
        // The index is relative to offset and is not checked against length.
        return data[offset + index];
    }

    public byte charAt(final int index) {
        return data[offset + index];
    }

    /** The content read as a decimal integer, or -1 when it is not one. */
    public int toIntegerWhenValueIsInteger() {
        try {
            // Surrounding whitespace is ignored, so " 42 " gives 42; content "-1" also yields -1.
            return Integer.parseInt(toString().trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    public final void ensureCapacity(final int space) {
        int available = offset + length + space;
        // Strict comparison: with offset 0, length 90 and 100 bytes, space 5 fits (95 < 100) but
        // space 10 does not.
        if (available < data.length) return;
        // For length 90 and space 10 the new array holds (90+10)<<1 = 200 bytes, and any bytes
        // before offset are dropped.
        byte[] newData = new byte[(length + space) << 1];
        System.arraycopy(data, offset, newData, 0, length);
        this.offset = 0;
        data = newData;
    }

    public ByteArray append(final char c) {
        synchronized (this) {
            ensureCapacity(1);
            // The cast keeps the low 8 bits, so a char above 255 loses its high byte.
            this.data[offset + length++] = (byte) c;
            return this;
        }
    }

    public ByteArray append(final char... chars) {
        if (chars == null || chars.length == 0) return this;
        synchronized (this) {
            ensureCapacity(chars.length);
            for (char aChar : chars) {
                this.data[offset + length++] = (byte) aChar;
            }
            return this;
        }
    }

    public ByteArray append(final byte what) {
        synchronized (this) {
            ensureCapacity(1);
            this.data[offset + length++] = what;
            return this;
        }
    }

    public ByteArray append(final byte[] array) {
        return array == null ? this : append(array, 0, array.length);
    }

    // Writes the decimal digits of a positive number, most significant first.
    public final void appendDigits(int what) {
        // Zero ends the recursion, which is why append(int) writes a lone 0 itself; for 305 the
        // calls recurse down to 3 and write '3','0','5' on the way back.
        if (what == 0) return;
        synchronized (this) {
            int digit = what % 10;
            appendDigits(what / 10);
            ensureCapacity(1);
            this.data[offset + length++] = (byte) (48 + digit);
        }
    }

    public ByteArray append(int what) {
        synchronized (this) {
            if (what == 0) {
                ensureCapacity(1);
                data[offset + length++] = 48;
            } else if (what < 0) {
                ensureCapacity(1);
                data[offset + length++] = 45;
                // Negating what/10 and what%10 separately avoids overflow: for Integer.MIN_VALUE,
                // -(what/10) is 214748364 and what%10 is -8, so 48+8 writes '8'.
                appendDigits(-(what / 10));
                ensureCapacity(1);
                data[offset + length++] = (byte) (48 - what % 10);
            } else {
                appendDigits(what);
            }
        }
        return this;
    }

    public ByteArray append(final byte[] what, final int start, final int count) {
        // Invalid arguments are ignored silently and the content is unchanged.
        if (what == null || start < 0 || count < 0 || start + count > what.length) return this;
        synchronized (this) {
            ensureCapacity(count);
            System.arraycopy(what, start, data, offset + length, count);
            length += count;
            return this;
        }
    }

    public ByteArray append(final String what) {
        if (what == null) return this;
        synchronized (this) {
            if (encoder == null) encoder = Charset.defaultCharset().newEncoder();
            // Reserves the worst case; with UTF-8, maxBytesPerChar is 3.0, so "abc" reserves 9
            // bytes.
            ensureCapacity((int) (encoder.maxBytesPerChar() * what.length()));
            // ensureCapacity may have replaced data, so the cached wrapper is rebuilt when it no
            // longer wraps the current array; its limit is the end of data.
            if (byteBuffer == null || byteBuffer.array() != data)
                byteBuffer = ByteBuffer.wrap(data, offset + length, data.length - offset - length);

            int oldPosition = offset + length;
            ((Buffer) byteBuffer).position(oldPosition);
            // The char buffer is reallocated only when too small, then cleared and bounded to
            // exactly the string's chars.
            if (charBuffer == null || charBuffer.capacity() < what.length())
                charBuffer = CharBuffer.allocate(what.length());

            ((Buffer) charBuffer).clear();
            charBuffer.append(what);
            ((Buffer) charBuffer).position(0);
            ((Buffer) charBuffer).limit(what.length());
            // Bytes written are counted from the byte buffer's position change.
            encoder.encode(charBuffer, byteBuffer, true);
            int newLength = byteBuffer.position() - oldPosition;
            this.length += newLength;
            return this;
        }
    }

    public ByteArray append(final BaseByteArray what) {
        return append(what.data, what.offset, what.length);
    }

    public int getLength() {
        return length;
    }

    public ByteArray copy(ByteArray arrey) {
        reset();
        synchronized (this) {
            ensureCapacity(arrey.length);
            this.length = arrey.length;
            System.arraycopy(arrey.data, arrey.offset, data, offset, arrey.length);
            return this;
        }
    }

    public ByteArray copy(byte[] array) {
        reset();
        return append(array);
    }

    /**
     * Unlike append with a range, no bounds check happens here; a bad start or count makes
     * System.arraycopy throw.
     */
    public ByteArray copy(byte[] what, int start, int count) {
        reset();
        synchronized (this) {
            ensureCapacity(count);
            length = count;
            System.arraycopy(what, start, data, offset, count);
            return this;
        }

    }

    public ByteArray copy(String what) {
        reset();
        return append(what);
    }


    public String toString() {
        // Decoding uses the platform default charset, the same one append(String) encodes with.
        return new String(data, offset, length);
    }

    /**
     * Copies into out the line that starts with header (the header itself included) up to the
     * '\r' that ends it, at most max bytes; out is left empty when the header is not found.
     */
    public void getStrUptoSlashR(ByteArray header, ByteArray out, int max) {
        out.reset();
        // last is the final start where header still fits; when header is longer than the content
        // the loop never runs and out stays empty.
        int last = length - header.length;
        for (int start = 0; start <= last; start++) {
            int i = 0;
            while (i < header.length && data[offset + start + i] == header.data[header.offset + i]) {
                i++;
            }
            if (i == header.length) {
                int end = start;
                // Stops at '\r', at the end of content or after max bytes; for content "Host:
                // x\r\n", header "Host:" and max 100, out becomes "Host: x".
                while (end < length && data[offset + end] != '\r' && end - start < max) {
                    end++;
                }
                out.append(data, offset + start, end - start);
                return;
            }
        }
    }

    /** Equal when both hold the same bytes, as hashCode reads them. */
    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof ByteArray)) return false;
        ByteArray that = (ByteArray) other;
        // Only content bytes count; offset and spare capacity are ignored.
        if (length != that.length) return false;
        for (int i = 0; i < length; i++) {
            if (data[offset + i] != that.data[that.offset + i]) return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        synchronized (this) {
            // hashBuffer is an inherited field; bytes are summed into four lanes by index modulo
            // 4.
            if (hashBuffer == null) hashBuffer = new int[4];
            Arrays.fill(hashBuffer, 0);
            synchronized (this) {
                for (int i = 0; i < length; i++) {
                    hashBuffer[i % 4] += data[offset + i];
                }
                // For "ab" the lanes are 97 and 98, giving (98<<8)|97 = 25185; larger sums overlap
                // neighbouring lanes.
                return (hashBuffer[3] << 24) | (hashBuffer[2] << 16) | (hashBuffer[1] << 8) | hashBuffer[0];
            }
        }
    }

    public ByteArray appendRandomHexChars(final int count) {
        // A count of zero or less adds nothing; each char is drawn uniformly from
        // HexDigits.DIGITS.
        if (count <= 0) return this;
        synchronized (this) {
            ensureCapacity(count);
            // These locals are read after ensureCapacity, so they see the possibly reallocated
            // array.
            byte[] data = this.data;
            int offset = this.offset + this.length;
            char[] HEX_DIGITS = HexDigits.DIGITS;
            for (int i = 0; i < count; i++) {
                data[offset + i] = (byte) HEX_DIGITS[SharedRandom.RANDOM.nextInt(HEX_DIGITS.length)];
            }
            this.length += count;
            return this;
        }
    }

    public synchronized ByteArray appendAsHexString(byte[] array, final int offset, final int byteCount) {
        ensureCapacity(byteCount * 2);
        final int start = this.offset + this.length;
        int ptr = start;
        byte[] d = this.data;
        final char[] HEX_DIGITS = HexDigits.DIGITS;
        for (int i = 0; i < byteCount; i++) {
            // High nibble first; masking after >>> 4 removes sign extension, so byte -1 indexes
            // digit 15 twice.
            d[ptr++] = (byte) (HEX_DIGITS[(array[offset + i] >>> 4) & 0x0F]);
            d[ptr++] = (byte) (HEX_DIGITS[array[offset + i] & 0x0F]);
        }
        // Content grows by exactly two bytes per input byte.
        this.length += ptr - start;
        return this;
    }

}
