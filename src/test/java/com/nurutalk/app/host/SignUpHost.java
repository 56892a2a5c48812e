package com.nurutalk.app.host;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import app.settings.ConnectionDefaults;

import com.elvalio.itelmobiledialer.dialer.SplashScreenActivity;
import com.elvalio.itelmobiledialer.service.DialerService;
import com.elvalio.itelmobiledialer.ui.activity.sign_up.SignUpActivity;
import com.nurutalk.app.R;
import com.nurutalk.app.stubs.SignallingServer;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The host's part for the sign-up tests, as RunApp does it: the stand-in server on a free port of
 * 127.0.0.1 with the app's setting pointed at it, the dialer service that the splash starts, and
 * the user's typing and tapping on the screens.
 */
public final class SignUpHost {
    public final SignallingServer server;
    public ServiceController<DialerService> service;

    public SignUpHost() throws Exception {
        server = SignallingServer.start(0);
        ConnectionDefaults.serverPort = server.getPort();
    }

    /** Creates the dialer service, which the app starts with startService. */
    public void startService() {
        if (service == null) service = Robolectric.buildService(DialerService.class).create();
    }

    public void stop() {
        if (service != null) service.destroy();
        server.stop();
    }

    /**
     * Runs the main looper until done holds; the server answers on other threads, so the looper's
     * clock moves no faster than real time (a loaded machine answers late, not never).
     */
    public static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 150 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(100);
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    /** The splash of a new user opens sign-up; the service it starts is created. */
    public SignUpActivity openSignUp() {
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(SignUpActivity.class.getName(), next.getComponent().getClassName());
        startService();
        SignUpActivity activity = Robolectric.buildActivity(SignUpActivity.class, next).setup().get();
        ((CheckBox) activity.findViewById(R.id.termsCheckBox)).setChecked(true);
        return activity;
    }

    /** Types number on the number page and taps Next; returns the full number asked for. */
    public static String enterNumber(SignUpActivity activity, String number) {
        ((EditText) activity.findViewById(R.id.signup_phone_number)).setText(number);
        activity.findViewById(R.id.submitButton).performClick();
        return activity.countryCode.replace("+", "") + number.replaceFirst("^0+", "");
    }

    /** Waits for the code page and the code that the stand-in's SMS gateway sent to number. */
    public String awaitCode(SignUpActivity activity, String number) throws InterruptedException {
        await(() -> server.codeSentTo(number) != null && Boolean.TRUE.equals(activity.viewModel.showVerifyLayout.getValue()));
        return server.codeSentTo(number);
    }

    public static void enterCode(SignUpActivity activity, String code) {
        ((EditText) activity.findViewById(R.id.etOtp)).setText(code);
    }

    /** A whole sign-up of national number; returns the full number of the account made. */
    public String signUp(String national) throws InterruptedException {
        SignUpActivity activity = openSignUp();
        String number = enterNumber(activity, national);
        enterCode(activity, awaitCode(activity, number));
        await(() -> activity.isFinishing());
        shadowOf(activity).getNextStartedActivity(); // the dashboard
        return number;
    }

    /** The message of the alert dialog showing, or null. */
    public static String alertText() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (!(dialog instanceof AlertDialog) || !dialog.isShowing()) return null;
        return String.valueOf(((TextView) dialog.findViewById(android.R.id.message)).getText());
    }
}
