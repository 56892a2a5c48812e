package app.settings;

import com.elvalio.itelmobiledialer.types.CallActionType;

import java.util.ArrayList;

/**
 * Call options for the whole process. BaseApplication.onCreate writes them from
 * CallSettingsBuilder before any component starts.
 */
public final class AppFlags {
    public static boolean autoAnswer;
    public static boolean cameraBack;
    public static boolean mute;
    public static boolean hold;
    public static boolean cameraFront;
    public static boolean recordCall;
    public static boolean conference;
    public static boolean transfer;
    public static boolean dtmf;
    public static boolean echoCancel;
    public static boolean videoCall;
    public static boolean speakerOn;
    public static boolean noiseFilter;
    public static boolean dialTone;
    public static boolean callWaiting;
    public static boolean voicemailOn;
    public static boolean fallbackRoute;
    public static boolean ringback;
    /** Whether the call screen shows the far party's picture, blurred, as its background. */
    public static boolean profileBackgroundEnabled;
    public static CallActionType callActionType;
    public static boolean holdMusic;
    /** Whether numbers valid in international form but written without "+" or "00" get a "+". */
    public static boolean plusPrefixEnabled;
    public static boolean ringOnBusy;
    public static boolean muteOnStart;
    /** Whether contacts are asked about (subscribe packets) after each accepted IM publish, to learn which use the app. */
    public static boolean subscriberSyncEnabled = true;
    /** Dialling codes the app accepts numbers for. */
    public static ArrayList<String> dialCodes = new ArrayList<>();
    /** Video frame size in pixels and frame length in milliseconds. */
    public static int frameWidth;
    public static int frameHeight;
    public static int frameDurationMs;
    public static int bufferSize;
    public static int sampleBits;
    /** Set nowhere in the app: the contact details menu hides the favourite star. */
    public static boolean favoriteEnabled;
}
