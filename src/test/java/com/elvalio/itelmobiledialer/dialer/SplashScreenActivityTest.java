/*
 * Checks the start of the program under Robolectric. The Application must be the app's
 * BaseApplication and must already hold the dashboard type, sign-up type and OTP timeout. The
 * splash sends a user without saved credentials to sign-up and finishes, and sends a saved account
 * to the Agni dashboard. With the GPS country check switched on, it asks for fine location, and a
 * finally block switches the flag back off so later tests see it off.
 */
package com.elvalio.itelmobiledialer.dialer;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;

import com.elvalio.itelmobiledialer.base.BaseApplication;
import com.elvalio.itelmobiledialer.types.DashboardType;
import com.elvalio.itelmobiledialer.types.SignUpType;
import com.elvalio.itelmobiledialer.ui.activity.sign_up.SignUpActivity;
import com.elvalio.itelmobiledialer.ui2.dashboard.AgniDashboardActivity;
import com.solnetro.base.data.preference.PreferenceDataManager;

import app.settings.FeatureFlags;
import app.settings.GlobalSettings;

import config.AppConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The program's start: the Application comes up and the splash opens the next screen. */
@RunWith(RobolectricTestRunner.class)
public class SplashScreenActivityTest {

    @Test
    public void applicationWritesItsSettingsAtStart() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof BaseApplication);
        // These statics are already set before any test code runs, by the Application's start.
        assertEquals(DashboardType.AGNI, AppConfig.dashboardType);
        assertEquals(SignUpType.ITEL_OTP_IN_MESSAGE___NUMBER, GlobalSettings.signUpType);
        assertEquals(120, GlobalSettings.otpTimeout);
    }

    @Test
    public void newUserIsSentToSignUp() {
        // No credentials are saved in this test, so the splash treats the user as new.
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(SignUpActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void savedAccountOpensTheConfiguredDashboard() {
        PreferenceDataManager.setUserName("8801710000001");
        PreferenceDataManager.setUserPassword("secret");
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        Intent next = shadowOf(splash).getNextStartedActivity();
        // Only the started screen is checked here, not whether the splash is finishing.
        assertEquals(AgniDashboardActivity.class.getName(), next.getComponent().getClassName());
    }

    /** With the country check on (the configuration leaves it off), an online start asks for the location. */
    @Test
    public void withTheCountryCheckAnOnlineStartAsksForTheLocation() {
        FeatureFlags.gpsCountryCheck = true;
        try {
            SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
            // Read straight after setup without idling, so the request is made while the splash is
            // created; requestedPermissions[0] is the first permission of the last request.
            assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, shadowOf(splash).getLastRequestedPermission().requestedPermissions[0]);
        } finally {
            FeatureFlags.gpsCountryCheck = false;
        }
    }
}
