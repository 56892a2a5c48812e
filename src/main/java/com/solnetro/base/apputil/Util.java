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

    /**
     * Whether received files are downloaded as they arrive: on a connected network that is not
     * metered; on a metered one they wait (data restricted) until the user opens them.
     */
    public static boolean isFileAutoDownloadEnabled(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return manager != null && hasConnection(context) && !manager.isActiveNetworkMetered();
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

    /**
     * A new empty JPEG file for a picture that the app takes or crops, in the app's pictures
     * directory (its cache when there is no external storage).
     */
    public static java.io.File createImageFile(Context context) throws java.io.IOException {
        java.io.File directory = context.getExternalFilesDir(android.os.Environment.DIRECTORY_PICTURES);
        if (directory == null) {
            directory = context.getCacheDir();
        }
        return java.io.File.createTempFile("JPEG_" + System.currentTimeMillis() + "_", ".jpg", directory);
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

    /** True for null, "" and the text "null" that a missing JSON value turns into. */
    public static boolean isEmptyString(String text) {
        return text == null || text.trim().isEmpty() || text.equals("null");
    }

    /** Whether text has the form of an e-mail address (name@domain.tld). */
    public static boolean isValidEmail(String text) {
        return text != null && android.util.Patterns.EMAIL_ADDRESS.matcher(text).matches();
    }

    /** Whether text is a web address that a request can go to (http or https, with a host). */
    public static boolean isValidUrl(String text) {
        return text != null && (text.startsWith("http://") || text.startsWith("https://"))
                && android.util.Patterns.WEB_URL.matcher(text).matches();
    }

    /** The form e-mail addresses are compared in: trimmed and in lower case. */
    public static String getProperEmail(String text) {
        return text == null ? null : text.trim().toLowerCase(java.util.Locale.ROOT);
    }

    /** The parts joined with the separator between them, e.g. (";", [a, b]) gives "a;b". */
    public static String join(CharSequence separator, Object[] parts) {
        return android.text.TextUtils.join(separator, parts);
    }

    /** The items joined with the separator between them. */
    public static String join(CharSequence separator, Iterable<?> items) {
        return android.text.TextUtils.join(separator, items);
    }

    /**
     * A type name written as a title: underscores become spaces and each capital starts a word,
     * e.g. "Group_Call" gives "Group Call" and "LocationRequest" gives "Location Request".
     */
    public static String createFormattedTitle(String name) {
        if (name == null) {
            return "";
        }
        StringBuilder title = new StringBuilder();
        String text = name.replace('_', ' ').trim();
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (i > 0 && Character.isUpperCase(c) && Character.isLowerCase(text.charAt(i - 1))) {
                title.append(' ');
            }
            title.append(c);
        }
        return title.toString().replaceAll(" +", " ");
    }

    /**
     * A random text of length characters from a secure source: letters, and digits too when
     * withDigits is set.
     */
    public static String getRandomString(int length, boolean withDigits) {
        String letters = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ";
        String alphabet = withDigits ? letters + "0123456789" : letters;
        java.security.SecureRandom random = new java.security.SecureRandom();
        StringBuilder builder = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            builder.append(alphabet.charAt(random.nextInt(alphabet.length())));
        }
        return builder.toString();
    }

    /**
     * Whether version current is at least version required, compared number by number on the
     * dot-separated parts ("1.10.0" is above "1.9.2"); a missing part counts as 0 and a part that
     * is not a number as 0.
     */
    public static boolean isCurrentVersionGreaterOrEqual(String current, String required) {
        String[] a = current == null ? new String[0] : current.trim().split("\\.");
        String[] b = required == null ? new String[0] : required.trim().split("\\.");
        for (int i = 0; i < Math.max(a.length, b.length); i++) {
            int x = i < a.length ? versionPart(a[i]) : 0;
            int y = i < b.length ? versionPart(b[i]) : 0;
            if (x != y) {
                return x > y;
            }
        }
        return true;
    }

    private static int versionPart(String part) {
        try {
            return Integer.parseInt(part.replaceAll("[^0-9]", ""));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** Puts the text on the clipboard and gives a short vibration as the sign that it was copied. */
    public static void copyToClipboardAndVibrate(Context context, String text) {
        android.content.ClipboardManager clipboard = (android.content.ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard != null) {
            clipboard.setPrimaryClip(android.content.ClipData.newPlainText("text", text));
        }
        android.os.Vibrator vibrator = (android.os.Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        if (vibrator != null && vibrator.hasVibrator()) {
            vibrator.vibrate(android.os.VibrationEffect.createOneShot(50, android.os.VibrationEffect.DEFAULT_AMPLITUDE));
        }
    }

    /** The button of the app's plain message dialogs: it closes the dialog, whichever was pressed. */
    public static void handleDialogClick(android.content.DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    /** True when number is dialled with the international access prefix "00" followed by digits. */
    public static boolean isSpecialPrefixNumber(String number) {
        return number != null && number.startsWith("00") && number.length() > 2;
    }

    /** The Alaap form of number: a special-prefix number without its "00" prefix, others unchanged. */
    public static String getTranslatedAlaapNumber(String number) {
        return isSpecialPrefixNumber(number) ? number.substring(2) : number;
    }
}
