/*
 * Copies fifteen camera option flags into static fields of c_2 when apply is called; until then
 * the values live only in this object.
 */
package app.settings;

import androidx.camera.core.c_2;

public final class CameraSettingsSync {
    public boolean syncFlash;
    public boolean syncFocus;
    public boolean syncExposure;
    public boolean syncOnStart;
    public boolean syncZoom;
    public boolean syncWhiteBalance;
    public boolean syncOnResume;
    public boolean syncTorch;
    public boolean histogram;
    public boolean showTimer;
    public boolean allowFrontCamera;
    public boolean showGrid;
    public boolean allowBackCamera;
    public boolean allowVideo;
    public boolean allowPhoto;

    public final void apply() {
        // The letters do not follow field order: syncFocus goes to c ahead of syncFlash's d,
        // syncOnStart goes to h, and showGrid goes to m before showTimer's n, so check the pairs
        // when adding a flag.
        c_2.d = this.syncFlash;
        c_2.c = this.syncFocus;
        c_2.e = this.syncExposure;
        c_2.f = this.syncZoom;
        c_2.g = this.syncWhiteBalance;
        c_2.h = this.syncOnStart;
        c_2.i = this.syncOnResume;
        c_2.j = this.syncTorch;
        c_2.k = this.histogram;
        c_2.n = this.showTimer;
        c_2.o = this.allowFrontCamera;
        c_2.m = this.showGrid;
        c_2.p = this.allowBackCamera;
        c_2.q = this.allowVideo;
        c_2.r = this.allowPhoto;
    }
}
