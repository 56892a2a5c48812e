/*
 * Stand-in for a Play Core task class (R8 lambda group d1.a), which Maven Central does not serve
 * here; kind 22 ingests the named split APKs. This host has no split APKs to verify and copy, so
 * ingestion reports Play Core's internal error (-100) to the callback.
 */
package d1;

import java.util.List;

public final class a implements Runnable {
    private final Object ingester;
    private final int kind;
    private final Object modules;
    private final Object callback;

    public a(Object ingester, int kind, Object modules, Object callback) {
        this.ingester = ingester;
        this.kind = kind;
        this.modules = modules;
        this.callback = callback;
    }

    @Override
    public void run() {
        List<?> names = (List<?>) modules;
        android.util.Log.w("SplitCompat", "Cannot ingest splits " + names + ": no split APKs on this host");
        ((g3.h_2) callback).b(-100);
    }
}
