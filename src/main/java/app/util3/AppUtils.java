/*
 * Static helpers for an Android dialer app, covering service start checks, alert dialogs, date and
 * duration formatting, phone number checks, network state, theme mode and a permission prompt
 * chain. No instance state exists: each method reads from its arguments, from the SIPProvider
 * singleton, from PreferenceDataManager or from feature flags. The permission chain runs in one
 * direction: handleFullScreenIntentPermission may fall through to handleAutoStartPermission, which
 * may call showHuaweiPermissionAlert, which checks the device brand. Most dialogs are built
 * through DialogFactory and handed to the Gui runner wrapped in a DialogShower, and only while the
 * activity is not finishing.
 */
package app.util3;

import app.settings.FeatureFlags;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.app.AlertDialog;

import com.nurutalk.app.R;
import com.solnetro.base.apputil.ButtonClickListener;
import com.solnetro.base.apputil.Util;
import com.solnetro.base.apputil.arch.AppContext;
import com.solnetro.base.apputil.arch.Supplier;
import dialogs.DialogFactory;
import com.solnetro.base.apputil.utils.number.PhoneNumberUtil;
import com.solnetro.base.data.db.Gui;
import com.solnetro.base.data.preference.PreferenceDataManager;
import com.elvalio.api.fileApi.ApiClient;
import com.elvalio.itelmobiledialer.base.BaseWithoutCredentialActivity;
import com.elvalio.itelmobiledialer.gps.GPSEvent;
import com.elvalio.itelmobiledialer.service.DialerService;
import com.elvalio.itelmobiledialer.service.contact.ContactManagerService;
import com.elvalio.itelmobiledialer.signalling.SIPProvider;
import com.elvalio.itelmobiledialer.ui.activity.sign_up.SignUpActivity;
import com.elvalio.itelmobiledialer.util.AppConstants;
import com.elvalio.itelmobiledialer.util.CallStarter;

import java.lang.ref.WeakReference;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import permission.DialogClickListener;
import permission.FullScreenIntentPermission;

import timber.log.Timber;

public abstract class AppUtils {

    /** Whether the activity can still show something: not null, finishing or destroyed. */
    public static boolean isActivityAlive(Activity activity) {
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }

    /**
     * Starts the contact service with reload_contacts set when the running-service scan does not
     * find it. If it is already running, it sends the loaded-signal broadcast and the contact
     * broadcast instead, so listeners still get notified without a restart. Any exception is only
     * logged.
     */
    public static void startContactManagerIfNotRunning(Activity activity) {
        try {
            if (!isServiceRunning(activity.getApplicationContext(), ContactManagerService.class)) {
                Intent intent = new Intent(activity.getApplicationContext(), ContactManagerService.class);
                intent.putExtra("reload_contacts", true);
                activity.getApplicationContext().startService(intent);
            } else {
                Timber.e("ContactManagerService Running, skipping...");
                activity.sendBroadcast(AppConstants.buildSignalIntent(activity.getPackageName(),
                        "TYPE_CONTACT_INFO_LOADED_SIGNAL"));
                activity.sendBroadcast(AppConstants.buildContactIntent(activity.getPackageName()));
            }
        } catch (Exception e) {
            Timber.e("startContactManagerServiceIfNotRunning Exception: %s", e.getMessage());
        }
    }

    /**
     * Starts the DialerService if it is not already running.
     */
    public static void startDialerIfNotRunning(Activity activity) {
        try {
            if (!isServiceRunning(activity.getApplicationContext(),
                    DialerService.class)) {
                // The application context is used so the service start does not hold a reference
                // to the calling activity; exceptions from the running-service scan or the start
                // are only logged.
                DialerService.startDialerService(activity.getApplicationContext());
            } else {
                Timber.e("DialerService Running, skipping...");
            }
        } catch (Exception e) {
            Timber.e("startDialerServiceIfNotRunning Exception: %s", e.getMessage());
        }
    }

