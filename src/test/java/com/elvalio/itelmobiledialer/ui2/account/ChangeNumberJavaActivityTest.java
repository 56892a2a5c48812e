/*
 * Tests a change of phone number through ChangeNumberJavaActivity against the host server's number
 * change handler. That handler records the code sent to each new number and the caller id set for
 * each account. askForCode moves through the screen's steps until a code has reached the server
 * and the code dialog is showing. typeCode then enters a code into that dialog. Both tests must
 * sign up and wait for the credentials before building the screen. The ActivityController is kept
 * in a field so tearDown can run the screen through pause, stop and destroy before the host stops.
 */
package com.elvalio.itelmobiledialer.ui2.account;

import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.elvalio.api.fileApi.ApiClient;
import com.nurutalk.app.R;
import com.solnetro.base.data.preference.PreferenceDataManager;
import com.nurutalk.app.host.SignUpHost;
import com.nurutalk.app.stubs.NumberChangeHandler;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;

import static com.nurutalk.app.host.SignUpHost.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** A number change: a code to the new number, the code typed, the new number made the caller id. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class ChangeNumberJavaActivityTest {
    private SignUpHost host;
    /**
     * The handler is looked up once per test from the host's HTTP server, and the assertions read
     * what it recorded: codeSentTo by new number and callerIdOf by account number.
     */
    private NumberChangeHandler server;
    private ActivityController<ChangeNumberJavaActivity> screen;

    @Before
    public void setUp() throws Exception {
        host = new SignUpHost();
        server = host.server.http().numberChange;
    }

    @After
    public void tearDown() {
        // Stopped, the screen leaves the event bus.
        if (screen != null) screen.pause().stop().destroy();
        // The host is stopped after the screen is torn down, so the screen is gone before its
        // server goes away.
        host.stop();
    }

    /** Opens the screen, types the new number and asks for its code; returns the full new number. */
    private String askForCode(ChangeNumberJavaActivity activity, String newNumber) throws Exception {
        // Order matters: first_next reveals the new number step, the number is typed, and
        // second_next asks the server for a code.
        activity.findViewById(R.id.first_next).performClick();
        activity.newPhone.setText(newNumber);
        activity.findViewById(R.id.second_next).performClick();
        // The full number is the picker's country code with "+" removed, followed by the typed
        // digits. For example, "+880" and "1812345678" give "8801812345678".
        String full = activity.newCountryCodePicker.getSelectedCountryCodeWithPlus().replace("+", "") + newNumber;
        // Waits until the server has recorded a code for that full number and the latest dialog is
        // an AlertDialog, the one where the code is typed.
        await(() -> server.codeSentTo(full) != null && ShadowDialog.getLatestDialog() instanceof AlertDialog);
        return full;
    }

    /**
     * Finds the code field inside the latest AlertDialog, types the code and presses the positive
     * button.
     */
    private static void typeCode(String code) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        editTextIn(dialog.getWindow().getDecorView()).setText(code);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /**
     * Searches depth first in child order and returns the first EditText found. It returns null
     * when the subtree holds none.
     */
    private static EditText editTextIn(View view) {
        if (view instanceof EditText) return (EditText) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                EditText found = editTextIn(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void theVerifiedNewNumberBecomesTheCallerId() throws Exception {
        String number = host.signUp("1712345693");
        await(() -> number.equals(ApiClient.username) && PreferenceDataManager.getUserPassword().equals(ApiClient.secret));
        screen = Robolectric.buildActivity(ChangeNumberJavaActivity.class).setup();
        ChangeNumberJavaActivity activity = screen.get();
        // The old number is shown as the signed-up full number with a leading "+".
        assertEquals("+" + number, activity.oldPhone.getText().toString());
        String full = askForCode(activity, "1812345678");
        // The real code is read back from the server, so this test always types the correct one.
        typeCode(server.codeSentTo(full));
        // Waits until the server has made the verified full new number this account's caller id.
        await(() -> full.equals(server.callerIdOf(number)));
        await(() -> "Change number is successful".equals(SignUpHost.alertText()));
    }

    @Test
    public void aWrongCodeChangesNothing() throws Exception {
        String number = host.signUp("1712345694");
        await(() -> number.equals(ApiClient.username) && PreferenceDataManager.getUserPassword().equals(ApiClient.secret));
        screen = Robolectric.buildActivity(ChangeNumberJavaActivity.class).setup();
        ChangeNumberJavaActivity activity = screen.get();
        String full = askForCode(activity, "1812345679");
        // Chooses a code that cannot be the real one: "111111" if the server sent "000000",
        // otherwise "000000".
        String wrong = server.codeSentTo(full).equals("000000") ? "111111" : "000000";
        typeCode(wrong);
        await(() -> activity.getString(R.string.verification_phone_number_failed).equals(SignUpHost.alertText()));
        // Besides the failure alert, the server must hold no caller id for this account.
        assertNull(server.callerIdOf(number));
    }
}
