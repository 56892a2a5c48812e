// Stand-in for kotlin-stdlib's Intrinsics.sanitizeStackTrace, which is package-private so app code can't call it; only the member the merged AppUtils calls.
package app.util2;

import java.util.Arrays;

/** Trims helper frames from exceptions that a helper class throws for its caller. */
public final class ThrowableUtils {

    private ThrowableUtils() {
    }

    /**
     * Drops every stack frame up to and including the last one of classNameToDrop, so the trace
     * starts at the caller of the helper.
     */
    public static <T extends Throwable> T sanitizeStackTrace(String classNameToDrop, T throwable) {
        StackTraceElement[] trace = throwable.getStackTrace();
        int last = -1;
        for (int i = 0; i < trace.length; i++) {
            if (classNameToDrop.equals(trace[i].getClassName())) {
                last = i;
            }
        }
        throwable.setStackTrace(Arrays.copyOfRange(trace, last + 1, trace.length));
        return throwable;
    }
}
