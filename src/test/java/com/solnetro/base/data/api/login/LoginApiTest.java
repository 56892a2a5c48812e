/*
 * Checks LoginApi's log-in for a returning user against the HTTP side of the signalling server. An
 * account is first made by a full sign-up through SignUpHost. The login helper then calls LoginApi
 * with a callback and idles the looper until the callback has set a result. A wrong password and
 * an unknown number must both give false, and the account's own password true.
 */
package com.solnetro.base.data.api.login;

import com.nurutalk.app.host.SignUpHost;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import java.util.concurrent.atomic.AtomicReference;

import static com.nurutalk.app.host.SignUpHost.await;
import static org.junit.Assert.assertEquals;

/**
 * A returning user's log-in (the nonce handshake of LoginApi) against the stand-in's HTTP side, at
 * the billing URL that the dialer service fills from the settings.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class LoginApiTest {
    private SignUpHost host;

    @Before
    public void setUp() throws Exception {
        host = new SignUpHost();
    }

    @After
    public void tearDown() {
        host.stop();
    }

    /**
     * Returns the success flag handed to the callback; the AtomicReference stays null until the
     * answer arrives, which is what await polls for, and the callback's exception is ignored.
     */
    private Boolean login(String number, String password) throws InterruptedException {
        AtomicReference<Boolean> result = new AtomicReference<>();
        LoginApi.getInstance().login("1.2.4", number, password, (exception, success) -> result.set(success));
        await(() -> result.get() != null);
        return result.get();
    }

    @Test
    public void returningUserLogsInAndAWrongPasswordIsRefused() throws Exception {
        String number = host.signUp("1712345680");
        String password = host.server.account(number).password;

        assertEquals(Boolean.FALSE, login(number, password + "9"));
        assertEquals(Boolean.FALSE, login("8801799999999", password));
        assertEquals(Boolean.TRUE, login(number, password));
    }
}
