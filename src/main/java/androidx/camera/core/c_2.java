package androidx.camera.core;

import app.settings.CameraSettingsSync;

/**
 * Camera options for the whole process. CameraSettingsSync.apply() writes every field but l,
 * which start-up sets directly.
 */
public final class c_2 {
    public static boolean c;
    public static boolean d;
    public static boolean e;
    public static boolean f;
    public static boolean g;
    public static boolean h;
    public static boolean i;
    public static boolean j;
    public static boolean k;
    public static boolean l;
    public static boolean m;
    public static boolean n;
    public static boolean o;
    public static boolean p;
    public static boolean q;
    public static boolean r;

    /**
     * Settings holding the values this class has now, so applying them unchanged keeps them.
     */
    public static CameraSettingsSync i() {
        CameraSettingsSync settings = new CameraSettingsSync();
        settings.syncFocus = c;
        settings.syncFlash = d;
        settings.syncExposure = e;
        settings.syncZoom = f;
        settings.syncWhiteBalance = g;
        settings.syncOnStart = h;
        settings.syncOnResume = i;
        settings.syncTorch = j;
        settings.histogram = k;
        settings.showGrid = m;
        settings.showTimer = n;
        settings.allowFrontCamera = o;
        settings.allowBackCamera = p;
        settings.allowVideo = q;
        settings.allowPhoto = r;
        return settings;
    }
}
