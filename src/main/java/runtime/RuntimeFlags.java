package runtime;

/** Switches that the running app may turn off, set nowhere in the app. */
public final class RuntimeFlags {
    /** Whether smart reply's end-to-end option is blocked for this run. */
    public static boolean smartReplyBlocked;

    private RuntimeFlags() {
    }
}
