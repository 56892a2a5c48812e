package com.elvalio.itelmobiledialer.util;

import android.content.Intent;

import com.elvalio.itelmobiledialer.service.DialerService;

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

    /** The broadcast that tells the delete-account screen how the deletion went: extra "success" or "failed". */
    public static final String ACTION_DELETE_ACCOUNT = "com.elvalio.itelmobiledialer.deleteaccount";

    /** The server has deleted the account; the delete-account screen goes on to clear the app. */
    public static void onDeleteSuccess(DialerService service) {
        service.sendBroadcast(new Intent(ACTION_DELETE_ACCOUNT).putExtra("success", true).setPackage(service.getPackageName()));
    }

    /** The server could not delete the account; the delete-account screen says so. */
    public static void onDeleteFailed(DialerService service) {
        service.sendBroadcast(new Intent(ACTION_DELETE_ACCOUNT).putExtra("failed", true).setPackage(service.getPackageName()));
    }
}
