/*
 * Seeds one outgoing message in each of two chats, opens the chat window on THIRD and long-presses
 * its only message. The test chooses the forward action from the dialog list by matching its
 * label, then builds the forward screen from the intent the chat window started. Picking OTHER's
 * row in the recent list and pressing forward must deliver the same text to the other phone over
 * the local SIP server, after which the forward screen finishes. The message seeded to OTHER gives
 * that chat a row to pick in the recent list.
 */
package com.elvalio.itelmobiledialer.chat.forward;

import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.elvalio.itelmobiledialer.signalling.SIPProvider;
import com.nurutalk.app.R;
import com.nurutalk.app.host.SignUpHost;
import com.nurutalk.app.stubs.OtherPhone;
import com.nurutalk.app.stubs.OtherPhoneMessages;
import com.solnetro.base.data.db.repo.MessageRepo;
import com.solnetro.base.im.theWindow.ChatWindowActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import static com.nurutalk.app.host.SignUpHost.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Forwarding a message from the chat window's long-press actions to a recent chat, through the stand-in. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class MessageForwardActivityTest {
    private static final String OTHER = "8801719000021";
    /**
     * THIRD is the chat whose message is forwarded; only OTHER runs a receiving phone.
     */
    private static final String THIRD = "8801719000022";
    private SignUpHost host;
    private OtherPhone other;
    private ActivityController<ChatWindowActivity> window;

    @Before
    public void setUp() throws Exception {
        host = new SignUpHost();
        host.signUp("01712000021");
        host.startService();
        await(() -> SIPProvider.registered);
        other = OtherPhone.start(host.server, OTHER);
    }

    @After
    public void tearDown() {
        // Assigned inside the test; tearDown closes it before deleting the chats it showed.
        window.pause().stop().destroy();
        // The database outlives the test: the chats made here go.
        MessageRepo.get().deleteMessageByNumber(OTHER);
        MessageRepo.get().deleteMessageByNumber(THIRD);
        other.close();
        host.stop();
    }

    @Test
    public void aLongPressedMessageIsForwardedToAPickedRecentChatAndReachesTheOtherPhone() throws Exception {
        // Created before anything is sent, so the forwarded body is among the messages it
        // collects.
        OtherPhoneMessages otherMessages = OtherPhoneMessages.of(other);
        MessageRepo.get().createOutgoingMessage("fw0", OTHER, null, "hello", false, 0);
        MessageRepo.get().createOutgoingMessage("fw1", THIRD, null, "Pass this on", false, 0);
        window = Robolectric.buildActivity(ChatWindowActivity.class, new Intent().putExtra("KEY_NUMBER", THIRD)).setup();
        ChatWindowActivity chat = window.get();
        // THIRD's chat holds one message, so position 0 is the text being forwarded.
        await(() -> chat.rvMessages.findViewHolderForAdapterPosition(0) != null);
        chat.rvMessages.findViewHolderForAdapterPosition(0).itemView.performLongClick();
        shadowOf(Looper.getMainLooper()).idle();
        ListView actions = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // Actions are matched by their label text, not by position. If no label matches, nothing
        // is clicked and the next started intent is null.
        for (int i = 0; i < actions.getAdapter().getCount(); i++) {
            if (chat.getString(R.string.forward).equals(actions.getAdapter().getItem(i))) {
                actions.performItemClick(null, i, i);
            }
        }

        Intent started = shadowOf(chat).getNextStartedActivity();
        assertEquals(MessageForwardActivity.class.getName(), started.getComponent().getClassName());
        MessageForwardActivity forward = Robolectric.buildActivity(MessageForwardActivity.class, started).setup().get();
        RecyclerView recent = forward.findViewById(R.id.recentList);
        // The recent list fills asynchronously, and row() only sees rows already laid out.
        await(() -> row(recent, OTHER) != null);
        row(recent, OTHER).performClick();
        assertEquals(OTHER, forward.selectionNameView.getText().toString());
        // Forwards the long-pressed message to every chat picked so far, here only OTHER.
        forward.findViewById(R.id.fabForward).performClick();

        // The forwarded text must arrive with exactly the original body.
        await(() -> otherMessages.messages.stream().anyMatch(m -> m.body.equals("Pass this on")));
        // Finishing is awaited as well, since the screen may finish only after the send completes.
        await(forward::isFinishing);
    }

    /** The row of the list that shows number, or null. */
    private static android.view.View row(RecyclerView list, String number) {
        // Scans only the children currently attached to the list and matches each one's numberText
        // against the number. It returns the first match, or null while the row is not laid out.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (number.contentEquals(((TextView) list.getChildAt(i).findViewById(R.id.numberText)).getText())) {
                return list.getChildAt(i);
            }
        }
        return null;
    }
}
