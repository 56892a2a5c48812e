/*
 * Stand-in for a task class of play-services-measurement, obfuscated in the jar; kind 1 is the
 * follow-up to TRIGGERS_AVAILABLE. The trigger store lives in the measurement service, which this
 * host does not have, so the task only records that it ran.
 */
package com.google.android.gms.measurement.internal;

public final class y6_2 implements Runnable {
    private final x4_2 measurement;
    private final int kind;

    public y6_2(x4_2 measurement, int kind) {
        this.measurement = measurement;
        this.kind = kind;
    }

    @Override
    public void run() {
        x4_2.d(measurement.i);
        measurement.i.n.c("Trigger task " + kind + ": no measurement service to fetch triggers from");
    }
}
