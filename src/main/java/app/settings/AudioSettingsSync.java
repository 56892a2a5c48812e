/*
 * Pushes a set of audio and call feature flags into static fields of r_2 in one pass, then clears
 * a further group of its static flags. The caller fills the public fields first. save only writes
 * and reads nothing back, so each call overwrites the values from the previous one.
 */
package app.settings;

import androidx.camera.core.impl.utils.r_2;

public final class AudioSettingsSync {
    /**
     * Only save reads each flag, so changing one has no effect on r_2 until save runs again.
     */
    public boolean callOnChat;
    public boolean phoneNumber;
    public boolean imMessageNotification;
    public boolean checkUpdate;
    public boolean chatCRUD;
    public boolean showCallLog;
    public boolean enableVoicemail;
    public boolean callDurationDisplay;
    public boolean callLostMultiply;
    public boolean enableDeliveryReport;
    public boolean enableGiftNotification;
    public boolean passwordReset;
    public boolean enableHomepageOnBoot;
    public boolean resetConfig;
    public boolean enableAdvertisement;
    public boolean enableHyperlinkLongPressMenu;
    public boolean enableMicrophoneGain;
    public boolean checkBadLinkAssignFcm;
    public boolean enableLookIpRegister;
    public boolean enableLookIpCall;
    public boolean startOnBoot;

    /**
     * Copies each flag into a static field of r_2. The letters do not follow field order:
     * imMessageNotification goes to r and startOnBoot to c. Check the pairing when adding a flag.
     */
    public final void save() {
        r_2.d = this.callOnChat;
        r_2.e = this.phoneNumber;
        r_2.f = this.checkUpdate;
        r_2.g = this.chatCRUD;
        r_2.h = this.showCallLog;
        r_2.i = this.enableVoicemail;
        r_2.j = this.callDurationDisplay;
        r_2.k = this.callLostMultiply;
        r_2.l = this.enableDeliveryReport;
        r_2.m = this.enableGiftNotification;
        r_2.n = this.passwordReset;
        r_2.o = this.enableHomepageOnBoot;
        r_2.p = this.resetConfig;
        r_2.q = this.enableAdvertisement;
        r_2.r = this.imMessageNotification;
        r_2.s = this.enableHyperlinkLongPressMenu;
        r_2.t = this.enableMicrophoneGain;
        r_2.u = this.checkBadLinkAssignFcm;
        r_2.v = this.enableLookIpRegister;
        r_2.w = this.enableLookIpCall;
        r_2.c = this.startOnBoot;

        // These nine flags are forced to false on every save, whatever this object holds. E is
        // written after F, which changes nothing because each write is independent.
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
