/*
 * Exercises the sign-up exchange between the running service's packet handler and the server that
 * SignUpHost runs. setUp starts the service without signing up, takes the service's own handler,
 * records every extra of each SIGN_UP_INTENT broadcast as a key=value string, and stores the
 * number as user name and phone. Each test sends requests through the handler and then awaits
 * either a recorded answer string or the server's account state: requesting a code, a wrong then
 * the right code, and log-out with a wrong then the right password; separately, a code sent when
 * none was requested.
 */
package signup;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import com.elvalio.itelmobiledialer.processor.REQUEST_TYPE;
import com.elvalio.itelmobiledialer.service.DialerService;
import com.nurutalk.app.host.SignUpHost;
import com.solnetro.base.data.preference.PreferenceDataManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import static com.nurutalk.app.host.SignUpHost.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The sign-up packets: what SignUpPacketHandler's builders write, the stand-in server reads, and
 * what it answers, the handler's parsers read; a wrong code or password is refused.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class SignUpPacketHandlerTest {
    private static final String NUMBER = "8801712345690";
    private SignUpHost host;
    private SignUpPacketHandler handler;
    /** The sign-up broadcasts of the service, as "key=value". */
    private final List<String> answers = new CopyOnWriteArrayList<>();

    @Before
    public void setUp() throws Exception {
        host = new SignUpHost();
        host.startService();
        // The handler is the service's own, so requests travel over the service's connection and
        // answers come back as its broadcasts.
        handler = host.service.get().notifier;
        RuntimeEnvironment.getApplication().registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                Bundle extras = intent.getExtras();
                // Each extra is read as a string; the CopyOnWriteArrayList lets the awaits scan
                // the answers while new ones are added.
                for (String key : extras.keySet()) answers.add(key + "=" + extras.getString(key));
            }
        }, new IntentFilter(DialerService.SIGN_UP_INTENT));
        // Requests are built for this number, which is also the key the server's code and account
        // lookups use.
        PreferenceDataManager.setUserName(NUMBER);
        PreferenceDataManager.setUserPhoneNo(NUMBER);
    }

    @After
    public void tearDown() {
        host.stop();
    }

    /**
     * A new code is sent only once otpVerifying is false, so each code gets its own answer.
     */
    private void verify(String code) throws InterruptedException {
        await(() -> !handler.otpVerifying); // the last code's answer is in
        handler.sendSignUpRequest(REQUEST_TYPE.REGISTRATION_VERIFICATION_REQUEST, code);
    }

    @Test
    public void codeRequestVerificationAndLogOutFollowTheServersAnswers() throws Exception {
        handler.sendSignUpRequest(REQUEST_TYPE.SIGNUP_REQUEST, null);
        // The answer to the code request is a broadcast carrying otp_request_time=60; only after
        // it does the server hold a code for the number.
        await(() -> answers.contains("otp_request_time=60"));
        String code = host.server.codeSentTo(NUMBER);

        // Picks a code that cannot match: "000001" when the real code is "000000", otherwise
        // "000000".
        verify(code.equals("000000") ? "000001" : "000000");
        await(() -> answers.contains("signup_error=Invalid verification code"));
        // A wrong code creates no account on the server.
        assertNull(host.server.account(NUMBER));

        verify(code);
        await(() -> answers.contains("requesttype=signup_success"));
        // The password the server issued on success is the one the app stored locally.
        String password = host.server.account(NUMBER).password;
        assertEquals(password, PreferenceDataManager.getUserPassword());

        // Log-out answers a challenge; a wrong stored password is refused, the right one logs out.
        PreferenceDataManager.setUserPassword(password + "1");
        handler.sendSignUpRequest(REQUEST_TYPE.LOG_OUT_REQUEST, "");
        // A refused log-out gives nothing to await, so the test waits a fixed 1.5 seconds and then
        // checks the account is still logged in.
        Thread.sleep(1500);
        assertTrue(host.server.account(NUMBER).loggedIn);
        PreferenceDataManager.setUserPassword(password);
        handler.sendSignUpRequest(REQUEST_TYPE.LOG_OUT_REQUEST, "");
        // With the right password stored, the same challenge is answered correctly and the account
        // is logged out.
        await(() -> !host.server.account(NUMBER).loggedIn);
    }

    @Test
    public void aCodeNotSentToTheNumberIsRefused() throws Exception {
        // No sign-up request is sent in this test, so the server holds no code for the number when
        // this one arrives.
        verify("123456");
        await(() -> answers.contains("signup_error=No verification code was sent to this number"));
        assertNull(host.server.account(NUMBER));
        // The refusal must be the only outcome, with no success broadcast alongside it.
        assertFalse(answers.contains("requesttype=signup_success"));
    }
}
