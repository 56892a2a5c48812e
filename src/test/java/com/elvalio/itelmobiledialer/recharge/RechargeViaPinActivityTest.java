package com.elvalio.itelmobiledialer.recharge;

import android.content.Intent;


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

import java.math.BigDecimal;

import payment.PinRechargeFragment;

import static com.nurutalk.app.host.SignUpHost.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Recharge by code, from the recharge options, against the stand-in's payment API. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class RechargeViaPinActivityTest {
    private SignUpHost host;
    private String number;

    @Before
    public void setUp() throws Exception {
        host = new SignUpHost();
        number = host.signUp("1712345690");
        // Provisioning gives the HTTP APIs the billing URL and the new account.
        await(() -> number.equals(ApiClient.username) && ApiClient.baseUrl != null);
        PinRechargeFragment.instance = null;
    }

    @After
    public void tearDown() {
        host.stop();
    }

    private static void enter(PinRechargeFragment fragment, String pin) {
        fragment.messageText.setText("");
        fragment.pinInput.setText(pin);
        fragment.rechargeButton.performClick();
    }

    private static void awaitMessage(PinRechargeFragment fragment, String message) throws InterruptedException {
        await(() -> message.equals(fragment.messageText.getText().toString()));
    }

    @Test
    public void anIssuedPinRaisesTheBalanceOnceAndBadPinsAreRefused() throws Exception {
        String pin = host.server.http().payments.issueVoucher(new BigDecimal("5.00"));
        RechargeOptions2Activity options = Robolectric.buildActivity(RechargeOptions2Activity.class).setup().get();
        options.findViewById(R.id.recharge_by_code_option).performClick();
        Intent next = shadowOf(options).getNextStartedActivity();
        assertEquals(RechargeViaPinActivity.class.getName(), next.getComponent().getClassName());
        RechargeViaPinActivity screen = Robolectric.buildActivity(RechargeViaPinActivity.class, next).setup().get();
        PinRechargeFragment fragment = screen.pinFragment;

        enter(fragment, pin);
        awaitMessage(fragment, "Recharged 5.00");
        assertEquals("5.00", PreferenceDataManager.getBalance());
        assertEquals(new BigDecimal("5.00"), host.server.http().balanceOf(number));

        enter(fragment, pin);
        awaitMessage(fragment, "This PIN has already been used");
        enter(fragment, "999999999999");
        awaitMessage(fragment, "Invalid PIN");
        enter(fragment, " ");
        assertEquals(screen.getString(R.string.enterThePinCode), fragment.messageText.getText().toString());
        assertEquals(new BigDecimal("5.00"), host.server.http().balanceOf(number));
    }
}
