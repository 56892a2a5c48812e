package androidx.camera.core.impl.utils.executor;

import app.settings.CallFlags;

/**
 * Call options for the whole process: b is whether VoIP calls are on, c whether video is. Written
 * by CallFlags.apply().
 */
public final class h_2 {
    public static boolean b;
    public static boolean c;

    /**
     * Flags holding the values this class has now, so applying them unchanged keeps them.
     */
    public static CallFlags l() {
        CallFlags flags = new CallFlags();
        flags.voipEnabled = b;
        flags.videoEnabled = c;
        return flags;
    }

    /**
     * MD5 of the text as lowercase hex, or "" when it cannot be computed; the billing API's
     * password (ApiClient.getAuthenticated sends k(username + secret), with an empty nonce).
     */
    public static String k(String text) {
        return com.solnetro.base.apputil.Util.md5Hex(text);
    }
}
