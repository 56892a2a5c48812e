/*
 * Runs the launch splash screen: it picks a splash layout, seeds default preference values, and
 * then either checks the device country through GPS before continuing or starts the background
 * services straight away. onCreate prepares the layout, the main-thread handler and the GPS
 * listener registration. onResume drives the location permission request, the network check and
 * the service start. GPS outcomes come back through onGpsEvent and are turned into SplashTask
 * runnables posted on the shared handler, so the handler must exist before any event or
 * startServices call arrives. Navigation away always goes through startActivityAndFinish, which
 * ends the splash as the new screen opens.
 */
package com.elvalio.itelmobiledialer.dialer;

import android.Manifest;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.splashscreen.SplashScreen;

import broadcast.LocalBroadcaster;

import callbacks.BackgroundTask;
import callbacks.ReferralInitListener;
import callbacks.SplashTask;

import com.google.android.gms.internal.mlkit_vision_face.DashboardPicker;
import com.nurutalk.app.R;
import com.solnetro.base.apputil.Util;
import com.solnetro.base.apputil.arch.Supplier;
import com.solnetro.base.data.db.Executor;
import com.solnetro.base.data.preference.PreferenceDataManager;
import com.elvalio.itelmobiledialer.gps.GPSEvent;
import com.elvalio.itelmobiledialer.service.DialerService;
import com.elvalio.itelmobiledialer.service.firebase.FCMRegistrationIntentService;
import com.elvalio.itelmobiledialer.types.GuiType;
import com.elvalio.itelmobiledialer.ui.activity.sign_up.SignUpActivity;

import config.AppConfig;

import dialogs.DialogFactory;

import app.settings.FeatureFlags;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Arrays;

import listeners.DialogButtonListener;

import location.CountryLocationListener;
import location.GPSEventListener;
import location.GpsEventDispatcher;

import permissioncheck.SelfPermission;

import permissionrequest.PermissionRequester;

import profile.ProfileSettings;

import splash.KeepSplashCondition;

import timber.log.Timber;

import variants.VariantSettings;

public class SplashScreenActivity extends AppCompatActivity implements GPSEventListener {

    /**
     * Compared with the masked intent flags in onCreate; a zero result means
     * FLAG_ACTIVITY_BROUGHT_TO_FRONT is not set.
     */
    public static final int NO_FLAGS = 0;
    /** Request code of the splash's runtime permission request (onResume asks with it, onRequestPermissionsResult checks it). */
    public static final int REQUEST_CODE = 100;
    /**
     * Main-looper handler created in onCreate; startServices and onGpsEvent post SplashTask
     * runnables through it, so neither may run before onCreate has assigned it.
     */
    public Handler handler;
    /**
     * Set when onResume asks for location permission and cleared only on a grant, so the request
     * is not fired again on every resume while the system dialog is open.
     */
    public boolean permissionRequested = false;

    /**
     * Returns true only when the stored user name and password are both non-empty, for example
     * user "a" and password "" gives false. In the Ajura GUI type it first reads a 4-byte count
     * from the app database file and may copy preferences before checking.
     */
    public final boolean hasSavedCredentials() {
        if (AppConfig.guiType == GuiType.Ajura) {
            int count = 99999;
            byte[] bytes = new byte[4];
            InputStream inStream = null;
            try {
                String db_path = getDatabasePath("elvaLioApp.db").toString();
                inStream = new FileInputStream(db_path);

                // Reads 4 bytes at offset 60 as a big-endian int (ByteBuffer's default order);
                // bytes 00 00 00 02 give count 2.
                int fieldPosition = 60; /* position of count */
                inStream.skip(fieldPosition);
                inStream.read(bytes);
                ByteBuffer buffer = ByteBuffer.wrap(bytes);
                count = buffer.getInt();

                inStream.close();
            } catch (IOException e) {
                e.printStackTrace();
                // On any read failure the count is forced back to 99999, which falls outside the
                // 1..3 range, so no preference copy happens.
                count = 99999;
            }
            // Only a count of 1, 2 or 3 triggers copying the first preference file into the second
            // and re-saving the password from its encrypted form; 0, negatives and larger values
            // skip it.
            if (count > 0 && count <= 3) {
                String sharedPrefFileDb = "DialerPref";
                SharedPreferences fromPrefs = getSharedPreferences(sharedPrefFileDb, MODE_PRIVATE);
                String sharedPrefLatest = "DialerPreference";
                SharedPreferences toPrefs = getSharedPreferences(sharedPrefLatest, MODE_PRIVATE);
                PreferenceDataManager.copySharedPreferences(fromPrefs, toPrefs.edit());
                PreferenceDataManager.setUserPassword(PreferenceDataManager.getEncryptedUserPassword());
            }
        }

        String user = PreferenceDataManager.getUserName();
        String password = PreferenceDataManager.getUserPassword();
        String callerid = PreferenceDataManager.getUserPhoneNo();
        Timber.d("user " + user + " callerid " + callerid);

        // Both getters must return non-null strings here, since length() is called on them
        // directly.
        return user.length() != 0 && password.length() != 0;
    }

