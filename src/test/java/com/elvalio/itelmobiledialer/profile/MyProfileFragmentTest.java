/*
 * Opens the profile page through the settings screen with the profile index extra, after signing
 * up an account on a local server. One test saves a name and email, clears the local full name,
 * syncs the profile back from the server and checks that a newly opened page shows the saved
 * values. The other checks that an empty name is refused locally with a dialog and that nothing is
 * stored.
 */
package com.elvalio.itelmobiledialer.profile;

import android.content.Intent;
import android.widget.EditText;

import com.elvalio.itelmobiledialer.setting.AzureSettingsActivity;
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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.atomic.AtomicReference;

import dashboardsupport.ActionClickListener;
import dialogs.InfoDialog;

import static com.nurutalk.app.host.SignUpHost.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The profile page of the settings screen, as the dashboard's drawer opens it. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class MyProfileFragmentTest {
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
     * Each call builds a new settings activity, so a second call reads its fields afresh instead
     * of reusing the edited page.
     */
    private static MyProfileFragment openProfile() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AzureSettingsActivity.class)
                .putExtra("FRAGMENT_INDEX", ActionClickListener.PROFILE);
        AzureSettingsActivity activity = Robolectric.buildActivity(AzureSettingsActivity.class, intent).setup().get();
        return (MyProfileFragment) activity.currentFragment;
    }

    @Test
    public void profileEditIsSavedOnTheServerAndShownAfterReopening() throws Exception {
        String number = host.signUp("1712345691");
        // Provisioning gives the HTTP API client the billing URL and the new account.
        await(() -> number.equals(ApiClient.username) && PreferenceDataManager.getUserPassword().equals(ApiClient.secret));
        MyProfileFragment profile = openProfile();
        // The edit icon is clicked before the text is changed, ahead of the save-enabled check
        // that follows.
        profile.editNameIcon.performClick();
        profile.nameEdit.setText("Rahim Uddin");
        profile.emailEdit.setText("rahim@example.com");
        assertTrue(profile.saveButton.isEnabled());
        profile.saveButton.performClick();
        // The save button becoming disabled again marks the end of the save round trip.
        await(() -> !profile.saveButton.isEnabled());

        // The server keeps it: the local copy goes, a profile sync brings it back.
        PreferenceDataManager.setFullName("");
        AtomicReference<Object> synced = new AtomicReference<>();
        // A null error maps to "ok", and any other result is stored as it is. The wait ends either
        // way, and the assertion then shows the error.
        ProfileApi.syncUserProfileInfo(e -> synced.set(e == null ? "ok" : e));
        await(() -> synced.get() != null);
        assertEquals("ok", synced.get());

        MyProfileFragment reopened = openProfile();
        // The name is read from the new page, after the local copy was cleared, so it can only
        // have come back through the sync.
        assertEquals("Rahim Uddin", reopened.nameEdit.getText().toString());
        assertEquals("rahim@example.com", ((EditText) reopened.getView().findViewById(R.id.myEmail)).getText().toString());
    }

    @Test
    public void aNameIsRequiredAndNothingIsSent() throws Exception {
        host.signUp("1712345692");
        MyProfileFragment profile = openProfile();
        profile.nameEdit.setText("");
        profile.emailEdit.setText("rahim@example.com");
        profile.saveButton.performClick();
        // No progress dialog means the save stopped before any request was started.
        assertNull(profile.progressDialog);
        InfoDialog dialog = (InfoDialog) ShadowDialog.getLatestDialog();
        assertEquals(profile.getString(R.string.profile_empty_name), dialog.messageView.getText().toString());
        // The full name stays empty because nothing was saved or synced for this account.
        assertEquals("", PreferenceDataManager.getFullName());
    }
}
