/*
 * Holds a set of audio codec and processing switches and pushes them into two static targets:
 * applyCallSettings writes CallFeatures and applyMediaSettings writes MediaOptions. Only mode 1
 * fills in values; any other mode leaves every field false. In each method, several target flags
 * are written as a constant false whatever the fields hold.
 */
package app.settings;

import features.CallFeatures;

import options.MediaOptions;

public final class CodecOptions {
    public boolean usePcmOutput;
    public boolean experimentalJitterBuffer;
    public boolean ilbcVad;
    public boolean ilbcNumChannels;
    public boolean audioAecm;
    public boolean audioNs;
    public boolean audioMix;
    public boolean openSLES;
    public boolean g722bitsPerSample;

    public boolean libG722;
    public boolean libGSM;
    public boolean useIlbc;

    public boolean stereo;
    public boolean useMediaCodecForAudio;
    public boolean flagO;

    /**
     * With new CodecOptions(1), usePcmOutput is true while useIlbc, audioNs,
     * experimentalJitterBuffer and flagO are false. With mode 0, all fifteen fields stay false, so
     * applying that instance turns every mapped feature off.
     */
    public CodecOptions(int mode) {
        if (mode != 1) {
            return;
        }
        usePcmOutput = true;
        experimentalJitterBuffer = false;
        ilbcVad = true;
        ilbcNumChannels = true;
        audioAecm = true;
        audioNs = false;
        audioMix = true;
        openSLES = true;
        g722bitsPerSample = true;
        libG722 = true;
        libGSM = true;
        useIlbc = false;
        stereo = true;
        useMediaCodecForAudio = true;
        flagO = false;
    }

    /**
     * Field order does not match target letters, so follow each assignment. flagO is not read
     * here.
     */
    public final void applyCallSettings() {
        CallFeatures.flagK = g722bitsPerSample;
        CallFeatures.flagA = usePcmOutput;
        // CallFeatures flagC, flagJ, flagN, flagP and flagS are always cleared.
        CallFeatures.flagC = false;
        CallFeatures.flagD = ilbcVad;
        CallFeatures.flagB = experimentalJitterBuffer;
        CallFeatures.flagE = ilbcNumChannels;
        CallFeatures.flagF = audioAecm;
        CallFeatures.flagG = audioNs;
        CallFeatures.flagH = audioMix;
        CallFeatures.flagI = openSLES;
        CallFeatures.flagJ = false;
        CallFeatures.flagL = libG722;
        CallFeatures.flagM = libGSM;
        CallFeatures.flagN = false;
        CallFeatures.flagO = useIlbc;
        CallFeatures.flagP = false;
        CallFeatures.flagQ = stereo;
        CallFeatures.flagR = useMediaCodecForAudio;
        CallFeatures.flagS = false;
    }

    /**
     * Unlike applyCallSettings, this method reads flagO, into MediaOptions.flagR, and it does not
     * read experimentalJitterBuffer. The letters map differently too: ilbcNumChannels goes to
     * flagG here but to flagE in CallFeatures. MediaOptions flagB, flagE, flagL and flagP are
     * always cleared.
     */
    public final void applyMediaSettings() {
        MediaOptions.flagA = usePcmOutput;
        MediaOptions.flagB = false;
        MediaOptions.flagQ = useMediaCodecForAudio;
        MediaOptions.flagR = flagO;
        MediaOptions.flagC = ilbcVad;
        MediaOptions.flagD = useIlbc;
        MediaOptions.flagE = false;
        MediaOptions.flagF = stereo;
        MediaOptions.flagH = audioAecm;
        MediaOptions.flagI = audioNs;
        MediaOptions.flagJ = audioMix;
        MediaOptions.flagG = ilbcNumChannels;
        MediaOptions.flagK = openSLES;
        MediaOptions.flagL = false;
        MediaOptions.flagM = g722bitsPerSample;
        MediaOptions.flagN = libG722;
        MediaOptions.flagO = libGSM;
        MediaOptions.flagP = false;
    }
}
