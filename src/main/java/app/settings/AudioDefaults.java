/*
 * Keeps the audio settings in use as static fields and builds an AudioConfig whose values match
 * those starting values. AudioConfig.apply() overwrites every field here except
 * stopMediaOverWebSocket.
 */
package app.settings;

import com.elvalio.itelmobiledialer.signalling.call.CallConstants;

public final class AudioDefaults {

    public static int defaultSampleRate = 24000;

    public static int defaultFrameSize = 6;
    /**
     * flagC, flagD and flagE take autoGain, echoCancel and noiseFilter from AudioConfig.apply().
     */
    public static boolean flagC = false;

    public static boolean flagD = true;

    public static boolean flagE = false;
    public static CallConstants.AudioSampleRate audioSampleRate;

    /** Whether a call's media is stopped by asking the server over the IM web socket as well. */
    public static boolean stopMediaOverWebSocket = true;

    static {
        audioSampleRate = CallConstants.AudioSampleRate.SAMPLE_RATE_8000;
    }

    /**
     * Each call returns a new instance, so changing one leaves the shared fields alone until
     * apply() is called on it.
     */
    public static AudioConfig createDefault() {
        AudioConfig config = new AudioConfig();
        config.sampleRate = 24000;
        config.frameSize = 6;
        config.autoGain = false;
        config.echoCancel = true;
        config.noiseFilter = false;
        config.fallbackSampleRate = CallConstants.AudioSampleRate.SAMPLE_RATE_8000;
        return config;
    }
}
