/*
 * Stand-in for AndroidAsync's PushParser byte-array read (R8 name z_2; a private class): a read of
 * length bytes, handed to callback when they have arrived.
 */
package com.koushikdutta.async;

public class z_2 {
    public final int length;
    public final Object callback;

    public z_2(int length, Object callback) {
        this.length = length;
        this.callback = callback;
    }
}
