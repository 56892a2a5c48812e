package app.settings;

/**
 * Process-wide feature switches. BaseApplication.onCreate writes them from AppSettingsBuilder
 * before any component starts; everything else only reads them.
 */
public final class FeatureFlags {
    public static boolean chatHistory;
    public static boolean groupCalls;
    public static boolean chatTyping;
    public static boolean contactSync;
    public static boolean dialerSync;
    public static boolean presenceSync;
    public static boolean callRecording;
    public static boolean callForwardOn;
    public static boolean mediaPreview;
    public static boolean mediaCache;
    public static boolean retryEnabled;
    public static boolean offlineQueue;
    public static boolean lowBandwidth;
    public static boolean encryption;
    public static boolean transcode;
    public static boolean ipv6;
    public static boolean relayEnabled;
    public static boolean verboseLog;
    public static boolean secureMode;
    public static boolean rtcp;
    public static boolean hasReferral;
    public static boolean srtp;
    public static boolean ice;
    public static boolean stun;
    public static boolean dtmf;
    public static boolean stunAlt;
    public static boolean dtmfInband;
    public static boolean groupChat;
    public static boolean fallbackOn;
    public static boolean rtcpMux;
    public static boolean turn;
    public static boolean callModuleEnabled;
    public static boolean rtcHook;
    public static boolean cameraOn;
    public static boolean tokenRefresh;
    public static boolean mute;
    public static boolean recording;
    public static boolean legacyVideo;
    public static int maxConns;
    public static boolean busyTone;
    public static boolean legacyAudio;
    public static boolean legacyMode;
    public static boolean callWaiting;
    public static boolean conference;
    public static boolean transfer;
    public static boolean presence;
    public static boolean forward;
    public static boolean asyncInit;
    public static boolean pushNotify;
    public static boolean hold;
    public static boolean blacklist;
    public static boolean pushSound;
    public static boolean configApplied;
    public static boolean smsOn;

    /**
     * Set nowhere in the app, so the splash keeps the system splash screen and skips the GPS
     * country check.
     */
    public static boolean customSplashLayout;
    public static boolean variantSplashLayout;
    public static boolean gpsCountryCheck;
}
