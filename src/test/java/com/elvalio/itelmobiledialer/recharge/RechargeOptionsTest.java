/*
 * Runs the recharge screens against a local billing server with a newly signed-up account, whose
 * balance the server reports. Most tests open their screen by tapping its option on the recharge
 * options screen. Every payment route except the PIN must show or serve an unpaid answer and leave
 * the server balance at zero. The PIN test checks that a voucher is applied only once and that
 * unknown or blank PINs are refused.
 */
package com.elvalio.itelmobiledialer.recharge;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.elvalio.itelmobiledialer.ui.feature.recharge_options.card.debit_credit.DebitCreditRecharge;

import org.robolectric.shadows.ShadowDialog;

import java.net.URL;
import java.nio.charset.StandardCharsets;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;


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

import com.elvalio.itelmobiledialer.recharge.InAppPurchase.GoogleInAppPurchaseActivityV4;
import com.elvalio.itelmobiledialer.recharge.authorizeNet.CreditCardActivity;

import org.robolectric.shadows.ShadowToast;

import bindings.CreditCardBinding;

import com.elvalio.itelmobiledialer.ui.feature.recharge_options.card.recharge.RechargeCardActivity;

import static com.nurutalk.app.host.SignUpHost.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The recharge options against the stand-in: recharge by code, and the payments answered unpaid. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class RechargeOptionsTest {
    private SignUpHost host;
    private String number;

    @Before
    public void setUp() throws Exception {
        host = new SignUpHost();
        // Every test here uses this account, and its server balance is checked at the end.
        number = host.signUp("1712345690");
        // Provisioning gives the HTTP APIs the billing URL and the new account.
        await(() -> number.equals(ApiClient.username) && PreferenceDataManager.getUserPassword().equals(ApiClient.secret)
                && ("http://127.0.0.1:" + host.server.getPort()).equals(ApiClient.baseUrl));
        // Cleared so that the PIN fragment the test opens is a new one rather than one left from
        // an earlier test.
        PinRechargeFragment.instance = null;
    }

    @After
    public void tearDown() {
        host.stop();
    }

    private static void enter(PinRechargeFragment fragment, String pin) {
        // The message is emptied before each attempt, so a wait or check afterwards cannot match
        // text from the previous one.
        fragment.messageText.setText("");
        fragment.pinInput.setText(pin);
        fragment.rechargeButton.performClick();
    }

    private static void awaitMessage(PinRechargeFragment fragment, String message) throws InterruptedException {
        await(() -> message.equals(fragment.messageText.getText().toString()));
    }

    /** Taps the option on the recharge options screen and opens the screen that it starts. */
    private static <T extends android.app.Activity> T open(int option, Class<T> screen) {
        // A new options screen is built for each call. The assertion makes sure the tapped option
        // started the expected screen before it is built from that intent.
        RechargeOptions2Activity options = Robolectric.buildActivity(RechargeOptions2Activity.class).setup().get();
        options.findViewById(option).performClick();
        Intent next = shadowOf(options).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(screen, next).setup().get();
    }

    @Test
    public void anInAppPurchaseIsAnsweredUnpaidAndLeavesTheBalance() throws Exception {
        GoogleInAppPurchaseActivityV4 screen = open(R.id.in_app_purchase_option, GoogleInAppPurchaseActivityV4.class);
        RecyclerView amounts = screen.binding.amountsRecycler;
        // The amounts list turns visible only once its items are ready, and three are expected.
        await(() -> amounts.getVisibility() == View.VISIBLE);
        assertEquals(3, amounts.getAdapter().getItemCount());
        // Layout is needed so that the holder at position 1 exists and can be clicked.
        amounts.measure(0, 0);
        amounts.layout(0, 0, 480, 800);
        amounts.findViewHolderForAdapterPosition(1).itemView.performClick();
        // The unpaid status is formatted with "5", so the second amount in the list is expected to
        // be 5.
        String unpaid = screen.getString(R.string.in_app_purchase_not_completed, "5");
        await(() -> unpaid.contentEquals(screen.binding.statusText.getText()));
        assertEquals(BigDecimal.ZERO, host.server.http().balanceOf(number));
    }

    @Test
    public void aBkashPaymentIsAnsweredUnpaidAndLeavesTheBalance() throws Exception {
        BkashRechargeActivity screen = open(R.id.bkash, BkashRechargeActivity.class);
        // An amount of 50 is submitted, and the server's unpaid answer must appear as the latest
        // alert text.
        screen.amountEditText.setText("50");
        screen.submitButton.performClick();
        await(() -> "Payment not completed: no bkash payment was made".equals(SignUpHost.alertText()));
        // The saved-number section stays hidden after the failed payment.
        assertEquals(View.GONE, screen.savedNumberLayout.getVisibility());
        assertEquals(BigDecimal.ZERO, host.server.http().balanceOf(number));
    }

    @Test
    public void aCardPaymentPageAnswersUnpaidAndLeavesTheBalance() throws Exception {
        DebitCreditRecharge screen = open(R.id.credit_debit_option, DebitCreditRecharge.class);
        ((EditText) screen.findViewById(R.id.rechargeAmountInput)).setText("20");
        screen.findViewById(R.id.rechargeProceedButton).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The page opens after a network round trip, so the test waits until an activity has been
        // started.
        await(() -> shadowOf(screen).peekNextStartedActivity() != null);
        Intent page = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        // The browser opens the billing server's payment page.
        String answer = new String(new URL(page.getDataString()).openStream().readAllBytes(), StandardCharsets.UTF_8);
        assertTrue(answer, answer.contains("Payment not completed: no stripe payment was made"));
        assertEquals(BigDecimal.ZERO, host.server.http().balanceOf(number));
    }

    @Test
    public void anIssuedPinRaisesTheBalanceOnceAndBadPinsAreRefused() throws Exception {
        // The server issues a voucher worth 5.00 and returns its PIN.
        String pin = host.server.http().payments.issueVoucher(new BigDecimal("5.00"));
        RechargeViaPinActivity screen = open(R.id.recharge_by_code_option, RechargeViaPinActivity.class);
        PinRechargeFragment fragment = screen.pinFragment;

        enter(fragment, pin);
        awaitMessage(fragment, "Recharged 5.00");
        // The balance rises in both places: the local preference and the server's record.
        assertEquals("5.00", PreferenceDataManager.getBalance());
        assertEquals(new BigDecimal("5.00"), host.server.http().balanceOf(number));

        // Reusing the PIN and entering an unknown one must each give the server's refusal message.
        enter(fragment, pin);
        awaitMessage(fragment, "This PIN has already been used");
        enter(fragment, "999999999999");
        awaitMessage(fragment, "Invalid PIN");
        // A blank PIN is refused at once without waiting, and the balance stays 5.00, so the
        // voucher counted only once.
        enter(fragment, " ");
        assertEquals(screen.getString(R.string.enterThePinCode), fragment.messageText.getText().toString());
        assertEquals(new BigDecimal("5.00"), host.server.http().balanceOf(number));
    }

    @Test
    public void theCardRechargeFormIsAnsweredUnpaidAndLeavesTheBalance() throws Exception {
        // The amount arrives as an intent extra and must already be filled into the form.
        Intent intent = new Intent(Intent.ACTION_MAIN).putExtra("amount", "5");
        CreditCardActivity screen = Robolectric.buildActivity(CreditCardActivity.class, intent).setup().get();
        CreditCardBinding form = screen.binding;
        assertEquals("5", form.rechargeAmountInput.getText().toString());
        // Confirming with the other fields empty must only show the fill-out-all-fields toast.
        form.confirmButton.performClick();
        assertEquals(screen.getString(R.string.please_fill_out_all_the_fields), ShadowToast.getTextOfLatestToast());

        form.fullNameInput.setText("Card Holder");
        form.emailInput.setText("holder@example.com");
        form.cardNumberInput.setText("4111111111111111");
        form.cardExpirationInput.setText("12/30");
        form.cvvInput.setText("123");
        form.addressInput.setText("1 Main Street");
        form.cityInput.setText("Dhaka");
        form.zipCodeInput.setText("1207");
        form.confirmButton.performClick();
        // After the unpaid answer the confirm button is enabled again, so the form can be sent
        // once more.
        await(() -> "Payment not completed: no authorized payment was made".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(form.confirmButton.isEnabled());
        assertEquals(BigDecimal.ZERO, host.server.http().balanceOf(number));
    }

    @Test
    public void theCardRechargeScreensPageAnswersUnpaidAndLeavesTheBalance() throws Exception {
        RechargeCardActivity screen = Robolectric.buildActivity(RechargeCardActivity.class).setup().get();
        EditText amount = screen.findViewById(R.id.rechargeCardAmount);
        View submit = screen.findViewById(R.id.rechargeCardSubmit);
        amount.setText("0");
        // The test waits until the view model holds "0", so the disabled check below refers to
        // that amount and not an earlier state.
        await(() -> screen.viewModel.getTextAmount().getValue().getValue().equals("0"));
        assertTrue(!submit.isEnabled());
        amount.setText("20");
        // An amount of 20 must enable the submit button.
        await(submit::isEnabled);
        submit.performClick();
        await(() -> shadowOf(screen).peekNextStartedActivity() != null);
        Intent page = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        // The opened page is fetched, and it must carry the unpaid answer; the balance stays zero.
        String answer = new String(new URL(page.getDataString()).openStream().readAllBytes(), StandardCharsets.UTF_8);
        assertTrue(answer, answer.contains("Payment not completed: no authorized payment was made"));
        assertEquals(BigDecimal.ZERO, host.server.http().balanceOf(number));
    }
}
