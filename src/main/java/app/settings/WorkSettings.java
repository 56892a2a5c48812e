package app.settings;

public final class WorkSettings {
    public boolean flagA;
    public boolean flagB;
    public boolean flagC;
    public boolean flagD;
    public boolean flagE;

    /**
     * Copies flagA through flagE into o_2 fields c through g, in order.
     */
    public final void apply() {
        androidx.work.o_2.c = flagA;
        androidx.work.o_2.d = flagB;
        androidx.work.o_2.e = flagC;
        androidx.work.o_2.f = flagD;
        androidx.work.o_2.g = flagE;
    }
}
