/*
 * Stand-in for an R8-renamed Play Core task (lambda group b_2, moved into a camera package), which
 * Maven Central does not serve here. Kind 5 continues from a split-install session state: with no
 * split installation on this host, the state it was made with is the result.
 */
package androidx.camera.core.impl.utils.executor;

import java.util.concurrent.Callable;

public final class b_2 implements Callable<Object> {
    private final Object a;
    private final Object b;
    private final int kind;

    public b_2(Object state, Object owner, int kind) {
        this.a = state;
        this.b = owner;
        this.kind = kind;
    }

    @Override
    public Object call() {
        return a;
    }
}
