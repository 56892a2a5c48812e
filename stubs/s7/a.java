/*
 * Stand-in for Play Core's split-compatibility holder (R8 name s7.a), which Maven Central does not
 * serve here; e holds the installed instance and stays empty on this host.
 */
package s7;

import java.util.concurrent.atomic.AtomicReference;

public final class a {
    public static final AtomicReference<Object> e = new AtomicReference<>(null);

    private a() {
    }
}
