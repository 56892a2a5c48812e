/*
 * Tests ChatWindowActivity and the screens that open it under Robolectric: a chat list row, a
 * contact's message button and the dashboard's contact picker, plus sending, the draft, poll
 * percentages, burn timers and the future list. setUp only signs a user up; most tests write
 * messages straight through MessageRepo and then open a window on that chat and poll its bubbles.
 * Windows opened through open are recorded so that tearDown can destroy them before the host
 * stops. Several tests use a number of their own so that rows written by other tests cannot end up
 * at position 0 of their chat.
 */
package com.solnetro.base.im.theWindow;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elvalio.itelmobiledialer.imbackend.ImTaskRunnable;
import com.elvalio.itelmobiledialer.signalling.data.MessageDeliveryStatus;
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
    /**
     * Chat number shared by the tests that have no number of their own.
     */
    private static final String OTHER = "8801719999999";
    private SignUpHost host;

    @Before
    public void setUp() throws Exception {
        host = new SignUpHost();
        host.signUp("01712345678");
    }

    @After
    public void tearDown() {
        // The windows are closed: one left open would go on loading what later tests write.
        for (ActivityController<ChatWindowActivity> window : windows) {
            window.pause().stop().destroy();
        }
        host.stop();
    }

    private final java.util.List<ActivityController<ChatWindowActivity>> windows = new java.util.ArrayList<>();

    /**
     * Same as setup but idles for 500 ms, so the window's first page has loaded before the test
     * reads it.
     */
    private ChatWindowActivity open(Intent intent) {
        ActivityController<ChatWindowActivity> controller = Robolectric.buildActivity(ChatWindowActivity.class, intent).setup();
        windows.add(controller);
        ChatWindowActivity window = controller.get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        return window;
    }

    private static Intent chatWith(String number) {
        return new Intent().putExtra("KEY_NUMBER", number);
    }

    /** The texts of the list's bubbles on screen, newest first. */
    private static String bubbleText(ChatWindowActivity window, int position) {
        // Reads "text|status" of the bubble at position, for example "earlier|Sending", or null
        // while it has no view holder.
        RecyclerView.ViewHolder holder = window.rvMessages.findViewHolderForAdapterPosition(position);
        return holder == null ? null : ((TextView) holder.itemView.findViewById(com.solnetro.base.im.R.id.tvMessage)).getText()
                + "|" + ((TextView) holder.itemView.findViewById(com.solnetro.base.im.R.id.tvStatus)).getText();
    }

    @Test
    public void aChatOfTheChatTabOpensTheWindowOfItsNumber() throws Exception {
        // A stored outgoing message gives OTHER a row in the chat list, which the tab can then
        // open.
        MessageRepo.get().createOutgoingMessage("c1", OTHER, null, "earlier", false, 0);
        androidx.fragment.app.Fragment list = ChatListFragment.getInstance(0);
        com.elvalio.itelmobiledialer.base.BaseActivity host = Robolectric.buildActivity(com.elvalio.itelmobiledialer.base.BaseActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, list).commitNow();
        RecyclerView rows = list.getView().findViewById(R.id.list);
        // Other tests' chats may be listed too: the row of OTHER's chat is the one tapped.
        int[] row = {-1};
        await(() -> {
            if (rows.getAdapter() == null) return false;
            // The chat list adapter's snapshot is searched by chatId, so the row index is taken
            // from the data and not from the screen.
            java.util.List<com.elvalio.itelmobiledialer.util.ChatListItem> items = ((com.solnetro.base.im.PagedChatListAdapter) rows.getAdapter()).snapshot();
            for (int i = 0; i < items.size(); i++) if (items.get(i) != null && OTHER.equals(items.get(i).chatId)) row[0] = i;
            if (row[0] >= 0) rows.scrollToPosition(row[0]);
            return row[0] >= 0 && rows.findViewHolderForAdapterPosition(row[0]) != null;
        });
        rows.findViewHolderForAdapterPosition(row[0]).itemView.performClick();

        // The click only records the intent; the window is then built from that exact intent.
        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(ChatWindowActivity.class.getName(), started.getComponent().getClassName());
        ChatWindowActivity window = open(started);
        assertEquals(OTHER, window.target);
        // The window opened from the row shows the stored message while it is still Sending.
        await(() -> "earlier|Sending".equals(bubbleText(window, 0)));
    }

    @Test
    public void aStatusThatTheImTasksWriteBackShowsInTheOpenWindow() throws Exception {
        // A number of its own: no other test's message comes between.
        String number = "8801719999913";
        MessageRepo.get().createOutgoingMessage("statusLater", number, null, "status", false, 0);
        ChatWindowActivity window = open(chatWith(number));
        await(() -> "status|Sending".equals(bubbleText(window, 0)));
        Message message = MessageRepo.get().getMessageByCallId("statusLater");
        message.deliveryStatus = MessageDeliveryStatus.Successful.getValue();
        // The task runs synchronously on the test thread, and the status it writes back reaches
        // the open window through the repository, turning the bubble to Delivered.
        new ImTaskRunnable(14, message, MessageDeliveryStatus.Successful).run();
        await(() -> "status|Delivered".equals(bubbleText(window, 0)));
        // Deleted at the end, since the row would otherwise stay in this number's chat.
        MessageRepo.get().deleteMessageByCallID("statusLater");
    }

    @Test
    public void aContactsMessageButtonAndTheDashboardsChatActionOpenTheContactsChat() throws Exception {
        // A number of its own: the contact and its account outlive the test.
        String friendNumber = "8801719000912";
        com.solnetro.base.data.db.entities.Contact friend = new com.solnetro.base.data.db.entities.Contact();
        friend.contactId = "31";
        friend.name = "Friend";
        friend.number = friendNumber;
        friend.phoneNumber = friendNumber;
        friend.processedNumber = friendNumber;
        // Clearing all contacts first makes the friend the picker's only row, so row 0 is the
        // friend.
        com.solnetro.base.data.db.repo.ContactRepo.get().deleteAllContacts();
        com.solnetro.base.data.db.repo.ContactRepo.get().replaceAddressBookContacts(java.util.Collections.singletonList(friend));
        // Creates a subscriber record for the friend's number.
        com.solnetro.base.data.db.repo.SubscriberRepo.get().createSubscriber(friendNumber, friendNumber);

        // With a clock offset to the server, a contact never seen online still reads "offline".
        com.solnetro.base.data.preference.PreferenceDataManager.quickPut("server_time_offset", 5000L);
        // A favourite's star shows it, so the first tap removes the mark.
        app.settings.AppFlags.favoriteEnabled = true;
        com.solnetro.base.data.db.repo.ContactRepo.get().setFavorite(friendNumber, true);
        com.elvalio.itelmobiledialer.contact.details.ContactDetailsActivity details = Robolectric.buildActivity(
                com.elvalio.itelmobiledialer.contact.details.ContactDetailsActivity.class, new Intent().putExtra("keyNumber", friendNumber)).setup().get();
        // Waits until the details screen has loaded the friend before it reads the online text.
        await(() -> String.valueOf(details.getViewModel().statusText.getValue()).endsWith(friendNumber));
        await(() -> details.getString(R.string.offline).equals(details.getViewModel().getOnlineStatusText().getValue()));
        // Resets the offset, so later reads of the adjusted time do not carry it.
        com.solnetro.base.data.preference.PreferenceDataManager.quickPut("server_time_offset", 0L);
        // A bare MenuBuilder lets the test inflate the options menu and select the favourite item
        // directly, without an action bar.
        android.view.Menu menu = new androidx.appcompat.view.menu.MenuBuilder(details);
        details.onCreateOptionsMenu(menu);
        details.onOptionsItemSelected(menu.findItem(R.id.make_fav));
        app.settings.AppFlags.favoriteEnabled = false;
        await(() -> !com.solnetro.base.data.db.repo.ContactRepo.get().isFavorite(friendNumber));
        // Clears earlier started intents, so the next one read is the one the message button
        // started.
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        details.getBinding().contact.messageButton.performClick();
        Intent fromDetails = shadowOf(details).getNextStartedActivity();
        assertEquals(ChatWindowActivity.class.getName(), fromDetails.getComponent().getClassName());
        assertEquals(friendNumber, open(fromDetails).target);

        // Both static instances are reset before the dashboard is built.
        com.elvalio.itelmobiledialer.ui.fragment.more.MoreFragment.instance = null;
        com.elvalio.itelmobiledialer.contact.list.ContactListFragment.instance = null;
        com.elvalio.itelmobiledialer.ui2.dashboard.AgniDashboardActivity dashboard =
                Robolectric.buildActivity(com.elvalio.itelmobiledialer.ui2.dashboard.AgniDashboardActivity.class).setup().get();
        dashboard.tabLayout.getTabAt(0).select();
        // Selects the first tab and runs a second of looper time, so the tab's content is shown
        // before the fab is clicked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        dashboard.findViewById(R.id.fab).performClick();
        com.elvalio.itelmobiledialer.contact.picker.ContactPickerActivity picker = Robolectric.buildActivity(
                com.elvalio.itelmobiledialer.contact.picker.ContactPickerActivity.class, shadowOf(dashboard).getNextStartedActivity()).setup().get();
        RecyclerView contacts = picker.findViewById(R.id.contactPickerList);
        await(() -> {
            contacts.measure(0, 0);
            contacts.layout(0, 0, 1000, 1000);
            return contacts.findViewHolderForAdapterPosition(0) != null;
        });
        contacts.findViewHolderForAdapterPosition(0).itemView.performClick();
        // The picked contact's intent is read from the dashboard's started activities, since the
        // picker was built from the dashboard's intent.
        Intent fromDashboard = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(ChatWindowActivity.class.getName(), fromDashboard.getComponent().getClassName());
        assertEquals(friendNumber, open(fromDashboard).target);
    }

    @Test
    public void typedTextIsStoredSentToTheDialerAndShownAndAnEmptyTextIsNot() throws Exception {
        ChatWindowActivity window = open(chatWith(OTHER));
        // Whitespace-only text is not sent; the count of one stored message below proves that it
        // was dropped.
        window.etMessage.setText("   ");
        window.findViewById(R.id.btnSend).performClick();
        window.etMessage.setText("Hello there");
        window.findViewById(R.id.btnSend).performClick();

        await(() -> MessageRepo.get().getAll().stream().filter(m -> OTHER.equals(m.number)).count() == 1);
        List<Message> sent = MessageRepo.get().getAll();
        // The list is filtered to OTHER's rows, because other tests' messages can share the
        // database.
        sent.removeIf(m -> !OTHER.equals(m.number));
        assertEquals("Hello there", sent.get(0).content);
        assertTrue(sent.get(0).isOutgoing);
        assertNull("the bag went to the dialer service", ChatSessionHolder.getInstance().pendingSession);
        // A successful send clears the input field.
        assertEquals("", window.etMessage.getText().toString());
        await(() -> "Hello there|Sent".equals(bubbleText(window, 0))); // the server took it
        // The window lists only the one message that was sent.
        assertEquals(1, window.chatAdapter.getItemCount());
    }

    @Test
    public void theUnsentTextIsKeptAsTheChatsDraft() {
        ActivityController<ChatWindowActivity> first = Robolectric.buildActivity(ChatWindowActivity.class, chatWith(OTHER)).setup();
        first.get().etMessage.setText("half a thought");
        // Destroyed with unsent text, so the text is saved as this chat's draft.
        first.pause().stop().destroy();

        assertEquals("half a thought", open(chatWith(OTHER)).etMessage.getText().toString());
        // A draft belongs to one chat: a window on another number opens empty.
        assertEquals("", open(chatWith("8801718888888")).etMessage.getText().toString());
    }

    @Test
    public void aPollCountsEachVotersLastVoteInRangeAsWholePercent() throws Exception {
        String poll = com.solnetro.base.data.api.json.JsonMessageBuilder.getJsonPoll("Lunch?", java.util.Arrays.asList("Rice", "Bread", "Soup"));
        // a votes twice and only the last vote (2) counts; d's index 7 is outside the three
        // options and is dropped, leaving 3 voters: Bread 2, Soup 1, Rice 0.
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
        // Lets the poll's nested option list lay out before its rows are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        StringBuilder shown = new StringBuilder();
        for (int i = 0; i < options.getAdapter().getItemCount(); i++) {
            View row = options.findViewHolderForAdapterPosition(i).itemView;
            shown.append(((TextView) row.findViewById(com.solnetro.base.im.R.id.option)).getText()).append('=')
                    .append(((android.widget.ProgressBar) row.findViewById(com.solnetro.base.im.R.id.progress)).getProgress()).append(' ');
        }
        // Options are ordered by votes: 2/3 shows as 66 and 1/3 as 33, cut down to whole percent,
        // not rounded.
        assertEquals("Bread=66 Soup=33 Rice=0 ", shown.toString());
    }

    @Test
    public void theBurnTimerBurnsAMessageWhoseTimeHasComeAndCountsDownTheOthers() throws Exception {
        // Times are based on the adjusted clock, the same one the burn scheduling is checked
        // against.
        long now = com.solnetro.base.data.preference.PreferenceDataManager.getAdjustedTime();
        // A chat of its own: a window that an earlier test left open on OTHER would show these
        // messages and take their timers for its bubbles.
        String burner = "8801719999911";
        MessageRepo.get().createOutgoingMessage("burnDue", burner, null, "due", false, 1000);
        MessageRepo.get().createOutgoingMessage("burnLater", burner, null, "later", false, 120000);
        Message due = MessageRepo.get().getMessageByCallId("burnDue");
        // burnDue's time has already passed, while burnLater's lies two minutes ahead.
        due.burnScheduledTimeStamp = now - 1;
        MessageRepo.get().updateMessage(due);
        Message later = MessageRepo.get().getMessageByCallId("burnLater");
        later.burnScheduledTimeStamp = now + 120000;
        MessageRepo.get().updateMessage(later);

        TextView dueView = new TextView(org.robolectric.RuntimeEnvironment.getApplication());
        TextView laterView = new TextView(org.robolectric.RuntimeEnvironment.getApplication());
        // Registers each message with a view; a due message is deleted, and a pending one has its
        // countdown written into its view.
        com.solnetro.base.im.messageBurn.BurnHookNew.putBurnTime("burnDue", 1000, dueView);
        com.solnetro.base.im.messageBurn.BurnHookNew.putBurnTime("burnLater", 120000, laterView);
        await(() -> MessageRepo.get().getMessageByCallId("burnDue") == null && laterView.getText().length() > 0);
        // The countdown shows minutes and seconds with 01 or 02 minutes, since about 120 s remain.
        assertTrue(laterView.getText().toString(), laterView.getText().toString().matches("0[12]:[0-5][0-9]"));
        assertTrue(MessageRepo.get().getMessageByCallId("burnLater") != null);
        // Clears the static registry and deletes the remaining row, so neither carries over to
        // later tests.
        com.solnetro.base.im.messageBurn.BurnHookNew.callerIds.clear();
        MessageRepo.get().deleteMessageByCallID("burnLater");
    }

    @Test
    public void theFutureListShowsOnlyTheChatsOwnMessageTypes() throws Exception {
        // A chat of its own, with one timed chat message (type 0) and one timed message of a type
        // that no chat window lists (3210, the call screen's user message).
        String later = "8801719999922";
        java.util.List<Message> timed = new java.util.ArrayList<>();
        for (int type : new int[]{0, 3210}) {
            Message message = new Message();
            message.callerId = "future" + type;
            message.number = later;
            message.content = "type " + type;
            message.messageType = type;
            message.date = new java.util.Date();
            message.isOutgoing = true;
            timed.add(message);
        }
        MessageRepo.get().insertAll(timed);
        for (Message message : timed) {
            Message stored = MessageRepo.get().getMessageByCallId(message.callerId);
            // Setting a send time an hour ahead turns both rows into future messages.
            stored.futureSendTime = System.currentTimeMillis() + 3600000;
            MessageRepo.get().updateMessage(stored);
        }

        ChatWindowActivity window = open(chatWith(later));
        await(() -> window.futureChatAdapter.snapshot().size() > 0);
        // Only the type 0 row is listed, because the future list keeps to the chat's own message
        // types.
        assertEquals(1, window.futureChatAdapter.snapshot().size());
        assertEquals("future0", ((Message) window.futureChatAdapter.snapshot().get(0)).callerId);
    }
}
