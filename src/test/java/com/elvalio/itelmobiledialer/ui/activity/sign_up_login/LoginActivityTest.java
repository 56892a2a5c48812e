/*
 * Creates an account by sign-up, clears the stored password, then logs in on LoginActivity through
 * its binding, first with a wrong password and then with the right one. A refusal shows as the
 * login_failed alert with no screen started. A success shows as the dashboard being started and
 * the password being stored again.
 */
package com.elvalio.itelmobiledialer.ui.activity.sign_up_login;

import android.content.Intent;

import com.elvalio.itelmobiledialer.ui2.dashboard.AgniDashboardActivity;
import com.nurutalk.app.R;
import com.nurutalk.app.host.SignUpHost;
import com.solnetro.base.data.preference.PreferenceDataManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import static com.nurutalk.app.host.SignUpHost.alertText;
import static com.nurutalk.app.host.SignUpHost.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * A returning user's log-in on the login screen (LoginApi's nonce handshake) against the
 * stand-in's HTTP side, at the billing URL that the dialer service fills from the settings.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class LoginActivityTest {
    private SignUpHost host;

    @Before
    public void setUp() throws Exception {
        host = new SignUpHost();
    }

    @After
    public void tearDown() {
        host.stop();
    }

    private static void logIn(LoginActivity screen, String number, String password) {
        screen.getBinding().etPhone.setText(number);
        screen.getBinding().etPassword.setText(password);
        screen.getBinding().buttonLogin.performClick();
    }

    @Test
    public void returningUserLogsInAndAWrongPasswordIsRefused() throws Exception {
        String number = host.signUp("1712345680");
        String password = host.server.account(number).password;
        // Clearing the stored password means the final assertion can pass only if the login itself
        // saved it.
        PreferenceDataManager.setUserPassword("");
        LoginActivity screen = Robolectric.buildActivity(LoginActivity.class).setup().get();

        // Appending a digit gives a password that differs from the account's.
        logIn(screen, number, password + "9");
        await(() -> screen.getString(R.string.login_failed).equals(alertText()));
        assertNull(shadowOf(screen).getNextStartedActivity());

        logIn(screen, number, password);
        // peek waits without taking the intent, so the next line still gets it.
        await(() -> shadowOf(screen).peekNextStartedActivity() != null);
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(AgniDashboardActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(password, PreferenceDataManager.getUserPassword());
    }
}
