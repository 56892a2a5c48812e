/*
 * Drives the Adda profile screen for a signed-up user. It picks a status from the list dialog,
 * then sets a name and a date of birth and confirms saving from the prompt that Back shows. It
 * then clears the local name and date, syncs the profile from the server and checks that a freshly
 * built screen shows all three values. The status is read back from the preferences, and the name
 * and date from the synced profile.
 */
package com.elvalio.itelmobiledialer.ui2.account;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.EditText;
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
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.atomic.AtomicReference;

import static com.nurutalk.app.host.SignUpHost.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The Adda profile screen (opened by nothing): a status chosen, and a name and date of birth saved
 * from Back's prompt to the server's profile, are shown again when the screen reopens.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class AddaProfileActivityKTTest {
    private SignUpHost host;

    @Before
    public void setUp() throws Exception {
        host = new SignUpHost();
    }

    @After
    public void tearDown() {
        host.stop();
    }

    @Test
    public void profileSavedFromBackIsShownAfterReopening() throws Exception {
        String number = host.signUp("1719000773");
        await(() -> number.equals(ApiClient.username) && PreferenceDataManager.getUserPassword().equals(ApiClient.secret));
        AddaProfileActivityKT screen = Robolectric.buildActivity(AddaProfileActivityKT.class).setup().get();

        // The click handler is called directly with a null view, and it opens the status list
        // dialog.
        screen.changeStatus(null);
        AlertDialog statusList = (AlertDialog) ShadowDialog.getLatestDialog();
        // Selects position 2 (id 2). The same index is expected to give the stored "sleep" and, on
        // reopening, the label online_status_array[2].
        statusList.getListView().performItemClick(null, 2, 2);
        statusList.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The dialog's confirmation work runs only when the paused main looper is idled.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("sleep", PreferenceDataManager.getPresenceStatus());

        ((EditText) screen.findViewById(R.id.etUserFullName)).setText("Nasrin Akter");
        screen.selectDateOfBirth(null);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months count from zero, so 11 is December, which gives the "24 December 1988"
        // checked at the end.
        picker.updateDate(1988, 11, 24);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Back does not leave directly. It shows a prompt, and only its positive button saves and
        // lets the screen finish.
        screen.onBackPressed();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(screen::isFinishing);

        // The profile is the server's: the local copy goes and a sync brings it back.
        PreferenceDataManager.setFullName("");
        // Clearing both local values means that only the sync below can bring them back.
        PreferenceDataManager.setUserDOB(0);
        AtomicReference<Object> synced = new AtomicReference<>();
        // The callback gets null on success. Mapping that to "ok" makes a failure show the error
        // object in the assertion message.
        ProfileApi.syncUserProfileInfo(e -> synced.set(e == null ? "ok" : e));
        await(() -> synced.get() != null);
        assertEquals("ok", synced.get());

        // A new instance reads the synced preferences from scratch, not the state left in the
        // first screen.
        AddaProfileActivityKT again = Robolectric.buildActivity(AddaProfileActivityKT.class).setup().get();
        assertEquals("Nasrin Akter", ((EditText) again.findViewById(R.id.etUserFullName)).getText().toString());
        assertEquals("24 December 1988", ((TextView) again.findViewById(R.id.tvDateOfBirth)).getText().toString());
        assertEquals(again.getResources().getStringArray(R.array.online_status_array)[2], ((TextView) again.findViewById(R.id.tvOnlineOfflineStatus)).getText().toString());
    }
}
