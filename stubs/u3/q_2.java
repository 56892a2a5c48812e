/*
 * Stand-in for an R8-renamed model loader (u3.q_2; its library is not known from the app's lines):
 * a loader bound to a context, of the given kind.
 */
package u3;

import android.content.Context;

public final class q_2 implements t_2 {
    public final Context a;
    public final int b;

    public q_2(Context context, int kind) {
        this.a = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.b = kind;
    }
}
