package app.settings;

import app.messages.DefaultSettings;

public final class TimingSettings {
    public boolean commit;
    public boolean useRingTime;
    public boolean enabled;
    public long timeoutMillis;

    /**
     * timeoutMillis is copied as is, and it is 0 on a fresh instance. The two sound flags are
     * always written false.
     */
    public final void apply() {
        DefaultSettings.IS_RETRY_ENABLED = commit;
        DefaultSettings.IS_SYNC_ENABLED = useRingTime;
        DefaultSettings.MESSAGE_SESSION_TIMEOUT = timeoutMillis;
        DefaultSettings.PLAY_SOUND_FOR_INCOMING = false;

        DefaultSettings.IS_LOGGING_ENABLED = enabled;
        DefaultSettings.PLAY_SOUND_FOR_OUTGOING = false;
    }
}