    /**
     * The dialog is shown through the Gui runner instead of directly, and is skipped when the
     * activity is already finishing. Exceptions, including those from building the dialog, are
     * printed and swallowed.
     */
    public static void showErrorDialog(Activity activity, String message) {
        try {
            AlertDialog.Builder dialogBuilder = DialogFactory.getDialogBuilder(activity);
            dialogBuilder.setMessage(message);
            dialogBuilder.setPositiveButton(activity.getString(R.string.ok_button),
                    new ButtonClickListener(6));
            if (!activity.isFinishing())
                Gui.get().run(new DialogShower(dialogBuilder, 0));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Tries the store app through the market scheme first; if no activity handles it, the
     * ActivityNotFoundException switches to the https store page. The fallback start is not
     * wrapped in a try.
     */
    public static void openPlayStore(SignUpActivity activity, String packageName) {
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException ignored) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
        }
    }

    /**
     * When the provider's billing URL is empty, starts a "sendstunrequest" call with an empty
     * second argument. A non-empty URL does nothing beyond the debug log.
     */
    public static void checkBillingUrl() {
        Timber.d("billingUrl: %s", SIPProvider.getInstance().billingUrl);
        if (TextUtils.isEmpty(SIPProvider.getInstance().billingUrl.toString())) {
            CallStarter.startCall("sendstunrequest", "");
        }
    }

    /**
     * Converts a yyyy-MM-dd string to dd-MMM-yyyy. Both formats use the default locale, so the
     * month abbreviation follows the device language. A parse failure is only printed before
     * formatting.
     */
    public static String reformatDate(String input) {
        DateFormat originalFormat = new SimpleDateFormat("yyyy-MM-dd");
        DateFormat targetFormat = new SimpleDateFormat("dd-MMM-yyyy");
        Date date = null;
        try {
            date = originalFormat.parse(input);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return targetFormat.format(date);
    }

    /**
     * Does nothing unless the virtual number is marked activated. Otherwise it builds a string map
     * with requesttype "8" and the stored virtual number, then passes it with a new ApiClient
     * instance to getAuthenticated.
     */
    public static void syncVirtualNumber() {
        if (PreferenceDataManager.getVirtualNumberActivated()) {
            HashMap<String, String> taskMap = new HashMap<>();
            taskMap.put("requesttype", "8");
            taskMap.put("virtualNumber", PreferenceDataManager.getVirtualNumber());
            ApiClient.getInstance().getAuthenticated(taskMap, new ApiClient());
        }
    }

    /**
     * The name joins a fixed prefix, the app_name resource and the stored user name, so backups
     * from different accounts get different file names.
     */
    public static String backupFileName() {
        return "dialer-chat-backup_"
                + Supplier.getString(R.string.app_name)
                + "_"
                + PreferenceDataManager.getUserName()
                + ".backup";
    }

    /**
     * Parses "dd MMM yyyy" with US month names and re-formats the result as yyyy-MM-dd. Any
     * failure is logged and yields an empty string rather than null.
     */
    public static String toEcDate(String date) {
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("dd MMM yyyy", Locale.US);
            Date temp = sdf.parse(date);
            sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
            return sdf.format(temp);
        } catch (Exception e) {
            Timber.e("getDateFormatForECApi Exception: %s", e.getMessage());
        }
        return "";
    }

    /**
     * An empty default-locale language falls back to "en".
     */
    public static String deviceLanguage() {
        String language = Locale.getDefault().getLanguage();
        Timber.i("DeviceLanguage: %s", language);
        return TextUtils.isEmpty(language) ? "en" : language;
    }

