/*
 * Drives the balance transfer screen under Robolectric against the test host's server. It signs up
 * two accounts in turn: a receiver, and a sender that holds 10. A transfer goes through
 * transfer(), which fills both fields, taps submit and accepts the confirmation. codeSent() then
 * reads the one-time code the server issued to the sender, and enterCode() types it into the code
 * dialog. Each test checks both the alert text the screen shows and the balances the server holds
 * afterwards.
 */
package com.elvalio.itelmobiledialer.ui.feature.balance_transfer;

import android.app.Dialog;
import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.TextView;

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

import java.math.BigDecimal;

import static com.nurutalk.app.host.SignUpHost.alertText;
import static com.nurutalk.app.host.SignUpHost.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/**
 * Balance transfer from its screen, between two accounts of the stand-in server: the transfer is
 * checked, confirmed with the one-time code that the server sends, and the money moves; what the
 * code and the server refuse is shown.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class BalanceTransferActivityTest {
    private SignUpHost host;
    private String receiver;
    private String sender;
    private BalanceTransferActivity activity;

    @Before
    public void setUp() throws Exception {
        host = new SignUpHost();
        // ApiClient's fields are static, so they are cleared first. Otherwise a value left by an
        // earlier test in the same process could satisfy the wait below before provisioning runs.
        ApiClient.username = null;
        receiver = host.signUp("1710000021");
        // Another phone: a new dialer service, with no account saved.
        host.service.destroy();
        host.service = null;
        // Overwrites the receiver's credentials saved by the first sign-up, so the second sign-up
        // does not reuse them.
        PreferenceDataManager.setUserName("");
        PreferenceDataManager.setUserPassword("");
        sender = host.signUp("1710000022");
        // Built from the server's port, so the wait below can tell that ApiClient points at this
        // test's server.
        String url = "http://127.0.0.1:" + host.server.getPort();
        // Provisioning sets ApiClient's password after its URL and user name.
        await(() -> sender.equals(ApiClient.username) && url.equals(ApiClient.baseUrl)
                && PreferenceDataManager.getUserPassword().equals(ApiClient.secret));
        // Every test starts the sender at 10: moving 3 leaves 7, and a refused transfer leaves 10.
        host.server.http().setBalance(sender, new BigDecimal("10"));
        // Set before the activity is built, because setup() runs its create, start and resume at
        // once.
        PreferenceDataManager.setNIDVerified();
        activity = Robolectric.buildActivity(BalanceTransferActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        host.stop();
    }

    /** Types the receiver and the amount, taps the button and says yes to the confirmation. */
    private void transfer(String to, String amount) throws InterruptedException {
        ((EditText) activity.findViewById(R.id.receiverNumberEdit)).setText(to);
        ((EditText) activity.findViewById(R.id.amountEdit)).setText(amount);
        // Assumes the screen's own checks pass, so the latest dialog is taken to be the
        // confirmation.
        activity.findViewById(R.id.transferSubmitButton).performClick();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /** The code that the server sent to the sender, once it has. */
    private String codeSent() throws InterruptedException {
        // Polled until the server records a code; the code is then read again because the lambda
        // cannot return it.
        await(() -> host.server.http().transferCodeSentTo(sender) != null);
        return host.server.http().transferCodeSentTo(sender);
    }

    /** Waits for the one-time code dialog and continues with code. */
    private void enterCode(String code) throws InterruptedException {
        // Waits until the latest dialog is the one with the code field, not the confirmation that
        // preceded it.
        await(() -> ShadowDialog.getLatestDialog().findViewById(R.id.etOtp) != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.etOtp)).setText(code);
        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void moneyMovesToTheReceiverWithTheCodeSent() throws Exception {
        transfer(receiver, "3");
        enterCode(codeSent());
        // The success text is the feature name and the word for successful, joined by one space.
        String done = activity.getString(R.string.balanceTransfer) + " " + activity.getString(R.string.successful);
        await(() -> done.equals(alertText()));
        // 10 less 3 leaves 7 with the sender; the receiver started with nothing and now holds 3.
        assertEquals(new BigDecimal("7"), host.server.http().balanceOf(sender));
        assertEquals(new BigDecimal("3"), host.server.http().balanceOf(receiver));
        // The balance is fetched again (the registrar's answer) and shown.
        TextView balance = activity.findViewById(R.id.balanceText);
        // The prefix "7 " accepts the amount followed by a space and whatever unit follows it,
        // while rejecting 70 or 7.5.
        await(() -> balance.getText().toString().startsWith("7 "));
    }

    @Test
    public void aWrongCodeMovesNothing() throws Exception {
        transfer(receiver, "3");
        String code = codeSent();
        // Picks a code that surely differs from the one sent: 000000, unless that is the sent
        // code, in which case 111111.
        enterCode(code.equals("000000") ? "111111" : "000000");
        String failed = activity.getString(R.string.balance_transfer_failed, "Wrong code");
        await(() -> failed.equals(alertText()));
        // Nothing moved: the sender keeps 10 and the receiver stays at zero.
        assertEquals(new BigDecimal("10"), host.server.http().balanceOf(sender));
        assertEquals(BigDecimal.ZERO, host.server.http().balanceOf(receiver));
    }

    @Test
    public void theServerRefusesAnAmountAboveTheBalanceAndAnUnknownReceiver() throws Exception {
        String feature = activity.getString(R.string.balanceTransfer);
        // 50 exceeds the sender's 10; the screen lets it through to confirmation and the server
        // refuses it.
        transfer(receiver, "50");
        String aboveBalance = activity.getString(R.string.any_failed, feature, "Insufficient balance");
        await(() -> aboveBalance.equals(alertText()));
        // This number was never signed up on the server. The same screen is reused, so setText
        // replaces both earlier entries.
        transfer("8801719999999", "3");
        String unknown = activity.getString(R.string.any_failed, feature, "The receiver has no account");
        await(() -> unknown.equals(alertText()));
        // Neither refusal touched the sender's 10.
        assertEquals(new BigDecimal("10"), host.server.http().balanceOf(sender));
    }

    @Test
    public void theScreenRefusesAnEmptyOrZeroAmountAndTheOwnNumber() throws Exception {
        ((EditText) activity.findViewById(R.id.receiverNumberEdit)).setText(receiver);
        await(() -> true);
        // With the amount still empty, the submit button is disabled, so no click is tried.
        assertFalse(activity.findViewById(R.id.transferSubmitButton).isEnabled());
        ((EditText) activity.findViewById(R.id.amountEdit)).setText("0");
        // An amount of 0 enables the button, but the screen rejects it with an alert; the final
        // check shows no code was requested.
        activity.findViewById(R.id.transferSubmitButton).performClick();
        assertEquals(activity.getString(R.string.invalidAmount), alertText());
        ((EditText) activity.findViewById(R.id.receiverNumberEdit)).setText(sender);
        ((EditText) activity.findViewById(R.id.amountEdit)).setText("3");
        // A transfer to the sender's own number is refused by the screen as well.
        activity.findViewById(R.id.transferSubmitButton).performClick();
        assertEquals(activity.getString(R.string.cannotTransferToOwnAccount), alertText());
        // No code was ever issued to the sender, so neither refusal reached the server's transfer
        // step.
        assertEquals(null, host.server.http().transferCodeSentTo(sender));
    }
}
