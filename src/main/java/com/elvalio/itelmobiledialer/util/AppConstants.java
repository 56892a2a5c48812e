package com.elvalio.itelmobiledialer.util;

import android.content.Context;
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

    /**
     * Asks the dialer service to subscribe to the contacts' presence again: the dialer command
     * "manual_subscription", sent within the app.
     */
    public static void sendSubscribe(Context context) {
        context.sendBroadcast(new Intent("com.elvalio.itelmobiledialer.dialerguiintent")
                .putExtra("manual_subscription", "")
                .setPackage(context.getPackageName()));
    }

    /** The number whose contact details are open, as the details screen last stored it. */
    public static volatile String storedNumber;

    /** Keeps the number of the contact details screen that opens; nothing in the code reads it back yet. */
    public static void storeNumber(Context context, String number) {
        storedNumber = number;
    }

    /** Called when the dashboard is created; the code gives it no further work. */
    public static void init(android.app.Activity activity) {
    }

    /** Called when the dashboard has handled its launch intent; the code gives it no further work. */
    public static void onLaunch(android.app.Activity activity) {
    }
}
