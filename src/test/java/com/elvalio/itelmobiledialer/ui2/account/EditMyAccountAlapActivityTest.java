/*
 * Tests the Alaap account screen for a signed-up user. It picks the voicemail status from the
 * status list and waits until the preference reads "voicemail" and the screen's progress dialog
 * has been cleared. It then checks that voicemail is enabled and that a new screen shows the
 * voicemail presence icon.
 */
package com.elvalio.itelmobiledialer.ui2.account;

import android.widget.ImageView;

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

import static com.nurutalk.app.host.SignUpHost.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The Alaap account screen (opened by nothing): the voicemail-only status, which the stand-in's
 * voicemail service turns on, is kept and shown again when the screen reopens.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class EditMyAccountAlapActivityTest {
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
    public void voicemailStatusIsKeptAndShownAfterReopening() throws Exception {
        String number = host.signUp("1719000772");
        await(() -> number.equals(ApiClient.username) && PreferenceDataManager.getUserPassword().equals(ApiClient.secret));
        EditMyAccountAlapActivity screen = Robolectric.buildActivity(EditMyAccountAlapActivity.class).setup().get();

        screen.findViewById(R.id.statusInfo).performClick();
        AlertDialog statusList = (AlertDialog) ShadowDialog.getLatestDialog();
        // List position 3 is expected to select the "voicemail" status.
        statusList.getListView().performItemClick(null, 3, 3);
        // Also waiting for progressDialog to become null ensures the screen's request has finished
        // before the voicemail flag is read.
        await(() -> "voicemail".equals(PreferenceDataManager.getPresenceStatus()) && screen.progressDialog == null);
        // Choosing the status must also turn on the voicemail flag, not just store the status
        // string.
        assertEquals(true, PreferenceDataManager.isVoicemailEnabled());

        EditMyAccountAlapActivity again = Robolectric.buildActivity(EditMyAccountAlapActivity.class).setup().get();
        ImageView icon = again.findViewById(R.id.ivOnlineOfflineStatus);
        // getCreatedFromResId gives the resource the icon's drawable was built from, so this
        // compares resource ids rather than pixels.
        assertEquals(R.drawable.ic_presence_voicemail, shadowOf(icon.getDrawable()).getCreatedFromResId());
    }
}
