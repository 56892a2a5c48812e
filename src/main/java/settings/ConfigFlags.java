/*
 * Holds eight start-up flags as plain fields for a builder to set; apply() then copies each one
 * into the static field of ReadyState with the same name.
 */
package settings;

import state.ReadyState;

/**
 * Start-up options gathered by BaseApplication; apply() publishes them to ReadyState.
 */
public final class ConfigFlags {
    public boolean showPendingRecharge;
    public boolean fetchPendingChatMessages;
    public boolean fetchPendingCallLogs;
    public boolean useChatPresence;
    public boolean storeCallLogs;
    public boolean handleFailedChatMessages;
    public boolean videoBuffer;
    public boolean useNoiseFilter;

    /**
     * Nothing reaches ReadyState until this runs, and each call overwrites all eight ReadyState
     * fields, so a flag changed later takes effect only on the next apply().
     */
    public final void apply() {
        ReadyState.showPendingRecharge = showPendingRecharge;
        ReadyState.fetchPendingChatMessages = fetchPendingChatMessages;
        ReadyState.fetchPendingCallLogs = fetchPendingCallLogs;
        ReadyState.useChatPresence = useChatPresence;
        ReadyState.storeCallLogs = storeCallLogs;
        ReadyState.handleFailedChatMessages = handleFailedChatMessages;
        ReadyState.videoBuffer = videoBuffer;
        ReadyState.useNoiseFilter = useNoiseFilter;
    }
}
