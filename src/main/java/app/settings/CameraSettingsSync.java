package app.settings;

import androidx.camera.core.c_2;

/**
 * Every flag is copied into a static field of c_2, so the last caller's values apply to all
 * readers of c_2. The target letters do not follow field order, so check the pairing when adding a
 * flag.
 */
public final class CameraSettingsSync {
    public boolean autoExposure;
    public boolean autoFocus;
    public boolean zoomEnabled;
    public boolean torchEnabled;
    public boolean stabilization;
    public boolean hdrEnabled;
    public boolean faceDetection;
    public boolean gridEnabled;
    public boolean histogram;
    public boolean burstMode;
    public boolean timerEnabled;
    public boolean soundEnabled;
    public boolean geoTagging;
    public boolean previewMirror;
    public boolean rawCapture;

    public final void applyToCameraConfig() {
        c_2.d = this.autoExposure;
        c_2.c = this.autoFocus;
        c_2.e = this.zoomEnabled;
        c_2.f = this.stabilization;
        c_2.g = this.hdrEnabled;
        c_2.h = this.torchEnabled;
        c_2.i = this.faceDetection;
        c_2.j = this.gridEnabled;
        c_2.k = this.histogram;
        c_2.n = this.burstMode;
        c_2.o = this.timerEnabled;
        c_2.m = this.soundEnabled;
        c_2.p = this.geoTagging;
        c_2.q = this.previewMirror;
        c_2.r = this.rawCapture;
    }
}
