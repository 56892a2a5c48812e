/*
 * Runs the domain-bill flow on Robolectric with a paused main looper. setUp signs up an account
 * through SignUpHost and waits until ApiClient holds that number, the local server's address and
 * the stored password, so the screen's requests reach that server as that account. The test taps
 * the domain-bill option on the bill-pay screen and builds the activity that the tap started from
 * its intent. It then submits one domain with a bill and one without, and checks the alert text
 * for each. tearDown stops the host so the next test starts with a new server.
 */
package com.elvalio.itelmobiledialer.ui2.billPay;

import android.content.DialogInterface;
import android.content.Intent;

import androidx.appcompat.app.AlertDialog;

import com.elvalio.api.fileApi.ApiClient;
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
import org.robolectric.shadows.ShadowDialog;

import static com.nurutalk.app.host.SignUpHost.alertText;
import static com.nurutalk.app.host.SignUpHost.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Bill pay > Domain bill: the registry's bill of a domain is shown; a domain with none is refused. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class BillPayTest {
    private SignUpHost host;

    @Before
    public void setUp() throws Exception {
        host = new SignUpHost();
        // Clearing the user name first makes the await below wait for the value this sign-up
        // writes, not one left over from an earlier test.
        ApiClient.username = null;
        String number = host.signUp("1710000061");
        // The await passes only when all three client fields match at once, so the screen is never
        // built while ApiClient still points at a partly set up account.
        await(() -> number.equals(ApiClient.username) && ("http://127.0.0.1:" + host.server.getPort()).equals(ApiClient.baseUrl)
                && PreferenceDataManager.getUserPassword().equals(ApiClient.secret));
    }

    @After
    public void tearDown() {
        host.stop();
    }

    @Test
    public void aDomainsBillIsShownAndADomainWithoutOneIsRefused() throws Exception {
        BillPayActivityAlaap billPay = Robolectric.buildActivity(BillPayActivityAlaap.class).setup().get();
        billPay.findViewById(R.id.domain_bill_option).performClick();
        Intent next = shadowOf(billPay).getNextStartedActivity();
        // Building the screen from the captured intent gives it exactly the extras that the
        // bill-pay screen put there.
        DomainBillActivity screen = Robolectric.buildActivity(DomainBillActivity.class, next).setup().get();

        screen.invoiceIdInput.setText("nurutalk-example.com.bd");
        screen.submitButton.performClick();
        // The first alert is dismissed with its positive button before the next submit, so the
        // later alert check reads a new dialog.
        await(() -> "Domain nurutalk-example.com.bd: invoice INV-1001, 1500.00 due".equals(alertText()));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        // The same input and button are reused; a domain the server has no bill for must give the
        // failure string, not an invoice line.
        screen.invoiceIdInput.setText("unknown-example.com.bd");
        screen.submitButton.performClick();
        // The expected text comes from the screen's own resources, so the check follows whatever
        // the string resource holds.
        await(() -> screen.getString(R.string.bill_info_fetch_failed).equals(alertText()));
    }
}
