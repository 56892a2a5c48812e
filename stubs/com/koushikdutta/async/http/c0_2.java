/*
 * Stand-in for an AndroidAsync parse callback (R8 name c0_2; an internal class) that hands the
 * bytes it is given to the parse callback it wraps.
 */
package com.koushikdutta.async.http;

import com.koushikdutta.async.PushParser;

public class c0_2 implements PushParser.ParseCallback<byte[]> {
    private final PushParser.ParseCallback target;

    public c0_2(PushParser.ParseCallback target) {
        this.target = target;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void parsed(byte[] data) {
        target.parsed(data);
    }
}
