/*
 * Stand-in for the scan cache of the Huawei location kit (R8 name mc.a), which Maven Central does
 * not serve; c keeps the latest cell scan.
 */
package mc;

public final class a {
    private static final a INSTANCE = new a();

    private Object cells;

    private a() {
    }

    public static a b() {
        return INSTANCE;
    }

    public synchronized void c(Object cells) {
        this.cells = cells;
    }
}
