/*
 * Stand-in for the log component of play-services-measurement, obfuscated in the jar; only the
 * two channels the merged receiver writes to. Lines go to the platform log under "FA".
 */
package com.google.android.gms.measurement.internal;

import android.util.Log;

public final class y3_2 {
    /** Warnings. */
    public final Channel i = new Channel(Log.WARN);
    /** Verbose notes. */
    public final Channel n = new Channel(Log.VERBOSE);

    public static final class Channel {
        private final int priority;

        Channel(int priority) {
            this.priority = priority;
        }

        public void c(String message) {
            Log.println(priority, "FA", message);
        }
    }
}
