package app.settings;

/**
 * Chat (IM) settings of the app's build. DashboardSettings and the start-up configuration set
 * them; the message senders read them.
 */
public final class ImSettings {
    /**
     * Whether every outgoing message is sent end-to-end encrypted, whatever the chat's own e2e
     * value says.
     */
    public static boolean forceE2e;
}
