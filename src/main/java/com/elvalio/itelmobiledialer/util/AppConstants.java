package com.elvalio.itelmobiledialer.util;

import android.content.Intent;

/**
 * App-wide constants. version is the app's version code, as the manifest gives it.
 */
public final class AppConstants {
    public static final int version = 1;

    private AppConstants() {
    }

    /** A broadcast within the app whose action is the signal's name, e.g. TYPE_CONTACT_INFO_LOADED_SIGNAL. */
    public static Intent buildSignalIntent(String packageName, String signal) {
        return new Intent(signal).setPackage(packageName);
    }

    /** The broadcast within the app that tells that the contacts have changed. */
    public static Intent buildContactIntent(String packageName) {
        return new Intent(packageName + ".CONTACTS_CHANGED").setPackage(packageName);
    }
}
