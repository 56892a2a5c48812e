/*
 * Stand-in for the measurement runtime object of play-services-measurement, obfuscated in the jar;
 * only the members the merged receiver uses: its log (i), its flag lookup (g), its worker (j), and
 * the check d that a component exists before it is used.
 */
package com.google.android.gms.measurement.internal;

public final class x4_2 {
    public final y3_2 i;
    public final Config g;
    public final r4_2 j;

    public x4_2(y3_2 log, Config config, r4_2 worker) {
        this.i = log;
        this.g = config;
        this.j = worker;
    }

    /** Throws when the component was never created. */
    public static void d(Object component) {
        if (component == null) {
            throw new IllegalStateException("Component not created");
        }
    }

    /** Flag values; with no service to push overrides, each flag has its default. */
    public static final class Config {
        public boolean E(String appId, s_2.Flag flag) {
            return flag.defaultValue;
        }
    }
}