    /**
     * Starts the dialer and FCM registration services, then schedules the next splash step. A
     * failure to start either service is only printed, and the rest of the method still runs.
     */
    public final void startServices() {
        try {
            startService(new Intent(this, DialerService.class));
            startService(new Intent(this, FCMRegistrationIntentService.class));
        } catch (Exception e) {
            e.printStackTrace();
        }

        // True only when the profile settings require an email and a non-empty email is stored;
        // when email is not required this is always false.
        boolean hasMandatoryInfo = ProfileSettings.emailRequired && !TextUtils.isEmpty(PreferenceDataManager.getEmail());

        Timber.d("hasMandatoryInfo: %s", hasMandatoryInfo);
        Timber.d("hasUpdatedProfile: %s", PreferenceDataManager.hasUpdatedProfile());

        // Marks the profile update as completed once, so a user who already has the mandatory
        // email is not treated as needing the profile step.
        if (hasMandatoryInfo && !PreferenceDataManager.hasUpdatedProfile()) {
            PreferenceDataManager.setCompletedProfileInfoUpdate();
        }


        // SplashTask 6 runs on the main thread after a 50 ms delay, while BackgroundTask 0 is
        // handed to the executor right away.
        handler.postDelayed(new SplashTask(this, 6), 50);

        Executor.ex(new BackgroundTask(0));
    }

    /**
     * Adds CLEAR_TASK, opens the target with no transition animation and finishes the splash so it
     * is not left behind the new screen.
     */
    public final void startActivityAndFinish(Intent intent) {
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        overridePendingTransition(0, 0);
        finish();
    }

    /**
     * Maps each GPS result to a numbered SplashTask posted on the main handler. Only
     * COUNTRY_DETECT_SUCCESS (task 0) returns true; the five failure events (tasks 1 to 5) and any
     * unlisted event return false.
     */
    @Override
    public final boolean onGpsEvent(GPSEvent event) {
        switch (event) {
            case COUNTRY_DETECT_SUCCESS -> {
                handler.post(new SplashTask(this, 0));
                return true;
            }
            case NOT_ALLOWED_COUNTRY_DETECTED -> handler.post(new SplashTask(this, 1));
            case INVALID_LATITUDE_LONGITUDE -> handler.post(new SplashTask(this, 2));
            case GOOGLE_LOCATION_API_NOT_AVAILABLE -> handler.post(new SplashTask(this, 3));
            case LOCATION_SERVICE_NOT_AVAILABLE -> handler.post(new SplashTask(this, 4));
            case FAILED_TO_GET_COUNTRY_INFO -> handler.post(new SplashTask(this, 5));
            default -> {
                // ignore other events
            }
        }
        return false;
    }

