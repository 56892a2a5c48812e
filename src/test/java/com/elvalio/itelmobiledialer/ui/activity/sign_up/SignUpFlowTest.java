/*
 * Drives sign-up through SignUpHost, which opens SignUpActivity, enters a number and fetches the
 * one-time code the server issued for it. The number returned by enterNumber, not the typed text,
 * is used for every later server lookup. Success means the dashboard is started and the server
 * holds an account whose password matches the one saved in the preferences. A refusal means an
 * alert text is shown, with no account created and no screen started.
 */
package com.elvalio.itelmobiledialer.ui.activity.sign_up;

import android.content.Intent;

import com.elvalio.itelmobiledialer.ui2.dashboard.AgniDashboardActivity;
import com.nurutalk.app.R;
import com.nurutalk.app.host.SignUpHost;
import com.solnetro.base.data.preference.PreferenceDataManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import static com.nurutalk.app.host.SignUpHost.alertText;
import static com.nurutalk.app.host.SignUpHost.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Sign-up by number and one-time code, through the dialer service and the stand-in server. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class SignUpFlowTest {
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
    public void newUserSignsUpWithTheCodeAndReachesTheDashboard() throws Exception {
        SignUpActivity activity = host.openSignUp();
        String number = SignUpHost.enterNumber(activity, "01712345678");
        SignUpHost.enterCode(activity, host.awaitCode(activity, number));
        // peek waits without taking the intent, so getNextStartedActivity below still returns it.
        await(() -> shadowOf(activity).peekNextStartedActivity() != null);

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(AgniDashboardActivity.class.getName(), next.getComponent().getClassName());
        assertNotNull(host.server.account(number));
        assertEquals(number, PreferenceDataManager.getUserName());
        assertEquals(host.server.account(number).password, PreferenceDataManager.getUserPassword());
    }

    /** A code that the phone reads from the SMS itself is verified with no typing. */
    @Test
    public void aDetectedCodeVerifiesTheNumber() throws Exception {
        SignUpActivity activity = host.openSignUp();
        String number = SignUpHost.enterNumber(activity, "01712345677");
        // Setting the view model's otpRequestResult directly delivers the code as if it had been
        // read from the SMS, with nothing typed.
        activity.viewModel.otpRequestResult.setValue(new OtpRequestResult(false, host.awaitCode(activity, number), null));
        await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(AgniDashboardActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void emptyOrMalformedNumberAndWrongCodeAreRefused() throws Exception {
        SignUpActivity activity = host.openSignUp();
        // An empty number and one with a dash and letters both bring the same invalid-number
        // alert.
        SignUpHost.enterNumber(activity, "");
        assertEquals(activity.getString(R.string.invalid_number_message), alertText());
        SignUpHost.enterNumber(activity, "17-12ab");
        assertEquals(activity.getString(R.string.invalid_number_message), alertText());

        String number = SignUpHost.enterNumber(activity, "1712345679");
        String code = host.awaitCode(activity, number);
        // The wrong code is the issued one plus one, wrapped to six digits: 123456 becomes 123457
        // and 999999 becomes 000000, so it always differs from the issued code.
        SignUpHost.enterCode(activity, String.format("%06d", (Integer.parseInt(code) + 1) % 1_000_000));
        // The expected alert is the server's refusal text formatted into signup_attempt_failed.
        String refused = String.format(activity.getString(R.string.signup_attempt_failed), "Invalid verification code");
        await(() -> refused.equals(alertText()));
        // A refused code leaves no account on the server and no screen started.
        assertNull(host.server.account(number));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
