/*
 * Tests the two access number screens against an account that a SignUpHost signs up and
 * provisions. Each test first calls signUpAndProvision, which creates the host, signs up and waits
 * until the credentials and the three provisioned access numbers are in place. Only then does the
 * test build an activity with Robolectric and work its views. It checks either the "access"
 * preference or the caller ids that the host's HTTP server recorded for the number. tearDown stops
 * the host that the helper created, so every test must call the helper before anything else.
 */
package com.elvalio.itelmobiledialer.ui2.accessNumberCallerId;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;

import com.elvalio.api.fileApi.ApiClient;
import com.elvalio.itelmobiledialer.signalling.SIPProvider;
import com.nurutalk.app.R;
import com.nurutalk.app.host.SignUpHost;
import com.solnetro.base.data.preference.PreferenceDataManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static com.nurutalk.app.host.SignUpHost.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The access number screens on the numbers that provisioning gave the new user: those of the
 * user's country (Bangladesh here); one picked is stored, and a caller id set reaches the server.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class AccessNumberSettingsTest {
    private SignUpHost host;

    @After
    public void tearDown() {
        host.stop();
    }

    /**
     * Signs up with the national digits and blocks until three things hold: ApiClient has the
     * returned full number and the stored password, and provisioning lists exactly three raw
     * access numbers. It returns the full number, which later server lookups are keyed by.
     */
    private String signUpAndProvision(String national) throws Exception {
        host = new SignUpHost();
        String number = host.signUp(national);
        // All three conditions are awaited together because the screen is built right after this
        // returns, and the list assertion that follows expects exactly 3 entries.
        await(() -> number.equals(ApiClient.username) && PreferenceDataManager.getUserPassword().equals(ApiClient.secret)
                && SIPProvider.getProvisioningInfo().rawAccessNumber.size() == 3);
        return number;
    }

    @Test
    public void anAccessNumberPickedIsStoredAndTheCallerIdIsSet() throws Exception {
        String number = signUpAndProvision("1713130001");
        AccessNumberWithCallerIdSettingsActivity screen =
                Robolectric.buildActivity(AccessNumberWithCallerIdSettingsActivity.class).setup().get();
        ListView list = screen.findViewById(R.id.lvAccessNumber);
        assertEquals(3, list.getAdapter().getCount());
        // Clicks row index 1, the second of the three numbers. The preference is asserted on the
        // next line with no await, so the click must store it synchronously.
        list.getAdapter().getView(1, null, list).performClick();
        assertEquals("8809612000102", PreferenceDataManager.quickGet("access", ""));

        View progress = screen.findViewById(R.id.progress);
        // The caller id is typed only after progress is GONE, that is, after the screen's opening
        // load has finished.
        await(() -> progress.getVisibility() == View.GONE);
        ((EditText) screen.findViewById(R.id.etCallerId)).setText("8801713130099");
        screen.findViewById(R.id.ivAdd).performClick();
        // Success needs both conditions: the server lists the new caller id under this user's
        // number, and progress is hidden again.
        await(() -> host.server.http().accessNumbers.callerIdsOf(number).contains("8801713130099")
                && progress.getVisibility() == View.GONE);
    }

    @Test
    public void aCallerIdTooShortIsRefused() throws Exception {
        // Each test signs up with its own national digits, so each one works with a distinct
        // account.
        String number = signUpAndProvision("1713130005");
        AccessNumberWithCallerIdSettingsActivity screen =
                Robolectric.buildActivity(AccessNumberWithCallerIdSettingsActivity.class).setup().get();
        View progress = screen.findViewById(R.id.progress);
        await(() -> progress.getVisibility() == View.GONE);
        ((EditText) screen.findViewById(R.id.etCallerId)).setText("123");
        screen.findViewById(R.id.ivAdd).performClick();
        // The typed "123" must be answered with the R.string.unsuccessful toast. The assertion
        // below, 0 caller ids on the server, shows that nothing was sent.
        String refused = screen.getString(R.string.unsuccessful);
        await(() -> refused.equals(ShadowToast.getTextOfLatestToast()) && progress.getVisibility() == View.GONE);
        assertEquals(0, host.server.http().accessNumbers.callerIdsOf(number).size());
    }

    @Test
    public void theSpinnersNarrowToACityAndSaveStoresItsNumber() throws Exception {
        signUpAndProvision("1713130002");
        AccessNumberSettingActivity screen = Robolectric.buildActivity(AccessNumberSettingActivity.class).setup().get();
        // In PAUSED looper mode, posted and delayed main-thread work runs only when the test idles
        // the looper. One second lets the spinners fill before the country is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("Bangladesh", ((Spinner) screen.findViewById(R.id.spinnerCountry)).getSelectedItem());
        ((Spinner) screen.findViewById(R.id.spinnerState)).setSelection(screen.stateNames.indexOf("Chattogram"));
        // Idling again lets the state selection take effect, so etAccessNumber holds that state's
        // number when it is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("8809612000201", screen.binding.etAccessNumber.getText().toString());
        screen.findViewById(R.id.btnSaveAccessNumber).performClick();
        // The save button writes the shown number into the same "access" preference that the list
        // click uses.
        assertEquals("8809612000201", PreferenceDataManager.quickGet("access", ""));
    }
}
