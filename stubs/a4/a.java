/*
 * Stand-in for an R8-renamed Play Core module class (a4.a), which Maven Central does not serve
 * here; only its context (b).
 */
package a4;

import android.content.Context;

public final class a {
    public final Context b;

    public a(Context context) {
        this.b = context;
    }
}