    /**
     * Builds [HH:]MM:SS, and the hours part appears only from one hour up. Example: 3725000 ms is
     * 3725 s, giving "01:" for the hours; the remaining 125 s give "02:" and then "05", so the
     * result is "01:02:05". For 45000 ms the minutes branch appends "00:", giving "00:45". Hours
     * above 99 print in full.
     */
    public static StringBuilder formatDuration(long milliseconds) {
        StringBuilder sb = new StringBuilder("");
        long seconds = milliseconds / 1000L;
        if (seconds >= 3600L) {
            long hours = seconds / 3600L;
            if (hours < 10)
                sb.append('0');
            sb.append(hours);
            sb.append(":");
            seconds = seconds % 3600L;
        }
        if (seconds >= 60L) {
            long minutes = seconds / 60L;
            if (minutes < 10)
                sb.append('0');
            sb.append(minutes);
            sb.append(":");
            seconds = seconds % 60L;
        } else {
            sb.append("00:");
        }
        if (seconds < 10L)
            sb.append("0");
        return sb.append(seconds);
    }

    /**
     * Returns the lowercase hex MD5 of the UTF-8 bytes of the input, logging both the input and
     * the result at debug level.
     */
    public static String md5(String s) {
        MessageDigest digest = null;
        Timber.d("String to be md5: " + s);
        try {
            digest = MessageDigest.getInstance("MD5");
            digest.update(s.getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            e.printStackTrace();
        }
        byte[] messageDigest = digest.digest();
        StringBuffer hexString = new StringBuffer();
        for (byte aMessageDigest : messageDigest) {
            // Adding 256 forces three hex digits, and substring(1) keeps the last two, so each
            // byte yields exactly two characters. For example, 0x0A becomes 266, which is "10a" in
            // hex and is kept as "0a".
            int h = aMessageDigest & 0xFF;
            hexString.append(Integer.toString(h + 256, 16).substring(1));
        }
        Timber.d("String after MD5 Conversion: " + hexString.toString());
        return hexString.toString();
    }

    /**
     * Negative input returns "!". Days and hours are not zero-padded, while minutes and seconds
     * are. Example: 90061000 ms is 90061 s, giving "1d:" with 3661 s left, then "1h:" with 61 s
     * left, then "01m:" and "01s", so the result is "1d:1h:01m:01s". 5000 ms gives "05s".
     */
    public static CharSequence formatElapsed(long ms) {
        StringBuilder sb = new StringBuilder();
        if (ms < 0)
            return "!";
        long secs = ms / 1000;
        if (secs >= 86400) {
            sb.append(secs / 86400).append("d:");
            secs %= 86400;
        }
        if (secs >= 3600) {
            sb.append(secs / 3600).append("h:");
            secs %= 3600;
        }
        if (secs >= 60) {
            long minutes = secs / 60;
            if (minutes < 10)
                sb.append('0');
            sb.append(minutes).append("m:");
            secs %= 60;
        }
        if (secs < 10)
            sb.append('0');
        sb.append(secs).append('s');
        return sb;
    }

    /**
     * Pass the package name of the application whose settings has to be opened.
     *
     * @param context:     the context of the activity or application where from activity or manager settings is required. context reference will be referred in case the application settings could not be opened so that the ManageApplications settings screen could be opened as a fallback.
     * @param packageName: package name of the application in quotes.
     */
    public static void openAppSettings(Context context, String packageName) {
        // Opens the system details page for the package. Any exception there, such as no activity
        // handling the intent, falls back to the list of installed apps, and that fallback start
        // is not guarded.
        try {
            Intent i = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            Uri uri = Uri.fromParts("package", packageName, null);
            i.setData(uri);
            context.startActivity(i);
        } catch (Exception e) {
            Intent intent = new Intent(Settings.ACTION_MANAGE_APPLICATIONS_SETTINGS);
            context.startActivity(intent);
        }
    }

    /**
     * The brand check runs only when the device has an auto-start screen and the stored
     * "autoStart" preference, which defaults to "no", is not "yes".
     */
    public static void handleAutoStartPermission(Activity activity) {
        Timber.d("handleAutoStartPermission called");
        if (com.bumptech.glide.AutoStartSetting.hasAutoStartScreen(activity)
                && !com.bumptech.glide.AutoStartSetting.preferences.getString("autoStart", "no").equals("yes")) {
            AppUtils.showHuaweiPermissionAlert(activity);
        } else {
            Timber.d("handleAutoStartPermission not needed");
        }
    }

    /**
     * With the feature flag off, the method returns at once, and the auto-start step is skipped as
     * well.
     */
    public static void handleFullScreenIntentPermission(Activity activity) {
        Timber.d("handleFullScreenIntentPermission called");
        if (!FeatureFlags.fullScreenIntentPermissionEnabled) {
            Timber.d("handleFullScreenIntentPermission not needed");
            return;
        }
        // From API 34 the full-screen intent permission is requested with a message that has the
        // app name filled in. On older versions no such request is made and the flow continues to
        // the auto-start check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            FullScreenIntentPermission fullScreenIntentPermission =
                    new FullScreenIntentPermission(activity);
            WeakReference<FullScreenIntentPermission> fullScreenIntentPermissionWeakReference =
                    new WeakReference<>(fullScreenIntentPermission);
            fullScreenIntentPermission.request(
                    activity, new PermissionCallback(activity, 0),
                    String.format(Supplier.getString(R.string.full_screen_permission_message_body),
                            AppContext.getAccess().getName()));
        } else {
            Timber.d("handleFullScreenIntentPermission not needed");
            handleAutoStartPermission(activity);
        }
    }

