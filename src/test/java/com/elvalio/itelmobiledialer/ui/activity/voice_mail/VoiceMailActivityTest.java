/*
 * Signs a user up and waits until ApiClient holds that number, the stored password and the
 * server's local base URL, so the voicemail calls reach the test's server. The test turns
 * voicemail on, sends the dialer's unregister broadcast and waits until the SIP side has no
 * address for the user. An OtherPhone then calls, stays connected for half a second and hangs up.
 * The voicemail screen must list one entry, download its recording, play it once the media is
 * registered with ShadowMediaPlayer, and drop the row after the deletion is confirmed.
 */
package com.elvalio.itelmobiledialer.ui.activity.voice_mail;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.elvalio.api.fileApi.ApiClient;
import com.nurutalk.app.R;
import com.nurutalk.app.host.SignUpHost;
import com.solnetro.base.data.preference.PreferenceDataManager;
import com.nurutalk.app.stubs.OtherPhone;
import com.solnetro.base.data.api.voicemail.VoiceMailApi;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import com.solnetro.base.apputil.chat.media.ChatMediaPlayer;
import com.solnetro.base.data.api.voicemail.VoiceMailModel;
import com.elvalio.itelmobiledialer.ui.fragment.voicemail.VoiceMailAdapter;

import java.util.ArrayList;
import java.util.List;

import static com.nurutalk.app.host.SignUpHost.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * A call to the user while the user is offline goes to the voicemail box that the user turned on;
 * the voicemail screen lists it, downloads its recording and plays it, and deletes it.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class VoiceMailActivityTest {
    private SignUpHost host;
    private OtherPhone caller;
    private String number;

    @Before
    public void setUp() throws Exception {
        host = new SignUpHost();
        // Clearing the username makes the wait below end only on the value this sign-up sets.
        ApiClient.username = null;
        number = host.signUp("1710000071");
        await(() -> number.equals(ApiClient.username) && ("http://127.0.0.1:" + host.server.getPort()).equals(ApiClient.baseUrl)
                && PreferenceDataManager.getUserPassword().equals(ApiClient.secret));
    }

    @After
    public void tearDown() {
        // caller is still null if the test failed before starting it.
        if (caller != null) caller.close();
        host.stop();
    }

    @Test
    public void aCallWhileOfflineIsListedPlayedAndDeleted() throws Exception {
        List<Boolean> turnedOn = new ArrayList<>();
        // The callback collects each result; the first one must be true before going on.
        VoiceMailApi.getInstance().setVoiceMailUnreachable(turnedOn::add);
        await(() -> !turnedOn.isEmpty());
        assertTrue(turnedOn.get(0));
        // The phone goes offline: the dialer's unregister command.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("com.elvalio.itelmobiledialer.dialerguiintent")
                .putExtra("send_unregister", "").setPackage(RuntimeEnvironment.getApplication().getPackageName()));
        // The user counts as offline once the SIP side holds no address for the number.
        await(() -> host.server.sip().addressOf(number) == null);

        caller = OtherPhone.start(host.server, "8801710000072");
        caller.call(number, "FREE_CALL");
        await(caller::isConnected);
        // The call is held for 500 ms before the hang-up.
        Thread.sleep(500);
        caller.hangUp();

        VoiceMailActivity screen = Robolectric.buildActivity(VoiceMailActivity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.voiceMailList);
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        // A RecyclerView binds no rows until it has been measured and laid out, so without this
        // findViewHolderForAdapterPosition would return null.
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        // The row's recording is downloaded from the stand-in; the row then shows its play control.
        await(() -> list.findViewHolderForAdapterPosition(0) != null && list.findViewHolderForAdapterPosition(0)
                .itemView.findViewById(R.id.voiceMailPlayIcon).getVisibility() == View.VISIBLE);
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        // Robolectric's MediaPlayer plays only sources the host registers.
        VoiceMailModel mail = ((VoiceMailAdapter) list.getAdapter()).getCurrentList().get(0);
        // The row keeps the box's read state ("0", unheard).
        assertEquals("0", mail.getStatus());
        // MediaInfo(500, 0) registers the downloaded file as a 500 ms clip with no preparation
        // delay, so the player can open it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(mail.getLocalFilePath()), new ShadowMediaPlayer.MediaInfo(500, 0));
        row.findViewById(R.id.voiceMailPlayIcon).performClick();
        // The play button being selected shows that playback started.
        assertTrue(row.findViewById(R.id.voiceMailPlayButton).isSelected());
        // Playback is finished through the shared ChatMediaPlayer before the row is deleted.
        ChatMediaPlayer.getInstance().finish();
        row.findViewById(R.id.voiceMailDelete).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Confirming the delete dialog must leave the list empty.
        await(() -> list.getAdapter().getItemCount() == 0);
    }
}
