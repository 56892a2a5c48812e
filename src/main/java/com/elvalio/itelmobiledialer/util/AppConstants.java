package com.elvalio.itelmobiledialer.util;

import android.content.Context;
import android.content.Intent;

import com.elvalio.itelmobiledialer.service.DialerService;

/**
 * App-wide constants. version is the app's version code, as the manifest gives it.
 */
public final class AppConstants {
    public static final int version = 1;
    /** Read by screens only to make sure this class is initialized before they register receivers. */
    public static final int INIT_MARKER = 0;
    /** The same kind of marker, read by the top-up screens before they register their receivers. */
    public static final int constant = 0;
    /** The intent flags that the link intents of the About screen start from: none. */
    public static final int DEFAULT_FLAGS = 0;
    /** The same kind of marker, read by the first-run backup screen before it leaves for dialer setup. */
    public static final int logLevel = 0;

    private AppConstants() {
    }

    /**
     * Asks the dialer service for a fresh balance: the dialer command "start_registration"
     * registers anew, and the answer brings the balance.
     */
    public static void refreshBalance(Context context) {
        context.sendBroadcast(buildActionIntent(context.getPackageName(), "start_registration"));
    }

    /** A broadcast within the app whose action is the signal's name, e.g. TYPE_CONTACT_INFO_LOADED_SIGNAL. */
    public static Intent buildSignalIntent(String packageName, String signal) {
        return new Intent(signal).setPackage(packageName);
    }

    /**
     * A command to the dialer service's receiver (the GUI-to-dialer intent): the extra named by the
     * action, e.g. "changestatus", tells it what to do.
     */
    public static Intent buildActionIntent(String packageName, String action) {
        return new Intent("com.elvalio.itelmobiledialer.dialerguiintent").putExtra(action, "").setPackage(packageName);
    }

    /** A mail to the support address (string supportEmailAddress) in the user's mail app. */
    public static Intent createEmailIntent() {
        android.content.Context context = com.solnetro.base.apputil.arch.AppContext.getAccess().getContext();
        return new Intent(Intent.ACTION_SENDTO, android.net.Uri.fromParts("mailto",
                context.getString(com.nurutalk.app.R.string.supportEmailAddress), null))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }

    /** A free app call from the screen to number. */
    public static void callInApp(android.app.Activity activity, String number) {
        CallUtil.startCall(activity, number, false);
    }

    /** A paid out-call from the screen to number. */
    public static void callAppOut(android.app.Activity activity, String number) {
        CallUtil.startOutCall(activity, number);
    }

    /** Logs an app event to analytics, with the event's details as JSON text. */
    public static void sendEventJson(Context context, String json) {
        android.os.Bundle params = new android.os.Bundle();
        params.putString("details", json);
        com.google.firebase.analytics.FirebaseAnalytics.getInstance(context).logEvent("app_event", params);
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

    /**
     * Asks the dialer service for a user's buddy info: the dialer command "fetch_buddy_info"
     * (a presence SUBSCRIBE over SIP, a buddy-info request over the IM web socket).
     */
    public static void sendFetchBuddyInfoMessage(Context context, String number) {
        context.sendBroadcast(new Intent("com.elvalio.itelmobiledialer.dialerguiintent")
                .putExtra("fetch_buddy_info", number)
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

    /** An intent that starts the app afresh from its launcher screen, in a new task. */
    public static Intent createLaunchIntent(android.content.Context context) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (intent == null) {
            intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(context.getPackageName());
        }
        return intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
    }
}
