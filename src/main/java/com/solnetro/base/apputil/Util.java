package com.solnetro.base.apputil;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import app.settings.ConnectionDefaults;
import app.settings.FeatureFlags;
import kotlin.jvm.functions.Function1;
import timber.log.Timber;

/**
 * Small device-state helpers shared by the app's screens and services.
 */
public final class Util {
    private Util() {
    }

    /**
     * The end-to-end encryption flag that messages and group requests carry when they are not
     * given one: 1 when the app's encryption is on, else 0.
     */
    public static int e2e() {
        return FeatureFlags.encryption ? 1 : 0;
    }

    /** Whether filter accepts item (FilterPredicate's selector 0): the filter's Boolean answer. */
    public static boolean applyFilter(Function1 filter, Object item) {
        return (Boolean) filter.invoke(item);
    }

    /** True while the device has an active network that is connected. */
    public static boolean hasConnection(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /** True while the active network is a connected mobile (cellular) network. */
    public static boolean hasMobileConnection(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_MOBILE;
    }

    /** The media scanner has added a saved file to the media store: logs where it went. */
    public static void handleScanCompleted(Uri uri, String path) {
        Timber.i("ScanCompleted: %s -> %s", path, uri);
    }

    /** False when the device's WebView is missing or disabled: its cookie store cannot be had then. */
    public static boolean isWebViewEnabled() {
        try {
            android.webkit.CookieManager.getInstance();
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /** True when Google Play services are installed, enabled and up to date on the device. */
    public static boolean isGooglePlayServicesAvailable(Context context) {
        return GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS;
    }

    /** A dialog may be shown on the activity only while it is there and not closing. */
    public static boolean shouldShowDialog(Activity activity) {
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }

    /** The base URL of the app's HTTP APIs, ending with "/": the setting ConnectionDefaults.apiBaseUrl. */
    public static String getBaseURL(Context context) {
        return ConnectionDefaults.apiBaseUrl();
    }

    /** The password that the HTTP APIs take: the MD5 of nonce + user name + password, as 32 lowercase hex digits. */
    public static String createMD5Password(String nonce, String userName, String password) {
        return md5Hex(nonce + userName + password);
    }

    /** The MD5 digest of the text's UTF-8 bytes, as 32 lowercase hex digits. */
    public static String md5Hex(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(Integer.toString((b & 0xff) + 256, 16).substring(1));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
