/*
 * Signs up an account with a SIP address, gives it a balance of 5 and opens the settings screen on
 * its roaming DID page through the FRAGMENT_INDEX extra. The page takes a DID, charged to the
 * balance, and lists it. Its button moves to the roaming details page, which must show the number
 * as active. Finally another phone calls that number, and the test ends once the call screen
 * activity is started.
 */
package com.elvalio.itelmobiledialer.ui.feature.roaming.roaming_did;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.elvalio.api.fileApi.ApiClient;
import com.elvalio.itelmobiledialer.setting.AzureSettingsActivity;
import com.elvalio.itelmobiledialer.ui.feature.roaming.roaming_details.RoamingDetailsFragment;
import com.nurutalk.app.R;
import com.nurutalk.app.host.SignUpHost;
import com.nurutalk.app.stubs.OtherPhone;
import com.solnetro.base.callrtc.ui.CallFrameGUIActivityAppRTC;
import com.solnetro.base.data.preference.PreferenceDataManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;

import java.math.BigDecimal;

import dashboardsupport.ActionClickListener;

import static com.nurutalk.app.host.SignUpHost.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The roaming number page of the settings screen, as the Ajura drawer's roaming row opens it: a
 * roaming DID is taken from the balance, activated by forwarding it to the user, and then calls
 * to it reach the user.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class RoamingDidFragmentTest {
    private SignUpHost host;
    private OtherPhone caller;

    @After
    public void tearDown() {
        // The caller exists only if the test reached the call step.
        if (caller != null) caller.close();
        host.stop();
    }

    @Test
    public void aRoamingDidIsTakenActivatedAndTakesCalls() throws Exception {
        host = new SignUpHost();
        ApiClient.username = null;
        String number = host.signUp("1710000071");
        // Also waits for the account to have an address on the server's SIP side, before any call
        // is placed.
        await(() -> number.equals(ApiClient.username) && PreferenceDataManager.getUserPassword().equals(ApiClient.secret)
                && host.server.sip().addressOf(number) != null);
        host.server.http().setBalance(number, new BigDecimal("5"));

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AzureSettingsActivity.class)
                .putExtra("FRAGMENT_INDEX", ActionClickListener.AZURE_LIKE_DID);
        AzureSettingsActivity screen = Robolectric.buildActivity(AzureSettingsActivity.class, intent).setup().get();
        RoamingDidFragment page = (RoamingDidFragment) screen.currentFragment;
        ListView numbers = page.getView().findViewById(R.id.listView);
        // Waits until one number is listed and the button is enabled.
        await(() -> numbers.getAdapter().getCount() == 1 && page.getView().findViewById(R.id.button).isEnabled());
        assertEquals("12025550100", numbers.getAdapter().getItem(0));
        // Taking the DID cost 2: 5 leaves 3.00, at the scale BigDecimal.equals requires.
        assertEquals(new BigDecimal("3.00"), host.server.http().balanceOf(number));

        page.getView().findViewById(R.id.button).performClick();
        // The details page is found by its class name used as a tag, and its view must exist
        // before its fields are read.
        await(() -> screen.getSupportFragmentManager().findFragmentByTag(RoamingDetailsFragment.class.getName()) != null
                && screen.getSupportFragmentManager().findFragmentByTag(RoamingDetailsFragment.class.getName()).getView() != null);
        TextView local = screen.findViewById(R.id.tvLocalNumber);
        assertEquals("12025550100", local.getText().toString());
        assertEquals(screen.getString(R.string.roaming_details_active), ((TextView) screen.findViewById(R.id.tvStatusText)).getText().toString());

        caller = OtherPhone.start(host.server, "8801719000072");
        // Clears activities started earlier, so only those started after the call are seen.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        caller.call("12025550100", "FREE_CALL");
        Intent[] opened = new Intent[1];
        // Each poll drains the queue of started activities, keeping the call screen's intent if
        // one is among them.
        await(() -> {
            Intent next;
            while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
                if (CallFrameGUIActivityAppRTC.class.getName().equals(next.getComponent().getClassName())) opened[0] = next;
            }
            return opened[0] != null;
        });
    }
}
