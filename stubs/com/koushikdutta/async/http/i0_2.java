/*
 * Stand-in for AndroidAsync's web-socket frame parser (R8 name i0_2; HybiParser, package-private
 * with private fields): masked (e), payload length (i), length-field size (h), stage (c); j runs
 * the parse step of the current stage.
 */
package com.koushikdutta.async.http;

public class i0_2 {
    public boolean e;
    public int i;
    public int h;
    public int c;
    private final Runnable parse;

    public i0_2(Runnable parse) {
        this.parse = parse;
    }

    public void j() {
        parse.run();
    }
}
