package com.elvalio.itelmobiledialer.base;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityOptionsCompat;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import com.nurutalk.app.R;
import com.solnetro.base.apputil.broadcaster.SimpleBroadcaster;
import com.solnetro.base.apputil.module_contractor.callEvent.AbsCallEventHook;

/**
 * The base of the app's screens: back handling that subclasses can take over, receiver
 * registration, and access to the call module's event hook.
 */
public class BaseActivity extends AppCompatActivity {

    /** Two back presses closer together than this close a screen that asks for a second press. */
    private static final long BACK_AGAIN_INTERVAL_MS = 2000;

    /** Set by subclasses that follow call events, from getCallEventHook(). */
    public AbsCallEventHook callEventHook;

    private long lastBackPressTime;

    private ProgressDialog progressDialog;

    /** The call module's hook, created once by the application. */
    public AbsCallEventHook getCallEventHook() {
        return ((BaseApplication) getApplication()).getCallEventHook();
    }

    /**
     * Registers a receiver for this screen. The caller unregisters it with unregisterReceiver, as a
     * receiver registered on the activity's context.
     */
    public void registerBroadcastReceiver(BroadcastReceiver receiver, IntentFilter filter) {
        SimpleBroadcaster.registerReceiver(this, receiver, filter);
    }

    @Override
    public void onBackPressed() {
        handleBackPressed();
    }

    /** What a back press does; by default the screen closes as usual. */
    public void handleBackPressed() {
        super.onBackPressed();
    }

    /** The first press only tells the user; a second press within two seconds closes the screen. */
    public void pressBackAgainToExit() {
        long now = System.currentTimeMillis();
        if (now - lastBackPressTime < BACK_AGAIN_INTERVAL_MS) {
            finish();
        } else {
            lastBackPressTime = now;
            Toast.makeText(this, R.string.press_back_again_to_exit, Toast.LENGTH_SHORT).show();
        }
    }

    public void toastLong(int messageRes) {
        Toast.makeText(this, messageRes, Toast.LENGTH_LONG).show();
    }

