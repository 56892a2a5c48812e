/*
 * Issues a 4.00 voucher on the server, redeems its PIN through the recharge options and the PIN
 * recharge screen, then opens the recharge report from the same options screen. Each next screen
 * is built from the intent the previous one started, so the navigation itself is checked too. The
 * report must list exactly one row, the voucher top-up of 4.00, with its progress view hidden.
 */
package com.elvalio.itelmobiledialer.ui.feature.recharge_options.report;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.elvalio.api.fileApi.ApiClient;
import com.elvalio.itelmobiledialer.recharge.RechargeOptions2Activity;
import com.elvalio.itelmobiledialer.recharge.RechargeViaPinActivity;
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

import java.math.BigDecimal;

import payment.PinRechargeFragment;

import static com.nurutalk.app.host.SignUpHost.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The recharge report, opened from the recharge options, lists the account's own top-up. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class RechargeReportTest {
    private SignUpHost host;

    @Before
    public void setUp() throws Exception {
        host = new SignUpHost();
        ApiClient.username = null;
        String number = host.signUp("1710000041");
        await(() -> number.equals(ApiClient.username) && ("http://127.0.0.1:" + host.server.getPort()).equals(ApiClient.baseUrl)
                && PreferenceDataManager.getUserPassword().equals(ApiClient.secret));
        // The fragment is kept in a static field; clearing it keeps one left by an earlier test in
        // the same process from being used.
        PinRechargeFragment.instance = null;
    }

    @After
    public void tearDown() {
        host.stop();
    }

    @Test
    public void aPinRechargeShowsInTheReport() throws Exception {
        // Returns the PIN that redeems this voucher.
        String pin = host.server.http().payments.issueVoucher(new BigDecimal("4.00"));
        RechargeOptions2Activity options = Robolectric.buildActivity(RechargeOptions2Activity.class).setup().get();
        options.findViewById(R.id.recharge_by_code_option).performClick();
        Intent next = shadowOf(options).getNextStartedActivity();
        // Builds the PIN screen from the intent the option started, then reaches its fragment's
        // fields directly.
        PinRechargeFragment pinFragment = Robolectric.buildActivity(RechargeViaPinActivity.class, next).setup().get().pinFragment;
        pinFragment.pinInput.setText(pin);
        pinFragment.rechargeButton.performClick();
        // The recharge answer arrives later, so the message is polled.
        await(() -> "Recharged 4.00".equals(pinFragment.messageText.getText().toString()));

        options.findViewById(R.id.report_option).performClick();
        next = shadowOf(options).getNextStartedActivity();
        assertEquals(RechargeReportActivity.class.getName(), next.getComponent().getClassName());
        RechargeReportActivity report = Robolectric.buildActivity(RechargeReportActivity.class, next).setup().get();
        ListView list = report.findViewById(R.id.reportList);
        await(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
        // The progress view must be hidden once the list has loaded.
        assertEquals(View.GONE, report.findViewById(R.id.reportProgress).getVisibility());
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("Voucher", ((TextView) row.findViewById(R.id.rechargeType)).getText().toString());
        // Formatted with the JVM's default locale; 4.0 gives 4.00 where the decimal separator is a
        // dot.
        assertEquals(String.format("%.2f", 4.0), ((TextView) row.findViewById(R.id.amount)).getText().toString());
    }
}