    /**
     * Maps the stored selection onto AppCompat night modes: 0 follows the system (-1), 1 forces
     * light (1) and 2 forces dark (2). With theme selection disabled, light is always used. Any
     * other stored value leaves the current mode unchanged.
     */
    public static void applyTheme() {
        int selection;
        selection = com.solnetro.base.data.preference.PreferenceDataManager.getThemeSelection();
        if (!FeatureFlags.themeSelectionEnabled) {
            selection = 1;
        }
        switch (selection) {
            case 0:
                AppCompatDelegate.setDefaultNightMode(-1);
                break;
            case 1:
                AppCompatDelegate.setDefaultNightMode(1);
                break;
            case 2:
                AppCompatDelegate.setDefaultNightMode(2);
                break;
        }
    }

    /**
     * A null context reports no connection. Otherwise Wi-Fi, then mobile, then the active network
     * are checked, and the first connected one returns true.
     */
    public static boolean isNetworkConnected(Context context) {
        if (context == null)
            return false;

        ConnectivityManager cm =
                (ConnectivityManager) context
                        .getSystemService(Context.CONNECTIVITY_SERVICE);

        // test for connection
        NetworkInfo wifiInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        if (wifiInfo != null && wifiInfo.isConnected()) {
            return true;
        }
        NetworkInfo mobileInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        if (mobileInfo != null && mobileInfo.isConnected()) {
            return true;
        }
        NetworkInfo activeInfo = cm.getActiveNetworkInfo();
        return activeInfo != null && activeInfo.isConnected();
    }

