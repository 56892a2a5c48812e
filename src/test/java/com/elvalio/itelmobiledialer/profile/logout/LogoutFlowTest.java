/*
 * Follows a stored account through log-out. SignUpHost first runs a full sign-up against its local
 * signalling server, so PreferenceDataManager holds a user name. Setting up InvalidLoginActivity
 * stops DialerService, and its doLogout starts LogoutPerformActivity. That activity is then built
 * from the very intent that was started, and the test waits on the paused looper until it starts
 * SignUpActivity, by which time the stored name and password must both be empty strings.
 */
package com.elvalio.itelmobiledialer.profile.logout;

import android.content.Intent;

import com.elvalio.itelmobiledialer.service.DialerService;
import com.elvalio.itelmobiledialer.ui.activity.sign_up.SignUpActivity;
import com.nurutalk.app.host.SignUpHost;
import com.solnetro.base.data.preference.PreferenceDataManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;

import static com.nurutalk.app.host.SignUpHost.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Log-out from the invalid-login screen: the stored account goes and sign-up opens again. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class LogoutFlowTest {
    /**
     * A fresh host for each test, made in setUp and stopped in tearDown, so each test gets its own
     * server port and service.
     */
    private SignUpHost host;

    @Before
    public void setUp() throws Exception {
        host = new SignUpHost();
    }

    @After
    public void tearDown() {
        host.stop();
    }

    @Test
    public void invalidLoginLogsOutAndLeadsBackToSignUp() throws Exception {
        String number = host.signUp("1712345681");
        assertEquals(number, PreferenceDataManager.getUserName());

        InvalidLoginActivity invalid = Robolectric.buildActivity(InvalidLoginActivity.class).setup().get();
        // The stopped service is read before doLogout, so this stop comes from the activity's
        // setup and not from the log-out.
        Intent stopped = shadowOf(RuntimeEnvironment.getApplication()).getNextStoppedService();
        assertEquals(DialerService.class.getName(), stopped.getComponent().getClassName());
        // doLogout is called directly with a null view in place of a button tap.
        invalid.doLogout(null);
        Intent logout = shadowOf(invalid).getNextStartedActivity();
        assertEquals(LogoutPerformActivity.class.getName(), logout.getComponent().getClassName());

        LogoutPerformActivity perform = Robolectric.buildActivity(LogoutPerformActivity.class, logout).setup().get();
        // LogoutPerformActivity gets its answer off the main thread, so the next activity is only
        // peeked until one appears (await idles the looper and sleeps between polls) and only then
        // taken.
        await(() -> shadowOf(perform).peekNextStartedActivity() != null);
        assertEquals(SignUpActivity.class.getName(), shadowOf(perform).getNextStartedActivity().getComponent().getClassName());
        assertEquals("", PreferenceDataManager.getUserName());
        assertEquals("", PreferenceDataManager.getUserPassword());
    }
}
