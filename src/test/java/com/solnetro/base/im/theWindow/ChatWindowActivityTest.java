package com.solnetro.base.im.theWindow;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elvalio.itelmobiledialer.util.ChatSessionHolder;
import com.nurutalk.app.R;
import com.nurutalk.app.host.SignUpHost;
import com.solnetro.base.data.db.entities.message.Message;
import com.solnetro.base.data.db.repo.MessageRepo;
import com.solnetro.base.im.chat_window.viewHolders.PollMessageViewHolder;
import com.solnetro.base.im.chatList.ChatListFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.LooperMode;

import java.time.Duration;
import java.util.List;

import static com.nurutalk.app.host.SignUpHost.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The chat window: opened as the chat tab opens it, sending what is typed, and the draft. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class ChatWindowActivityTest {
    private static final String OTHER = "8801719999999";
    private SignUpHost host;

    @Before
    public void setUp() throws Exception {
        host = new SignUpHost();
        host.signUp("01712345678");
    }

    @After
    public void tearDown() {
        host.stop();
    }

    private static ChatWindowActivity open(Intent intent) {
        ChatWindowActivity window = Robolectric.buildActivity(ChatWindowActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        return window;
    }

    private static Intent chatWith(String number) {
        return new Intent().putExtra("KEY_NUMBER", number);
    }

    /** The texts of the list's bubbles on screen, newest first. */
    private static String bubbleText(ChatWindowActivity window, int position) {
        RecyclerView.ViewHolder holder = window.rvMessages.findViewHolderForAdapterPosition(position);
        return holder == null ? null : ((TextView) holder.itemView.findViewById(com.solnetro.base.im.R.id.tvMessage)).getText()
                + "|" + ((TextView) holder.itemView.findViewById(com.solnetro.base.im.R.id.tvStatus)).getText();
    }

    @Test
    public void aChatOfTheChatTabOpensTheWindowOfItsNumber() throws Exception {
        MessageRepo.get().createOutgoingMessage("c1", OTHER, null, "earlier", false, 0);
        androidx.fragment.app.Fragment list = ChatListFragment.getInstance(0);
        com.elvalio.itelmobiledialer.base.BaseActivity host = Robolectric.buildActivity(com.elvalio.itelmobiledialer.base.BaseActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, list).commitNow();
        RecyclerView rows = list.getView().findViewById(R.id.list);
        await(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 1 && rows.findViewHolderForAdapterPosition(0) != null);
        rows.findViewHolderForAdapterPosition(0).itemView.performClick();

        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(ChatWindowActivity.class.getName(), started.getComponent().getClassName());
        ChatWindowActivity window = open(started);
        assertEquals(OTHER, window.target);
        await(() -> "earlier|Sending".equals(bubbleText(window, 0)));
    }

    @Test
    public void typedTextIsStoredSentToTheDialerAndShownAndAnEmptyTextIsNot() throws Exception {
        ChatWindowActivity window = open(chatWith(OTHER));
        window.etMessage.setText("   ");
        window.findViewById(R.id.btnSend).performClick();
        window.etMessage.setText("Hello there");
        window.findViewById(R.id.btnSend).performClick();

        await(() -> MessageRepo.get().getAll().stream().filter(m -> OTHER.equals(m.number)).count() == 1);
        List<Message> sent = MessageRepo.get().getAll();
        sent.removeIf(m -> !OTHER.equals(m.number));
        assertEquals("Hello there", sent.get(0).content);
        assertTrue(sent.get(0).isOutgoing);
        assertNull("the bag went to the dialer service", ChatSessionHolder.getInstance().pendingSession);
        assertEquals("", window.etMessage.getText().toString());
        await(() -> "Hello there|Sent".equals(bubbleText(window, 0))); // the server took it
        assertEquals(1, window.chatAdapter.getItemCount());
    }

    @Test
    public void theUnsentTextIsKeptAsTheChatsDraft() {
        ActivityController<ChatWindowActivity> first = Robolectric.buildActivity(ChatWindowActivity.class, chatWith(OTHER)).setup();
        first.get().etMessage.setText("half a thought");
        first.pause().stop().destroy();

        assertEquals("half a thought", open(chatWith(OTHER)).etMessage.getText().toString());
        assertEquals("", open(chatWith("8801718888888")).etMessage.getText().toString());
    }

    @Test
    public void aPollCountsEachVotersLastVoteInRangeAsWholePercent() throws Exception {
        String poll = com.solnetro.base.data.api.json.JsonMessageBuilder.getJsonPoll("Lunch?", java.util.Arrays.asList("Rice", "Bread", "Soup"));
        for (String[] vote : new String[][]{{"a", "0"}, {"b", "1"}, {"c", "1"}, {"d", "7"}, {"a", "2"}}) {
            com.solnetro.base.data.api.json.JsonPollVoteMessage v = new com.solnetro.base.data.api.json.JsonPollVoteMessage();
            v.setSender(vote[0]);
            v.setVoteIndex(Integer.parseInt(vote[1]));
            poll = com.solnetro.base.data.api.json.JsonPollMessage.withVote(poll, v);
        }
        MessageRepo.get().createOutgoingMessage("p1", OTHER, null, poll, false, 0);
        ChatWindowActivity window = open(chatWith(OTHER));
        await(() -> window.rvMessages.findViewHolderForAdapterPosition(0) instanceof PollMessageViewHolder);
        RecyclerView options = window.rvMessages.findViewHolderForAdapterPosition(0).itemView.findViewById(com.solnetro.base.im.R.id.list);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        StringBuilder shown = new StringBuilder();
        for (int i = 0; i < options.getAdapter().getItemCount(); i++) {
            View row = options.findViewHolderForAdapterPosition(i).itemView;
            shown.append(((TextView) row.findViewById(com.solnetro.base.im.R.id.option)).getText()).append('=')
                    .append(((android.widget.ProgressBar) row.findViewById(com.solnetro.base.im.R.id.progress)).getProgress()).append(' ');
        }
        assertEquals("Bread=66 Soup=33 Rice=0 ", shown.toString());
    }
}
