package app.settings;

import com.elvalio.itelmobiledialer.signalling.call.CallConstants;

/**
 * A fresh instance holds rate 0, frame size 0 and a null sample-rate enum.
 * AudioDefaults.createDefault() gives the starting values.
 */
public final class AudioConfig {
    public int sampleRate;
    public int frameSize;
    public boolean autoGain;
    public boolean echoCancel;
    public boolean noiseFilter;
    public CallConstants.AudioSampleRate fallbackSampleRate;

    public final void apply() {
        int previousSampleRate = AudioDefaults.defaultSampleRate;
        AudioDefaults.defaultSampleRate = sampleRate;
        AudioDefaults.defaultFrameSize = frameSize;
        AudioDefaults.flagC = autoGain;
        AudioDefaults.flagD = echoCancel;
        AudioDefaults.audioSampleRate = fallbackSampleRate;
        AudioDefaults.flagE = noiseFilter;
    }
}
