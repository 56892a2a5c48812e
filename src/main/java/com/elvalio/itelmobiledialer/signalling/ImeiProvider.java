package com.elvalio.itelmobiledialer.signalling;

import android.content.Context;
import android.provider.Settings;

/**
 * The device identity that the signalling sends. Apps may no longer read the IMEI, so it is the
 * device's Android id.
 */
public final class ImeiProvider {

    private ImeiProvider() {
    }

    public static String getImei(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }
}
