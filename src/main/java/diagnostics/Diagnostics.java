package diagnostics;

import timber.log.Timber;

/**
 * Reports a state the app should not reach (for example a recharge option offered with no way to
 * carry it out) to the log, with the place it was reached from.
 */
public final class Diagnostics {
    private Diagnostics() {
    }

    /** Logs a warning whose stack trace names the caller. */
    public static void report() {
        StackTraceElement[] trace = new Throwable().getStackTrace();
        String caller = trace.length > 1 ? trace[1].toString() : "unknown";
        Timber.Forest.w(new IllegalStateException("Unexpected state at " + caller));
    }
}
