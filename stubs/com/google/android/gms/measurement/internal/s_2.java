/*
 * Stand-in for the flag table of play-services-measurement, whose classes are obfuscated in the
 * jar (and 21.3.0 has no trigger flag at all); only the flag the merged receiver reads.
 */
package com.google.android.gms.measurement.internal;

public final class s_2 {
    /** Whether the app receiver may act on TRIGGERS_AVAILABLE; off unless the service turns it on. */
    public static final Flag D0 = new Flag("measurement.triggers_available_receiver", false);

    private s_2() {
    }

    public static final class Flag {
        public final String key;
        public final boolean defaultValue;

        public Flag(String key, boolean defaultValue) {
            this.key = key;
            this.defaultValue = defaultValue;
        }
    }
}
