package app.settings;

/**
 * Feature switches gathered at start-up; BaseApplication copies them field by field into
 * FeatureFlags, so a field set here but left out of that copy never takes effect.
 */
public final class AppSettingsBuilder {
    /**
     * Read by BaseApplication into FeatureFlags.legacyMode; no builder instance carries it.
     */
    public static boolean defaultLegacyMode;

    public boolean asyncInit;
    public boolean rtcHook;
    public boolean chatHistory;
    public boolean chatTyping;
    public boolean secureMode;
    public boolean contactSync;
    public boolean dialerSync;
    public boolean presenceSync;
    public boolean callRecording;
    public boolean callForwardOn;
    public boolean mediaCache;
    public boolean mediaPreview;
    public boolean retryEnabled;
    public boolean offlineQueue;
    public boolean lowBandwidth;
    public boolean groupCalls;
    public boolean encryption;
    public boolean transcode;
    public boolean verboseLog;
    public boolean relayEnabled;
    public boolean pushNotify;
    public boolean ipv6;
    public boolean rtcp;
    public boolean fallbackOn;
    public boolean hasReferral;
    public boolean srtp;
    public boolean ice;
    public boolean turn;
    public boolean stun;
    public boolean dtmf;
    public boolean dtmfInband;
    public boolean groupChat;
    public boolean stunAlt;
    public boolean cameraOn;
    public boolean tokenRefresh;
    public boolean mute;
    public boolean recording;
    public boolean conference;
    public boolean transfer;
    public boolean blacklist;
    public boolean legacyVideo;
    public boolean rtcpMux;
    public int maxConns;
    public boolean busyTone;
    public boolean legacyAudio;
    public boolean callWaiting;
    public boolean presence;
    public boolean hold;
    public boolean forward;
    public boolean pushSound;
    public boolean smsOn;
}
