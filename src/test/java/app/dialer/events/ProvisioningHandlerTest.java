/*
 * Runs the app's provisioning under Robolectric against a local SignUpHost server and checks the
 * result in static fields. setUp clears the billing URL and ApiClient's base URL and credentials,
 * so each test sees only its own provisioning, and tearDown stops the host. One test starts the
 * service with a saved account and the other signs up. Both wait until the fields match the
 * server.
 */
package app.dialer.events;

import com.elvalio.api.fileApi.ApiClient;
import com.elvalio.itelmobiledialer.service.DialerService;
import com.nurutalk.app.host.SignUpHost;
import com.solnetro.base.data.preference.PreferenceDataManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import static com.nurutalk.app.host.SignUpHost.await;
import static org.junit.Assert.assertEquals;

/**
 * Provisioning: the dialer service asks the stand-in server for it, and its answer gives the
 * billing URL and the account's credentials to the HTTP APIs (ApiClient).
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class ProvisioningHandlerTest {
    private SignUpHost host;

    @Before
    public void setUp() throws Exception {
        host = new SignUpHost();
        // Reset to empty rather than null, so the assertEquals against the server URL passes only
        // after provisioning has set it.
        DialerService.billingUrl = "";
        ApiClient.baseUrl = null;
        ApiClient.username = null;
        ApiClient.secret = null;
    }

    @After
    public void tearDown() {
        host.stop();
    }

    /**
     * The port is read from the running server rather than fixed, so the expected URL is rebuilt
     * from it each time.
     */
    private String serverUrl() {
        return "http://127.0.0.1:" + host.server.getPort();
    }

    @Test
    public void aSavedAccountIsProvisionedWhenTheServiceStarts() throws Exception {
        PreferenceDataManager.setUserName("8801710000009");
        PreferenceDataManager.setUserPassword("secret");
        host.startService();
        // the credentials are set after the URL, the password last
        await(() -> serverUrl().equals(ApiClient.baseUrl) && ApiClient.secret != null);
        // Checked only after await, once the URL and the password have both arrived.
        assertEquals(serverUrl(), DialerService.billingUrl);
        assertEquals("8801710000009", ApiClient.username);
        assertEquals("secret", ApiClient.secret);
    }

    @Test
    public void aSignUpIsProvisionedWithTheNewAccount() throws Exception {
        String number = host.signUp("1710000008");
        // The expected password comes from the server's record of the new account, since the test
        // does not choose it.
        await(() -> number.equals(ApiClient.username) && serverUrl().equals(ApiClient.baseUrl)
                && host.server.account(number).password.equals(ApiClient.secret));
    }
}
