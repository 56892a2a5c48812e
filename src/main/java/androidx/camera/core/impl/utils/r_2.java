package androidx.camera.core.impl.utils;

import app.settings.AudioSettingsSync;

/**
 * App options for the whole process, written by AudioSettingsSync.save() at start-up; fields x
 * through F are always written false there.
 *
 * Also the listener that the file API (com.elvalio.api.fileApi) reports a request's outcome to:
 * n gets the response text, k a failure, l a failure met while handling the response text, and m
 * progress codes.
 */
public abstract class r_2 {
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
    public static boolean s;
    public static boolean t;
    public static boolean u;
    public static boolean v;
    public static boolean w;
    public static boolean x;
    public static boolean y;
    public static boolean z;
    public static boolean A;
    public static boolean B;
    public static boolean C;
    public static boolean D;
    public static boolean E;
    public static boolean F;

    public abstract void k(Exception exception);

    public abstract void n(String response);

    /**
     * A response arrived but could not be handled; listeners that do not tell the two apart get it
     * as a plain failure.
     */
    public void l(Exception exception, String response) {
        k(exception);
    }

    /**
     * Progress of a transfer in percent, or a negative stage code (-2 encrypting, 0 queued, -3
     * decrypting); listeners that show no progress leave it.
     */
    public void m(int progress) {
    }

    /**
     * Settings holding the values this class has now, so saving them unchanged keeps them.
     */
    public static AudioSettingsSync i() {
        AudioSettingsSync settings = new AudioSettingsSync();
        settings.startOnBoot = c;
        settings.callOnChat = d;
        settings.phoneNumber = e;
        settings.checkUpdate = f;
        settings.chatCRUD = g;
        settings.showCallLog = h;
        settings.enableVoicemail = i;
        settings.callDurationDisplay = j;
        settings.callLostMultiply = k;
        settings.enableDeliveryReport = l;
        settings.enableGiftNotification = m;
        settings.passwordReset = n;
        settings.enableHomepageOnBoot = o;
        settings.resetConfig = p;
        settings.enableAdvertisement = q;
        settings.imMessageNotification = r;
        settings.enableHyperlinkLongPressMenu = s;
        settings.enableMicrophoneGain = t;
        settings.checkBadLinkAssignFcm = u;
        settings.enableLookIpRegister = v;
        settings.enableLookIpCall = w;
        return settings;
    }
}
