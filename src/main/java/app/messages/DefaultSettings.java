package app.messages;

import app.settings.TimingSettings;

public abstract class DefaultSettings {
    public static boolean IS_RETRY_ENABLED = false;
    
    public static boolean IS_SYNC_ENABLED = false;
    
    public static boolean IS_LOGGING_ENABLED = true;
    
    public static boolean PLAY_SOUND_FOR_INCOMING = false;
    
    public static boolean PLAY_SOUND_FOR_OUTGOING = false;

    /** Whether the chat window draws separators of its own, so that it need not mark each day's last message. */
    public static boolean showSeparators = false;
    
    /** 5 minutes in milliseconds */
    public static long MESSAGE_SESSION_TIMEOUT = 5 * 60 * 1000;
    
    /**
     * Enabled settings with a 300000 ms timeout, the same value as MESSAGE_SESSION_TIMEOUT.
     */
    public static TimingSettings getDefaultSettings() {
        TimingSettings settings = new TimingSettings();
        settings.enabled = true;
        settings.timeoutMillis = 5 * 60 * 1000; // 5 minutes
        return settings;
    }
}
