package state;

/**
 * Start-up options for the whole process. ConfigFlags.apply() writes the flags; BaseApplication
 * sets enabled itself.
 */
public final class ReadyState {
    public static boolean enabled;
    public static boolean showPendingRecharge;
    public static boolean fetchPendingChatMessages;
    public static boolean fetchPendingCallLogs;
    public static boolean useChatPresence;
    public static boolean storeCallLogs;
    public static boolean handleFailedChatMessages;
    public static boolean videoBuffer;
    public static boolean useNoiseFilter;

    private ReadyState() {
    }
}
