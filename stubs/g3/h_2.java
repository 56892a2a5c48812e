/*
 * Stand-in for a Play Core callback class (R8 lambda group g3.h_2), which Maven Central does not
 * serve here; kind 12 is the end of split-APK ingestion: a (ingested) passes the state on as
 * installed (5), b (failed) as failed (6) with the error code.
 */
package g3;

import t7.b_2;
import t7.r_2;

public final class h_2 {
    private final Object registry;
    private final Object state;
    private final Object intent;
    private final Object context;
    private final int kind;

    public h_2(Object registry, Object state, Object intent, Object context, int kind, int unused) {
        this.registry = registry;
        this.state = state;
        this.intent = intent;
        this.context = context;
        this.kind = kind;
    }

    public void a() {
        b_2 s = (b_2) state;
        ((r_2) registry).d(new b_2(s.a, 5, 0, s.d, s.e, s.i));
    }

    public void b(int errorCode) {
        b_2 s = (b_2) state;
        ((r_2) registry).d(new b_2(s.a, 6, errorCode, s.d, s.e, s.i));
    }
}
