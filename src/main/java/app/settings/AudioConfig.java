package app.settings;

import com.elvalio.itelmobiledialer.signalling.call.CallConstants$AudioSampleRate;

/**
 * A fresh instance holds rate 0, frame size 0 and a null sample-rate enum.
 * AudioDefaults.defaults() gives the starting values.
 */
public final class AudioConfig {
    public int sampleRate;
    public int frameSize;
    public boolean flagC;
    public boolean flagD;
    public boolean flagE;
    public CallConstants$AudioSampleRate audioSampleRate;

    public final void apply() {
        int previousSampleRate = AudioDefaults.defaultSampleRate;
        AudioDefaults.defaultSampleRate = sampleRate;
        AudioDefaults.defaultFrameSize = frameSize;
        AudioDefaults.flagC = flagC;
        AudioDefaults.flagD = flagD;
        AudioDefaults.audioSampleRate = audioSampleRate;
        AudioDefaults.flagE = flagE;
    }
}
