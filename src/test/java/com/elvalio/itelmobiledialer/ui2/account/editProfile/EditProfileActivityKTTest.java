/*
 * Tests the EditProfileActivityKT screen with one full save and one opening edge case. The first
 * test sets the status through the list dialog and a picture through a gallery result. It also
 * sets name, email, date of birth and gender and saves, which finishes the screen. After that it
 * clears the local name and date, syncs from the server and checks every field on a newly built
 * screen. The second test stores a text date of birth and checks that the screen stays open.
 */
package com.elvalio.itelmobiledialer.ui2.account.editProfile;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.elvalio.api.fileApi.ApiClient;
import com.nurutalk.app.R;
import com.nurutalk.app.host.SignUpHost;
import com.solnetro.base.data.api.profile.ProfileApi;
import com.solnetro.base.data.preference.PreferenceDataManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.concurrent.atomic.AtomicReference;

import static com.nurutalk.app.host.SignUpHost.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The edit-profile screen EditProfileActivityKT (opened by nothing): status, picture, name, email,
 * date of birth and gender are kept (the profile on the server, the status in the preferences) and
 * shown again when it reopens.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class EditProfileActivityKTTest {
    private SignUpHost host;

    @Before
    public void setUp() throws Exception {
        host = new SignUpHost();
    }

    @After
    public void tearDown() {
        host.stop();
    }

    /**
     * Wraps findViewById so the caller's expected view type is inferred and no cast is needed at
     * most call sites.
     */
    private static <T extends View> T view(Activity screen, int id) {
        return screen.findViewById(id);
    }

    @Test
    public void profileAndStatusAreKeptAndShownAfterReopening() throws Exception {
        String number = host.signUp("1719000771");
        await(() -> number.equals(ApiClient.username) && PreferenceDataManager.getUserPassword().equals(ApiClient.secret));
        EditProfileActivityKT screen = Robolectric.buildActivity(EditProfileActivityKT.class).setup().get();

        // The handler is called directly with a null view, and it opens the status list dialog.
        screen.changeStatus(null);
        AlertDialog statusList = (AlertDialog) ShadowDialog.getLatestDialog();
        // List position 1 is expected to store "busy" and to show "Busy" after reopening.
        statusList.getListView().performItemClick(null, 1, 1);
        statusList.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The dialog's result is applied only when the paused main looper is idled.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("busy", PreferenceDataManager.getPresenceStatus());

        File picked = new File(screen.getCacheDir(), "gallery.png");
        javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(4, 4, java.awt.image.BufferedImage.TYPE_INT_RGB), "png", picked);
        // A gallery pick is requested, and its result is delivered next with the generated PNG's
        // Uri.
        screen.changeProfilePicture(null);
        ShadowActivity.IntentForResult pick = shadowOf(screen).getNextStartedActivityForResult();
        shadowOf(screen).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        await(() -> PreferenceDataManager.getProfilePicturePath() != null);

        ((EditText) view(screen, R.id.etUserFullName)).setText("Rahim Uddin");
        ((EditText) view(screen, R.id.etEmailAddress)).setText("rahim@example.com");
        screen.selectDateOfBirth(null);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Months count from zero, so 2 is March, shown later as "05 March 1990" with the day
        // padded to two digits.
        picker.updateDate(1990, 2, 5);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        view(screen, R.id.rbMale).performClick();
        // Save sends the profile and finishes the screen, and the wait below depends on that
        // finish.
        view(screen, R.id.btSave).performClick();
        await(screen::isFinishing);

        // The profile is the server's: the local copy goes and a sync brings it back.
        PreferenceDataManager.setFullName("");
        // Clearing the local name and date leaves the sync as the only source for the values
        // checked later.
        PreferenceDataManager.setUserDOB(0);
        AtomicReference<Object> synced = new AtomicReference<>();
        // Success arrives as a null error, turned into "ok" so a failure shows its error in the
        // assertion.
        ProfileApi.syncUserProfileInfo(e -> synced.set(e == null ? "ok" : e));
        await(() -> synced.get() != null);
        assertEquals("ok", synced.get());

        EditProfileActivityKT again = Robolectric.buildActivity(EditProfileActivityKT.class).setup().get();
        assertEquals("Rahim Uddin", ((EditText) view(again, R.id.etUserFullName)).getText().toString());
        assertEquals("rahim@example.com", ((EditText) view(again, R.id.etEmailAddress)).getText().toString());
        assertEquals("05 March 1990", ((TextView) view(again, R.id.tvDateOfBirth)).getText().toString());
        // Gender is checked as the male radio button being selected on the new screen.
        assertTrue(((RadioButton) view(again, R.id.rbMale)).isChecked());
        assertEquals("Busy", ((TextView) view(again, R.id.tvOnlineOfflineStatus)).getText().toString());
    }

    @Test
    public void aDateOfBirthThatTheNidCaptureKeptAsTextLetsTheScreenOpen() throws Exception {
        host.signUp("1719000772");
        // The date is stored in year-month-day text form through the string setter, not as the
        // numeric value that setUserDOB takes.
        PreferenceDataManager.setUserDOBStr("1990-03-05");
        EditProfileActivityKT screen = Robolectric.buildActivity(EditProfileActivityKT.class).setup().get();
        // Building the screen with that stored text must not end in the screen finishing.
        assertFalse(screen.isFinishing());
    }
}
