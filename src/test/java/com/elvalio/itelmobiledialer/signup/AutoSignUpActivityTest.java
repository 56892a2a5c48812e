package com.elvalio.itelmobiledialer.signup;

import android.content.DialogInterface;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;

import com.nurutalk.app.R;
import com.nurutalk.app.host.SignUpHost;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import phone.ProvisioningReadiness;
import signup.SignUpPacketHandler;
import signupflow.SignUpController;

import static com.nurutalk.app.host.SignUpHost.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/**
 * The auto sign-up by SMS: before provisioning has answered the user is asked to wait; then the
 * "send SMS" dialog is offered, and its OK, with no sign-up number provisioned, says so.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class AutoSignUpActivityTest {
    private SignUpHost host;

    @Before
    public void setUp() throws Exception {
        host = new SignUpHost();
        // An earlier test's provisioning answer would set it again: those answers are taken first.
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (thread.getName().equals("provisioning-receiver")) {
                thread.join(35000);
            }
        }
        ProvisioningReadiness.isReady = false;
    }

    @After
    public void tearDown() {
        // the screen sets it for every later sign-up packet; the other tests sign up with the pin
        SignUpPacketHandler.hasSignupNumbers = false;
        host.stop();
    }

    @Test
    public void theSmsSignUpWaitsForProvisioningAndHasNoNumberToSendTo() throws Exception {
        AutoSignUpActivity screen = Robolectric.buildActivity(AutoSignUpActivity.class).setup().get();
        screen.findViewById(R.id.startAutoSignUp).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(screen.getString(R.string.pleaseWaitAMoment), ShadowToast.getTextOfLatestToast());

        host.startService();
        await(() -> ProvisioningReadiness.isReady);
        screen.findViewById(R.id.startAutoSignUp).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(screen.getString(R.string.noSignUpNumber), ShadowToast.getTextOfLatestToast());
        assertFalse(SignUpController.signUpInProgress);
    }

    @Test
    public void theScreenCloses() {
        Robolectric.buildActivity(AutoSignUpActivity.class).setup().pause().stop().destroy();
    }
}
