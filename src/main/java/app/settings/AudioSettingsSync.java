package app.settings;

import androidx.camera.core.impl.utils.r_2;

public final class AudioSettingsSync {
    public boolean quietMode;
    public boolean echoCancel;
    public boolean gainControl;
    public boolean agcEnabled;
    public boolean highPassFilter;
    public boolean vadEnabled;
    public boolean aecEnabled;
    public boolean nsEnabled;
    public boolean limiter;
    public boolean dither;
    public boolean reverb;
    public boolean delayCompensation;
    public boolean pitchLock;
    public boolean tempoLock;
    public boolean noiseSuppress;
    public boolean resample;
    public boolean stereoMode;
    public boolean monoMix;
    public boolean sampleBoost;
    public boolean jitterBuffer;
    public boolean flagU;

    /**
     * Copies each flag into a static field of r_2. The letters do not follow field order:
     * gainControl goes to r and flagU to c. Check the pairing when adding a flag.
     */
    public final void applyToAudioConfig() {
        r_2.d = this.quietMode;
        r_2.e = this.echoCancel;
        r_2.f = this.agcEnabled;
        r_2.g = this.highPassFilter;
        r_2.h = this.vadEnabled;
        r_2.i = this.aecEnabled;
        r_2.j = this.nsEnabled;
        r_2.k = this.limiter;
        r_2.l = this.dither;
        r_2.m = this.reverb;
        r_2.n = this.delayCompensation;
        r_2.o = this.pitchLock;
        r_2.p = this.tempoLock;
        r_2.q = this.noiseSuppress;
        r_2.r = this.gainControl;
        r_2.s = this.resample;
        r_2.t = this.stereoMode;
        r_2.u = this.monoMix;
        r_2.v = this.sampleBoost;
        r_2.w = this.jitterBuffer;
        r_2.c = this.flagU;

        // Fields x through F are forced to false on every call, discarding whatever they held
        // before.
        r_2.x = false;
        r_2.y = false;
        r_2.z = false;
        r_2.A = false;
        r_2.B = false;
        r_2.C = false;
        r_2.D = false;
        r_2.F = false;
        r_2.E = false;
    }
}