    public void toastLong(String message) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    }

    public void toastShort(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    public void toastShort(int messageRes) {
        Toast.makeText(this, messageRes, Toast.LENGTH_SHORT).show();
    }

    /** Shows a modal progress dialog with the reason as its message; a second call updates it. */
    public void showProgress(String reason) {
        if (isFinishing() || isDestroyed()) {
            return;
        }
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setCancelable(false);
        }
        progressDialog.setMessage(reason);
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    public void dismissProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        dismissProgress();
        progressDialog = null;
        super.onDestroy();
    }

    /** A builder carrying the message and an OK button that closes the dialog. */
    public AlertDialog.Builder alertDialogBuilder(String message) {
        return alertDialogBuilder("", message);
    }

    public AlertDialog.Builder alertDialogBuilder(String title, String message) {
        return alertDialogBuilder(title, message, true);
    }

    public AlertDialog.Builder alertDialogBuilder(String title, String message, boolean isCancelable) {
        return alertDialogBuilder(title, message, false, isCancelable);
    }

    /** With hasThirdButton the dialog also gets a Cancel button beside OK. */
    public AlertDialog.Builder alertDialogBuilder(String title, String message, boolean hasThirdButton, boolean isCancelable) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        if (title != null && !title.isEmpty()) {
            builder.setTitle(title);
        }
        builder.setMessage(message);
        builder.setCancelable(isCancelable);
        builder.setPositiveButton(R.string.ok, (dialog, which) -> dialog.dismiss());
        if (hasThirdButton) {
            builder.setNegativeButton(R.string.cancel, (dialog, which) -> dialog.dismiss());
        }
        return builder;
    }

    /** With additionalOption the OK button also closes this screen. */
    public AlertDialog.Builder alertDialogBuilder(String title, String message, boolean hasThirdButton, boolean isCancelable, boolean additionalOption) {
        AlertDialog.Builder builder = alertDialogBuilder(title, message, hasThirdButton, isCancelable);
        if (additionalOption) {
            builder.setPositiveButton(R.string.ok, (dialog, which) -> {
                dialog.dismiss();
                finish();
            });
        }
        return builder;
    }

    /** Two buttons with the given labels; a button with an empty label is left out. */
    public AlertDialog.Builder alertDialogBuilder(String title, String message, boolean isCancelable,
                                                  String positiveButtonText, Function0<Unit> onPositiveButtonClick,
                                                  String negativeButtonText, Function0<Unit> onNegativeButtonClick) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        if (title != null && !title.isEmpty()) {
            builder.setTitle(title);
        }
        builder.setMessage(message);
        builder.setCancelable(isCancelable);
        if (positiveButtonText != null && !positiveButtonText.isEmpty()) {
            builder.setPositiveButton(positiveButtonText, (dialog, which) -> onPositiveButtonClick.invoke());
        }
        if (negativeButtonText != null && !negativeButtonText.isEmpty()) {
            builder.setNegativeButton(negativeButtonText, (dialog, which) -> onNegativeButtonClick.invoke());
        }
        return builder;
    }

    /**
     * The view look-up of the screens written against Kotlin's synthetic view properties; those
     * screens override it with a view cache of their own.
     */
    public android.view.View _$_findCachedViewById(int id) {
        return findViewById(id);
    }

    /** Empties such a screen's view cache; the base keeps none. */
    public void _$_clearFindViewByIdCache() {
    }

    /** Starts the activity named by its full class name. */
    public void startSpecificActivity(String otherActivityClass) {
        Intent intent = new Intent();
        intent.setClassName(this, otherActivityClass);
        startSpecificActivity(intent);
    }

    public void startSpecificActivity(Class<?> activityClass) {
        startSpecificActivity(new Intent(this, activityClass));
    }

    /** Starts the activity with the given extras. */
    public void startSpecificActivity(Class<?> activityClass, Bundle extras) {
        startSpecificActivity(new Intent(this, activityClass).putExtras(extras));
    }

    public void startSpecificActivity(Intent intent) {
        startSpecificActivity(intent, getActivityTransitionAnimation(this));
    }

    public void startSpecificActivity(Intent intent, Bundle options) {
        startActivity(intent, options);
    }

    /** The screen transition used when one of the app's screens opens another. */
    public Bundle getActivityTransitionAnimation(Activity activity) {
        return ActivityOptionsCompat.makeCustomAnimation(activity, android.R.anim.fade_in, android.R.anim.fade_out).toBundle();
    }

    /** Form-encodes the parameters (key=value joined by &) as the body of a web view POST. */
    public byte[] getPostData(HashMap<String, String> parameters) {
        if (parameters == null) {
            return null;
        }
        StringBuilder body = new StringBuilder();
        for (Map.Entry<String, String> entry : parameters.entrySet()) {
            if (body.length() > 0) {
                body.append('&');
            }
            body.append(Uri.encode(entry.getKey())).append('=').append(Uri.encode(entry.getValue()));
        }
        return body.toString().getBytes(StandardCharsets.UTF_8);
    }

    /** Shows the message in a dialog with an OK button that closes it. */
    public void alert(String message) {
        if (isFinishing() || isDestroyed()) {
            return;
        }
        alertDialogBuilder(message).create().show();
    }

    public void alert(int messageRes) {
        alert(getString(messageRes));
    }

    /** A dialog with two buttons with the given labels (see alertDialogBuilder). */
    public void alert(String title, String message, boolean isCancelable,
                      String positiveButtonText, Function0<Unit> onPositiveButtonClick,
                      String negativeButtonText, Function0<Unit> onNegativeButtonClick) {
        if (isFinishing() || isDestroyed()) {
            return;
        }
        alertDialogBuilder(title, message, isCancelable, positiveButtonText, onPositiveButtonClick,
                negativeButtonText, onNegativeButtonClick).create().show();
    }

    /** A dialog with the title, the message and an OK button that closes it. */
    public void alert(String title, String message) {
        if (isFinishing() || isDestroyed()) {
            return;
        }
        alertDialogBuilder(title, message).create().show();
    }

    /** Starts the screen of intent with the app's transition; with finishCurrent this screen closes. */
    public void startSpecificActivity(Intent intent, boolean finishCurrent) {
        startSpecificActivity(intent);
        if (finishCurrent) {
            finish();
        }
    }

    /** Where a screen starts observing its view model's live data; screens without one leave it empty. */
    public void observeViewModel() {
    }

    /** The app's dialog builder for this screen. */
    public AlertDialog.Builder getDialogBuilder() {
        return dialogs.DialogFactory.getDialogBuilder(this);
    }
}