    /**
     * Sets up the splash in a fixed order: the splash screen is installed before super.onCreate,
     * and window features are requested before setContentView.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // 1 is AppCompatDelegate.MODE_NIGHT_NO, which forces the light theme before any layout is
        // inflated.
        AppCompatDelegate.setDefaultNightMode(1);

        SplashScreen splashScreen;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            splashScreen = SplashScreen.installSplashScreen(this);
        } else {
            splashScreen = SplashScreen.installSplashScreen(this);
        }

        super.onCreate(savedInstanceState);

        // When the launch only brought an existing task to the front, the splash finishes at once.
        // The handler is then never created, and because finish() is called inside onCreate,
        // onResume does not run either.
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != NO_FLAGS) {
            Timber.d("finishing for flags");
            finish();
            return;
        }

        // A launch carrying the "from" extra equal to "ChangeLanguage" shows only the loading
        // layout and skips both the brand layout and the system splash hold.
        if (getIntent().getStringExtra("from") != null && getIntent().getStringExtra("from").equals("ChangeLanguage")) {
            Timber.d("getIntent ChangeLanguage");
            setContentView(R.layout.activity_splash_loading);
        } else {
            if (FeatureFlags.customSplashLayout) {
                Timber.d("getIntent setContentView");
                int resId;
                if (!FeatureFlags.variantSplashLayout) {
                    switch (AppConfig.brand) {
                        case SALUTE:
                            resId = R.layout.activity_splash_salute;
                            break;
                        case GIRAFFE:
                            resId = R.layout.activity_splash_girafee;
                            break;
                        case DOG:
                            resId = R.layout.activity_splash_dog;
                            break;
                        case BEE:
                            resId = R.layout.activity_splash_bee;
                            break;
                        case CAT:
                            resId = R.layout.activity_splash_cat;
                            break;
                        case ALAAP:
                            resId = R.layout.activity_splash_alaap;
                            break;
                        case AZURA:
                            // Title and fullscreen window settings must be applied before
                            // setContentView below; requesting a window feature after content is
                            // set throws.
                            requestWindowFeature(Window.FEATURE_NO_TITLE);
                            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
                            resId = R.layout.activity_splash;
                            break;
                        case ADDA:
                            resId = R.layout.activity_splash_adda;
                            break;
                        case TELEPORT:
                            resId = R.layout.activity_splash_teleport;
                            break;
                        case ELEPHANT:
                            resId = R.layout.activity_splash_dog;
                            break;
                        case EXPRESSCLOUDTALK:
                        case STV:
                            resId = R.layout.activity_splash_express_cloud_talk;
                            break;
                        case FOX:
                            resId = R.layout.activity_splash_fox;
                            break;
                        case RUSSIAN_CHAT:
                            resId = R.layout.activity_splash_russian_chat;
                            break;
                        default:
                            resId = R.layout.activity_splash;
                            break;
                    }
                } else {
                    // With variantSplashLayout set, the product variant decides the layout instead
                    // of the brand, and only one variant has its own layout.
                    switch (AppConfig.productVariant) {
                        case ExpressCloudTalk:
                            resId = R.layout.activity_splash_express_cloud_talk;
                            break;
                        default:
                            resId = R.layout.activity_splash;
                            break;
                    }
                }

                setContentView(resId);

                findViewById(android.R.id.content);
                try {
                    // Chooses which of the two layout windows to show from the login and profile
                    // state. If the chosen layout lacks either id, findViewById returns null, and
                    // the resulting exception is caught and logged so startup continues.
                    if (hasSavedCredentials() && PreferenceDataManager.hasUpdatedProfile()) {
                        findViewById(R.id.windowToDashBoard).setVisibility(View.VISIBLE);
                        findViewById(R.id.windowToNonDashBoard).setVisibility(View.GONE);
                    } else {
                        findViewById(R.id.windowToDashBoard).setVisibility(View.GONE);
                        findViewById(R.id.windowToNonDashBoard).setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    Timber.e("getIntent setContentView error: %s", e.getMessage());
                }
            } else {
                // Without a custom layout, the system splash stays on screen for as long as the
                // KeepSplashCondition allows.
                splashScreen.setKeepOnScreenCondition(new KeepSplashCondition(18));
            }
        }
        handler = new Handler(getMainLooper());


        PreferenceDataManager.quickGet("first_launch", true);
        String cachedValue = DialerService.cachedValue;
        PreferenceDataManager.quickPut("im_popup", true);
        PreferenceDataManager.quickPut("DIALER_OPEN", true);
        // "-1" marks a presence status that was never stored; only then is it set to "available",
        // so a status the user chose is kept.
        if (PreferenceDataManager.quickGet("presence_status", "-1").equals("-1")) {
            PreferenceDataManager.quickPut("presence_status", "available");
        }

        // An empty op_code is replaced by a fixed default, which keeps signup from hitting its
        // invalid-application dialog.
        if (PreferenceDataManager.quickGet("op_code", "").length() == 0) {
            DialerService.DialerVariant var = VariantSettings.dialerVariant;
            PreferenceDataManager.quickPut("op_code", "12753");
        }

        // Registration here is paired with the removal in onDestroy; both depend on the same flag,
        // so a listener is never left registered.
        if (FeatureFlags.gpsCountryCheck) {
            GpsEventDispatcher.getInstance().addListener(this);
        }
    }

    @Override
    public final void onDestroy() {
        getWindow().setExitTransition(null);
        if (FeatureFlags.gpsCountryCheck) {
            GpsEventDispatcher dispatcher = GpsEventDispatcher.getInstance();
            // Removes this activity from the shared listener list while holding the dispatcher's
            // monitor.
            synchronized (dispatcher) {
                dispatcher.listeners.remove(this);
            }
        }
        super.onDestroy();
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so that later getIntent() calls, such as the referral data
        // read in onResume, see the newest launch.
        setIntent(intent);
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        Timber.d("grantResults: %s", Arrays.toString(grantResults));
        // Only the first result is checked, which belongs to ACCESS_FINE_LOCATION, the first
        // permission in onResume's request array. A grant clears permissionRequested and starts
        // country detection. A denial, or an empty result from a cancelled request, shows the
        // dialog instead.
        if (requestCode == 100 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            permissionRequested = false;
            CountryLocationListener.getInstance(this).start();
        } else if (requestCode == 100) {
            if (!isFinishing()) {
                AlertDialog.Builder builder = DialogFactory.builder(this);
                builder.setTitle(Supplier.getString(R.string.location_permission_title));
                builder.setMessage(Supplier.getString(R.string.location_permission_description));
                // Continue only dismisses the dialog; permissionRequested stays true, so later
                // resumes do not ask again.
                builder.setPositiveButton(Supplier.getString(R.string.continue_button), (dialog, which) -> {
                });
                builder.setNegativeButton(Supplier.getString(R.string.exit), (dialog, which) -> {
                    finish();
                });
                builder.setCancelable(false);
                builder.create().show();
            } else {
                Timber.d("Activity is finishing....");
            }
        }
    }

    /**
     * Runs on every return to the foreground. With the GPS country check on, it moves through
     * permission, then connectivity, then detection; otherwise it starts the services and the
     * referral session directly.
     */
    @Override
    public final void onResume() {
        super.onResume();

        if (PreferenceDataManager.getIsReadyToSendSubscribe()) {
            // Tells the dialer GUI receiver to restart the SIP provider once the subscribe-ready
            // preference is set.
            synchronized (this) {
                Intent requestIntent = new Intent("com.elvalio.itelmobiledialer.dialerguiintent");
                requestIntent.putExtra("restart_sip_provider", "");
                LocalBroadcaster.getInstance(this).send(requestIntent);
            }
        }
        if (FeatureFlags.gpsCountryCheck) {
            if (Util.hasConnection(this)) {
                int permissionCheck = SelfPermission.check(this, Manifest.permission.ACCESS_FINE_LOCATION);

                if (permissionCheck == PackageManager.PERMISSION_GRANTED) {
                    CountryLocationListener.getInstance(this).start();
                } else {
                    boolean isRequestingPermission;
                    // Example: the first resume without permission finds the flag false, sets it
                    // and sends the request. The resume that follows the system dialog finds it
                    // true and sends nothing.
                    if (permissionRequested) {
                        isRequestingPermission = true;
                        Timber.d("isRequestingPermission called");
                    } else {
                        isRequestingPermission = false;
                        permissionRequested = true;
                    }

                    if (!isRequestingPermission) {
                        // READ_PHONE_NUMBERS exists only from API 26, so older devices are asked
                        // for location and phone state alone.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            PermissionRequester.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_PHONE_NUMBERS}, 100);
                        } else {
                            PermissionRequester.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_PHONE_STATE}, 100);
                        }
                    }
                }
            } else if (!isFinishing()) {
                AlertDialog.Builder builder = DialogFactory.builder(this);
                builder.setTitle(getString(R.string.network_dialog_title));
                builder.setMessage(getString(R.string.network_dialog_content));
                builder.setPositiveButton(Supplier.getString(R.string.gps_turn_on), (dialog, which) -> {
                    Intent in = new Intent(Settings.ACTION_DATE_SETTINGS);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        in = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    }
                    startActivityAndFinish(in);
                });
                builder.setNegativeButton(Supplier.getString(R.string.exit), new DialogButtonListener(6));
                builder.setCancelable(false);
                builder.create().show();
            } else {
                Timber.d("Activity is finishing....");
            }
        } else {
            // With the country check off, services start on each resume. With the check on, they
            // are not started from this method.
            startServices();

            Timber.d("hasReferral: %s", FeatureFlags.hasReferral);

            if (FeatureFlags.hasReferral) {
                // The referral session is opened with the current intent's data, which onNewIntent
                // keeps up to date.
                io.branch.referral.Branch.getInstance().initSession(new ReferralInitListener(), getIntent().getData(), this);
            }
        }
    }

    /**
     * Click handler that takes a View. With no op_code it shows an exit-only dialog; with no saved
     * credentials it opens sign-up; otherwise it says the user is already signed up and opens the
     * dashboard class chosen by DashboardPicker.
     */
    public void signup(View v) {
        Timber.d("signup");
        if (PreferenceDataManager.quickGet("op_code", "").length() == 0) {
            AlertDialog.Builder builder = DialogFactory.builder(SplashScreenActivity.this);
            builder.setMessage(getString(R.string.invalidApplication));
            builder.setCancelable(false);
            builder.setPositiveButton(R.string.exit, (dialog, which) -> finish());
            builder.create().show();
        } else if (!hasSavedCredentials()) {
            startActivityAndFinish(new Intent(this, SignUpActivity.class));
        } else {
            Toast.makeText(SplashScreenActivity.this, getString(R.string.you_have_already_signed_up), Toast.LENGTH_SHORT).show();
            startActivityAndFinish(new Intent(this, DashboardPicker.dashboardClass()));
        }
    }

    /**
     * Back ends the splash instead of following the default back behaviour.
     */
    @Override
    public final void onBackPressed() {
        finish();
    }

    @Override
    public final void onPause() {
        super.onPause();
    }


    @Override
    public final void onUserLeaveHint() {
        super.onUserLeaveHint();
    }


    /**
     * Static helper that gets the activity as a parameter. It shows the GPS alert only while that
     * activity is not finishing; the turn-on button opens location settings and closes the splash
     * through startActivityAndFinish.
     */
    public static void showGpsAlert(SplashScreenActivity SplashScreenActivity) {
        if (!SplashScreenActivity.isFinishing()) {
            AlertDialog.Builder builder = DialogFactory.builder(SplashScreenActivity);
            builder.setTitle(Supplier.getString(R.string.gps_alert));
            builder.setMessage(Supplier.getString(R.string.gps_alert_message));
            builder.setPositiveButton(Supplier.getString(R.string.gps_turn_on), (dialog, which) -> {
                Intent in = new Intent(Settings.ACTION_DATE_SETTINGS);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    in = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                }
                SplashScreenActivity.startActivityAndFinish(in);
            });
            // The exit button is handled by DialogButtonListener 7, while the network dialog in
            // onResume uses listener 6.
            builder.setNegativeButton(Supplier.getString(R.string.exit), new DialogButtonListener(7));
            builder.setCancelable(false);
            builder.create().show();
        } else {
            Timber.d("Activity is finishing....");
        }
    }
}