    /**
     * Exceptions, including the case where no view has focus so there is no window token, are
     * printed and swallowed, so the call never throws.
     */
    public static void hideKeyboard(Activity activity) {
        try {
            InputMethodManager inputManager = (InputMethodManager) activity
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.hideSoftInputFromWindow(
                    activity.getCurrentFocus().getWindowToken(),
                    0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Always false unless the provider flags the update as mandatory. When it does, the result is
     * the negation of the version comparison between "1.2.4" and the provider's dialer version.
     */
    public static boolean isMandatoryUpdate() {
        if (SIPProvider.getInstance().mandatoryAutoUpdate) {
            return !Util.isCurrentVersionGreaterOrEqual("1.2.4", SIPProvider
                    .getInstance().dialerVersion.toString());
        }
        return false;
    }

    /**
     * isServiceRunning
     * <p>
     * Checks if a service is running in the given context
     *
     * @param context Context to check in
     * @param service Service to check
     * @return True if service is running, False otherwise
     */
    public static boolean isServiceRunning(Context context, Class service) {
        // Matches by fully qualified class name against the running-service list. On recent
        // platform versions that list only includes the caller's own services.
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo serviceInfo : manager.getRunningServices(Integer.MAX_VALUE))
            if (service.getName().equals(serviceInfo.service.getClassName()))
                return true;
        return false;
    }

    /**
     * isDialerServiceForeground
     * <p>
     * Checks if Dialer Service is running as a foreground service.
     * </p>
     *
     * @param context Context to check in.
     * @return True if service is running in foreground, False otherwise
     */
    public static boolean isDialerServiceForeground(Context context) {
        // Same scan as isServiceRunning, but it also requires the dialer service entry to be
        // marked foreground.
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo serviceInfo : manager.getRunningServices(Integer.MAX_VALUE))
            if (DialerService.class.getName().equals(serviceInfo.service.getClassName()) && serviceInfo.foreground)
                return true;
        return false;
    }

    /**
     * Null or empty input is rejected, and so is any string containing a whitespace character
     * anywhere, since a single find() hit is enough.
     */
    public static boolean isValidUsername(String username) {
        if (TextUtils.isEmpty(username))
            return false;
        Pattern pattern = Pattern.compile("\\s");
        Matcher matcher = pattern.matcher(username);
        boolean found = matcher.find();
        return !found;
    }

    /**
     * Whether a request about another user (the presence SUBSCRIBE) may be sent for this number: it
     * must be a user name (non-empty, no whitespace) and not the user's own number.
     */
    public static boolean isValidUserForRequest(String phoneNumber) {
        if (!isValidUsername(phoneNumber))
            return false;
        // With no stored own number, every valid user name passes. Otherwise both numbers are
        // normalized before the comparison, so "+12 34" and "1234" count as the same user and are
        // rejected.
        String ownNumber = PreferenceDataManager.getUserName();
        return TextUtils.isEmpty(ownNumber)
                || !normalizePhoneNumber(ownNumber).equals(normalizePhoneNumber(phoneNumber));
    }

    /**
     * The number must not be null. Every '+' is stripped before the comparisons, and the string
     * resource fallback is consulted only when the provider's support extension is non-null.
     */
    public static boolean isSupportNumber(String number) {
        String phoneNumber = number.replace("+", "");
        boolean isSupportNumber = false;

        if (SIPProvider.getInstance().SUPPORT_EXTENSION != null) {

            String supportExtensions = SIPProvider.getInstance().SUPPORT_EXTENSION.toString().trim();

            if (supportExtensions.length() > 0) {

                // With a ';' present, only the second segment is checked: first raw, then with
                // both sides passed through translateNumber. Example: an extension of "100;200"
                // and the input "+200" match on "200". Without ';', the whole trimmed value must
                // equal the number, ignoring case.
                if (supportExtensions.contains(";")) {
                    String[] subString = supportExtensions.split(";");
                    if (subString.length > 1) {
                        if (subString[1].equalsIgnoreCase(phoneNumber) ||
                                PhoneNumberUtil.translateNumber(subString[1].trim()).equalsIgnoreCase(PhoneNumberUtil.translateNumber(phoneNumber))) {
                            isSupportNumber = true;
                        }
                    }

                } else if (supportExtensions.equalsIgnoreCase(phoneNumber)) {
                    isSupportNumber = true;
                }
            }


            if (!isSupportNumber) {
                if (Supplier.getString(R.string.supportPhoneNumber).equalsIgnoreCase(phoneNumber)) {
                    isSupportNumber = true;
                }
            }

        }

        return isSupportNumber;
    }

    /**
     * On the listed brand names, a dialog offering to continue or to wait is shown directly rather
     * than through the Gui runner, and errors are only logged. On any other brand, the auto-start
     * screen is opened immediately.
     */
    public static void showHuaweiPermissionAlert(Activity activity) {
        String manufacturerName = Build.BRAND;
        if (manufacturerName.equalsIgnoreCase("huawei") || manufacturerName.equalsIgnoreCase("honor") ||
                manufacturerName.equalsIgnoreCase("mate") || manufacturerName.equalsIgnoreCase("nova") ||
                manufacturerName.equalsIgnoreCase("ascend") || manufacturerName.equalsIgnoreCase("y")) {
            try {
                AlertDialog.Builder huaweiAlertBuilder = DialogFactory.getDialogBuilder(activity);
                huaweiAlertBuilder.setTitle(activity.getString(R.string.enable_push_notification));
                String message = String.format(activity.getString(R.string.huawei_permissions_msg));
                huaweiAlertBuilder.setMessage(message);
                huaweiAlertBuilder.setPositiveButton(R.string.continue_button, new DialogClickListener(activity, 1));
                huaweiAlertBuilder.setNegativeButton(R.string.maybe_later, new ButtonClickListener(8));
                huaweiAlertBuilder.create().show();
            } catch (Exception e) {
                Timber.e("showHuaweiAlert error: %s", e.getMessage());
            }
        } else {
            com.bumptech.glide.AutoStartSetting.openAutoStartScreen(activity);
        }
    }

    /**
     * Removes one leading '+' and every space, and leaves other characters alone. Example: "+12
     * 345" becomes "12345". Null and empty strings are returned unchanged.
     */
    public static String normalizePhoneNumber(String s) {
        if (s != null && s.length() != 0) {
            if (s.charAt(0) == '+') {
                s = s.substring(1);
            }
            s = s.replace(" ", "");
        }

        return s;
    }

    /**
     * Unlike showErrorDialog, the builder calls here are not inside a try, so a failure while
     * building propagates to the caller. The dialog can be dismissed by back or outside touch.
     */
    public static void showNoInternetAlert(final Activity activity) {

        AlertDialog.Builder dialogBuilder = DialogFactory.getDialogBuilder(activity);

        dialogBuilder.setTitle(activity.getString(R.string.error));
        dialogBuilder.setMessage(activity.getString(R.string.noInternetMessage));
        dialogBuilder.setCancelable(true);
        dialogBuilder. setPositiveButton(activity.getString(R.string.ok),
                new ButtonClickListener(9));

        if (!activity.isFinishing())
            Gui.get().run(new DialogShower(dialogBuilder, 2));
    }

    public static void showGpsAlert(Activity activity) {
        // The message is chosen from the last GPS state stored on the base activity, and any
        // unlisted state gets the location-not-available text.
        GPSEvent state = BaseWithoutCredentialActivity.gpsFetchingState;

        AlertDialog.Builder dialogBuilder = DialogFactory.getDialogBuilder(activity);

        dialogBuilder.setTitle(R.string.gps_alert);

        switch (state) {
            case LOCATION_SERVICE_NOT_AVAILABLE:
                dialogBuilder.setMessage(activity.getString(R.string.location_service_not_available));
                break;
            case NOT_ALLOWED_COUNTRY_DETECTED:
                dialogBuilder.setMessage(activity.getString(R.string.gps_alert_work_only_in_bangladesh));
                break;
            case GOOGLE_LOCATION_API_NOT_AVAILABLE:
                dialogBuilder.setMessage(activity.getString(R.string.gps_alert_google_api_not_available));
                break;
            case INVALID_LATITUDE_LONGITUDE:
                dialogBuilder.setMessage(activity.getString(R.string.gps_alert_invalid_lat_long));
                break;
            case FAILED_TO_GET_COUNTRY_INFO:
                dialogBuilder.setMessage(activity.getString(R.string.failed_to_get_country_info));
                break;
            default:
                dialogBuilder.setMessage(activity.getString(R.string.location_service_not_available));
        }

        dialogBuilder.setPositiveButton(activity.getString(R.string.ok),
                new ButtonClickListener(7));
        // The dialog cannot be cancelled by back or an outside touch, so it closes only through
        // its OK button.
        dialogBuilder.setCancelable(false);

        if (!activity.isFinishing())
            Gui.get().run(new DialogShower(dialogBuilder, 1));
    }
}
