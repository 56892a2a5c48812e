/*
 * Drives the chat window and the screens around it under Robolectric, with the app's user and a
 * second phone both registered on one SIP server, and checks what each side ends up seeing. setUp
 * signs the user up, starts the service and waits for SIPProvider.registered before it starts the
 * other phone and the recorder of its traffic. Each test then either types into the window and
 * clicks send, and waits for the body in otherMessages, or sends from the other phone and waits
 * for the window, the database or a notification to show it. With the main looper paused, posted
 * work runs only when the looper is idled, which open and pick do explicitly. Windows opened
 * through open are kept in windows, and tearDown destroys them before it closes the other phone
 * and stops the host.
 */
package com.solnetro.base.im.theWindow;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elvalio.itelmobiledialer.signalling.SIPProvider;
import com.nurutalk.app.R;
import com.nurutalk.app.host.SignUpHost;
import com.nurutalk.app.stubs.OtherPhone;
import com.nurutalk.app.stubs.OtherPhoneMessages;
import com.nurutalk.app.stubs.SipServer;
import com.solnetro.base.data.db.repo.MessageRepo;
import com.solnetro.base.im.chatList.ChatListFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.LooperMode;

import java.time.Duration;

import static com.nurutalk.app.host.SignUpHost.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Messages between the app's user and the other phone, through the stand-in server. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class ChatMessagingTest {
    /**
     * Number the other phone registers under, and the KEY_NUMBER of every window that open() with
     * no argument opens.
     */
    private static final String OTHER = "8801719000001";
    private SignUpHost host;
    /**
     * The user's identity as returned by signUp; the other phone addresses messages to it, and it
     * shows up in the from header as sip:me@.
     */
    private String me;
    private OtherPhone other;
    private OtherPhoneMessages otherMessages;

    /**
     * Runs before each test, so each test gets a newly signed-up user and a newly started other
     * phone.
     */
    @Before
    public void setUp() throws Exception {
        host = new SignUpHost();
        me = host.signUp("01712345678");
        host.startService();
        // Blocks until the app reports that it has registered, so nothing a test sends starts
        // before the user is on the server.
        await(() -> SIPProvider.registered);
        // The other phone registers on host.server, the same server the app registered with.
        other = OtherPhone.start(host.server, OTHER);
        // otherMessages collects what reaches the other phone (messages and notices) and sends
        // from it as that phone.
        otherMessages = OtherPhoneMessages.of(other);
    }

    @After
    public void tearDown() {
        // Each window a test opened is paused, stopped and destroyed in lifecycle order before the
        // other phone closes and the host stops.
        for (ActivityController<ChatWindowActivity> window : windows) {
            window.pause().stop().destroy();
        }
        other.close();
        host.stop();
    }

    /** The windows a test opened, closed after it (a window left open would read what the next test receives). */
    private final java.util.List<ActivityController<ChatWindowActivity>> windows = new java.util.ArrayList<>();

    private ChatWindowActivity open() {
        return open(OTHER);
    }

    /**
     * setup() takes the activity through create, start and resume before the controller is
     * recorded for tearDown.
     */
    private ChatWindowActivity open(String number) {
        ActivityController<ChatWindowActivity> controller = Robolectric.buildActivity(ChatWindowActivity.class,
                new Intent().putExtra("KEY_NUMBER", number)).setup();
        windows.add(controller);
        ChatWindowActivity window = controller.get();
        // Advances the paused main looper by 300 ms, so that work the window posts, including
        // delayed work due within that time, runs before the test acts on the window.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        return window;
    }

    /** The text and state of the bubble at position, or null while it is not on screen. */
    private static String bubble(ChatWindowActivity window, int position) {
        // Position 0 is the newest bubble: after thirty filler messages, the last one written is
        // the one found at 0.
        RecyclerView.ViewHolder holder = window.rvMessages.findViewHolderForAdapterPosition(position);
        // Returns null when the bubble has no view holder yet, so await callers keep polling and
        // do not fail.
        if (holder == null) {
            return null;
        }
        TextView status = holder.itemView.findViewById(com.solnetro.base.im.R.id.tvStatus);
        // Builds "text|status" and leaves status empty when the view is absent or not VISIBLE, so
        // a received bubble reads for example "Hi back|".
        return ((TextView) holder.itemView.findViewById(com.solnetro.base.im.R.id.tvMessage)).getText()
                + "|" + (status == null || status.getVisibility() != android.view.View.VISIBLE ? "" : status.getText());
    }

    @Test
    public void aSentTextReachesTheOtherPhoneAndShowsDeliveredThenSeen() throws Exception {
        ChatWindowActivity window = open();
        window.etMessage.setText("Hello there");
        window.findViewById(R.id.btnSend).performClick();

        // Waits until the other phone has recorded a message with this exact body and returns it.
        SipServer.Message got = arrived(otherMessages.messages, m -> m.body.equals("Hello there"));
        assertNotNull("the other phone got the text", got);
        assertEquals(true, got.header("from").contains("sip:" + me + "@"));
        // Delivered shows only after the server has handed the text on, so the assertion has to
        // poll instead of reading the bubble once.
        await(() -> "Hello there|Delivered".equals(bubble(window, 0)));

        // The other phone reports the message it received as seen, and the window moves the same
        // bubble from Delivered to Seen.
        otherMessages.seen(got);
        await(() -> "Hello there|Seen".equals(bubble(window, 0)));
    }

    @Test
    public void aLongPressedTextIsCopiedAndEditedAndTheEditReachesTheOtherPhone() throws Exception {
        ChatWindowActivity window = open();
        window.etMessage.setText("See you at 5");
        window.findViewById(R.id.btnSend).performClick();
        SipServer.Message sent = arrived(otherMessages.messages, m -> m.body.equals("See you at 5"));
        await(() -> "See you at 5|Delivered".equals(bubble(window, 0)));

        // Long-pressing the newest bubble opens the list dialog of message actions that pick
        // searches by label.
        window.rvMessages.findViewHolderForAdapterPosition(0).itemView.performLongClick();
        pick(window.getString(R.string.copy));
        android.content.ClipboardManager clipboard = (android.content.ClipboardManager) window.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("See you at 5", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        window.rvMessages.findViewHolderForAdapterPosition(0).itemView.performLongClick();
        pick(window.getString(R.string.edit));
        // The edit action opens a new dialog, and its text field is found by walking the view tree
        // because its id is not used here.
        androidx.appcompat.app.AlertDialog edit = (androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        findEditText(edit.getWindow().getDecorView()).setText("See you at 6");
        edit.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();

        SipServer.Message edited = arrived(otherMessages.messages, m -> m.body.equals("See you at 6"));
        assertNotNull(edited);
        // An edit travels with the call id of the original message and edit-count 1, so the other
        // phone can tie it to the text it already has.
        assertEquals(sent.callId(), edited.callId());
        assertEquals("1", edited.header("edit-count"));
        // Only the text is checked after the edit, because the status part of the bubble is not
        // fixed at this point.
        await(() -> bubble(window, 0) != null && bubble(window, 0).startsWith("See you at 6|"));
    }

    @Test
    public void aReplyQuotesItsMessageOnTheOtherPhoneAndAMessageMarkedImportantIsListedThenDeleted() throws Exception {
        ChatWindowActivity window = open();
        // send returns the call id of the message, and the window stores that id as callerId.
        String asked = otherMessages.send(me, "Lunch today?");
        // Polls the paged adapter's snapshot, whose entries can be null while pages load; hence
        // the null check.
        await(() -> window.chatAdapter.snapshot().stream().anyMatch(m -> m != null && asked.equals(m.callerId)));

        longPress(window, asked);
        pick(window.getString(R.string.reply));
        // A visible quote layout means the next send is a reply to the long-pressed message.
        await(() -> window.quoteLayout.getVisibility() == android.view.View.VISIBLE);
        window.etMessage.setText("Yes, at noon");
        window.findViewById(R.id.btnSend).performClick();
        SipServer.Message reply = arrived(otherMessages.messages, m -> m.body.contains("Yes, at noon"));
        // A reply goes out as JSON: the typed text under "text" and the quoted message's call id
        // under "qcid".
        org.json.JSONObject quote = new org.json.JSONObject(reply.body);
        assertEquals("Yes, at noon", quote.getString("text"));
        assertEquals(asked, quote.getString("qcid"));
        await(() -> window.chatAdapter.snapshot().stream().anyMatch(m -> m != null && reply.callId().equals(m.callerId)));

        longPress(window, asked);
        pick(window.getString(R.string.mark_as_important));
        // Polls the stored row until the important flag written by the menu action has reached the
        // repository.
        await(() -> MessageRepo.get().getMessageByCallId(asked).isImportantMessage);

        // The contact's details count the chat's important messages; the count opens their list,
        // whose row opens the chat at that message.
        com.solnetro.base.data.db.entities.Contact friend = new com.solnetro.base.data.db.entities.Contact();
        friend.contactId = "41";
        friend.name = "Friend";
        friend.number = OTHER;
        friend.phoneNumber = OTHER;
        friend.processedNumber = OTHER;
        // A contact for OTHER is needed before its details screen opens, since details are looked
        // up by keyNumber.
        com.solnetro.base.data.db.repo.ContactRepo.get().replaceAddressBookContacts(java.util.Collections.singletonList(friend));
        com.elvalio.itelmobiledialer.contact.details.ContactDetailsActivity details = Robolectric.buildActivity(
                com.elvalio.itelmobiledialer.contact.details.ContactDetailsActivity.class, new Intent().putExtra("keyNumber", OTHER)).setup().get();
        // The count reads "1" once the message just marked as important is counted for this
        // contact.
        await(() -> "1".contentEquals(details.getBinding().mediaCountText.getText()));
        details.getBinding().mediaCountText.performClick();
        com.elvalio.itelmobiledialer.chat.importantMessages.ImportantMessageActivity important = Robolectric.buildActivity(
                com.elvalio.itelmobiledialer.chat.importantMessages.ImportantMessageActivity.class, shadowOf(details).getNextStartedActivity()).setup().get();
        RecyclerView rows = important.binding.recyclerView;
        await(() -> {
            // A RecyclerView built this way may not have been laid out yet; measuring and laying
            // it out at 1000 by 1000 binds its first rows, so position 0 gets a view holder.
            rows.measure(0, 0);
            rows.layout(0, 0, 1000, 1000);
            return rows.findViewHolderForAdapterPosition(0) != null;
        });
        assertEquals("Lunch today?", ((TextView) rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tvMessage)).getText().toString());
        rows.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent chat = shadowOf(important).getNextStartedActivity();
        assertEquals(ChatWindowActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals(OTHER, chat.getStringExtra("KEY_NUMBER"));
        // The row's intent carries the marked message's call id under KEY_OCID, so the chat can
        // open at that message.
        assertEquals(asked, chat.getStringExtra("KEY_OCID"));

        longPress(window, asked);
        pick(window.getString(R.string.delete));
        // Delete must remove the row from both the repository and the open window's adapter before
        // the test ends.
        await(() -> MessageRepo.get().getMessageByCallId(asked) == null
                && window.chatAdapter.snapshot().stream().noneMatch(m -> m != null && asked.equals(m.callerId)));
    }

    @Test
    public void theWindowsBurnTimerBurnsASentTextAfterItsDeliveryAndAReceivedOneAfterItIsSeen() throws Exception {
        // A phone of its own: the chat's burn timer stays set after the test.
        String burner = "8801719000911";
        // Registered on the same server as the shared other phone, but under its own number, and
        // closed in the finally block even when the test fails.
        OtherPhone burnerPhone = OtherPhone.start(host.server, burner);
        try {
            burnInChatWith(burner, OtherPhoneMessages.of(burnerPhone));
        } finally {
            burnerPhone.close();
        }
    }

    /**
     * Sets a burn timer in the open chat with number, then checks that a sent text and a received
     * text are each scheduled to burn and then removed.
     */
    private void burnInChatWith(String number, OtherPhoneMessages otherMessages) throws Exception {
        ChatWindowActivity window = open(number);
        window.btnBurn.performClick();
        // Idles once so that the dialog opened by the burn button is showing before
        // getLatestDialog reads it.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView times = org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(com.solnetro.base.im.R.id.burn_timer_list);
        // Taps the second listed time; the burn-timer header that is checked after the send has to
        // read 5000 ms for it.
        times.findViewHolderForAdapterPosition(1).itemView.findViewById(com.solnetro.base.im.R.id.burn_timer_text).performClick();
        // The timer is stored per chat target, and the test waits for it before sending so that
        // the send picks it up.
        await(() -> com.solnetro.base.data.db.repo.BurnTimerRepo.get().getBurnTimerForTarget(number) != null);

        window.etMessage.setText("Gone in 5");
        window.findViewById(R.id.btnSend).performClick();
        SipServer.Message sent = arrived(otherMessages.messages, m -> m.body.equals("Gone in 5"));
        assertEquals("5000", sent.header("burn-timer"));
        // A sent text gets a burn time only after it has been delivered, so the wait checks both
        // that the row exists and that burnScheduledTimeStamp is positive.
        await(() -> MessageRepo.get().getMessageByCallId(sent.callId()) != null
                && MessageRepo.get().getMessageByCallId(sent.callId()).burnScheduledTimeStamp > 0);
        // Once the timer runs out the row is deleted, so getMessageByCallId returns null.
        await(() -> MessageRepo.get().getMessageByCallId(sent.callId()) == null);

        // An incoming text burning after 3000 ms; with the window open it counts as seen, so its
        // countdown starts.
        String received = otherMessages.sendBurning(me, "Read and burn", 3000);
        await(() -> MessageRepo.get().getMessageByCallId(received) != null
                && MessageRepo.get().getMessageByCallId(received).burnScheduledTimeStamp > 0);
        await(() -> MessageRepo.get().getMessageByCallId(received) == null);
    }

    @Test
    public void theInfoOfASentTextShowsTheMessageAndThatTheOtherPhoneSawIt() throws Exception {
        ChatWindowActivity window = open();
        window.etMessage.setText("Did you read this?");
        window.findViewById(R.id.btnSend).performClick();
        SipServer.Message got = arrived(otherMessages.messages, m -> m.body.equals("Did you read this?"));
        otherMessages.seen(got);
        // The seen notice has to be reflected in the bubble before the info screen can list the
        // other phone under seen.
        await(() -> "Did you read this?|Seen".equals(bubble(window, 0)));

        window.rvMessages.findViewHolderForAdapterPosition(0).itemView.performLongClick();
        pick(window.getString(R.string.messageInfo));
        com.elvalio.itelmobiledialer.chat.chatWindow.messageStatus.MessageStatusDetailsActivity info = Robolectric.buildActivity(
                com.elvalio.itelmobiledialer.chat.chatWindow.messageStatus.MessageStatusDetailsActivity.class,
                shadowOf(window).getNextStartedActivity()).setup().get();
        // Waits for one seen row and one message row, since both lists are filled asynchronously.
        await(() -> info.seenListView.getAdapter().getCount() == 1 && info.messagesView.getAdapter().getItemCount() == 1);
        android.view.View seen = info.seenListView.getAdapter().getView(0, null, info.seenListView);
        // The seen row shows the name NameResolver gives for OTHER, which is the number itself
        // when no contact matches.
        assertEquals(com.solnetro.base.data.NameResolver.getContactNameFromNumberOrEmail(OTHER),
                ((TextView) seen.findViewById(R.id.tvMessage)).getText().toString());
        // The recipient appears under seen and not under delivered, so the delivered list is
        // empty.
        assertEquals(0, info.deliveredListView.getAdapter().getCount());
        assertEquals(android.view.View.GONE, info.findViewById(R.id.seen_remaining).getVisibility());
    }

    /** Waits, running the app's main looper, for a message of list that test accepts. */
    private static SipServer.Message arrived(java.util.List<SipServer.Message> list, java.util.function.Predicate<SipServer.Message> test) throws InterruptedException {
        await(() -> list.stream().anyMatch(test));
        // Returns the first accepted message in list order, so when a body repeats, the earliest
        // arrival wins.
        return list.stream().filter(test).findFirst().get();
    }

    /** Long-presses the bubble of the message of callId, scrolled to as a user does when it is off screen. */
    private static void longPress(ChatWindowActivity window, String callId) throws InterruptedException {
        // A one-slot array, because the await lambda cannot assign to a local variable.
        int[] at = {-1};
        await(() -> {
            // The adapter is rescanned on every poll, since pages can still be loading and
            // positions can shift.
            for (int i = 0; i < window.chatAdapter.getItemCount(); i++) {
                if (window.chatAdapter.getMessage(i) != null && callId.equals(window.chatAdapter.getMessage(i).callerId)) {
                    at[0] = i;
                    if (window.rvMessages.findViewHolderForAdapterPosition(i) == null) {
                        // A bubble that has no holder is scrolled to and the poll returns false,
                        // so the next poll, after layout, finds it bound.
                        window.rvMessages.scrollToPosition(i);
                        return false;
                    }
                    return true;
                }
            }
            return false;
        });
        // at[0] holds the position that the last successful poll found bound.
        window.rvMessages.findViewHolderForAdapterPosition(at[0]).itemView.performLongClick();
    }

    /** Taps the item of the showing list dialog whose text is item. */
    private static void pick(String item) {
        // Idles first so that the dialog opened by the long press is the latest and is showing.
        shadowOf(Looper.getMainLooper()).idle();
        androidx.appcompat.app.AlertDialog dialog = (androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        android.widget.ListView list = dialog.getListView();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Items are compared through String.valueOf, so the adapter's item has to render as
            // exactly the label passed in.
            if (item.equals(String.valueOf(list.getAdapter().getItem(i)))) {
                list.performItemClick(null, i, i);
                // Idles after the click so that the action the item starts has run before the
                // caller goes on.
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        // Fails naming the missing label instead of returning quietly.
        throw new AssertionError("no " + item);
    }

    /**
     * Depth-first search in child order that returns the first EditText under view, view itself
     * included, or null when there is none.
     */
    public static android.widget.EditText findEditText(android.view.View view) {
        if (view instanceof android.widget.EditText) {
            return (android.widget.EditText) view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                android.widget.EditText found = findEditText(((android.view.ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void aMessageForAPhoneNotRegisteredIsHeldAndGoesOutWhenItRegisters() throws Exception {
        // Registering with an expiry of 0 takes the other phone off the server, and the test waits
        // until the server no longer holds an address for it.
        other.register(0);
        await(() -> host.server.sip().addressOf(OTHER) == null);
        ChatWindowActivity window = open();
        window.etMessage.setText("Are you there?");
        window.findViewById(R.id.btnSend).performClick();
        // With no address for the other phone, the text stops at Sent and stays held.
        await(() -> "Are you there?|Sent".equals(bubble(window, 0)));

        // Registering again for 3600 seconds lets the held message go out, after which it reaches
        // Delivered.
        other.register(3600);
        arrived(otherMessages.messages, m -> m.body.equals("Are you there?"));
        await(() -> "Are you there?|Delivered".equals(bubble(window, 0)));
    }

    @Test
    public void anAnswerShowsInTheOpenWindowWhichTellsTheOtherPhoneItWasSeenAndTypingShows() throws Exception {
        ChatWindowActivity window = open();
        // A typing notice from the other phone replaces the window's last-online line with the
        // typing string.
        otherMessages.typing(me);
        TextView status = window.findViewById(R.id.tvLastOnline);
        await(() -> window.getString(R.string.typing).contentEquals(status.getText()));

        String callId = otherMessages.send(me, "Hi back");
        // A received bubble shows no status, hence the empty part after the bar.
        await(() -> "Hi back|".equals(bubble(window, 0)));
        // The open window reports the incoming message as seen: a notice whose event header is
        // seen and whose body is the message's call id.
        arrived(otherMessages.notices, m -> m.header("event").equals("seen") && m.body.equals(callId));
    }

    @Test
    public void anAnswerWhoseListUpdateLandsLateStillScrollsIntoView() throws Exception {
        // Thirty outgoing rows, stamped 60 s ago plus i ms, so Filler 29 is the newest; nanoTime
        // keeps call ids distinct across runs.
        for (int i = 0; i < 30; i++) { // a chat that fills the screen
            app.messagelog.FileMessageParams params = new app.messagelog.FileMessageParams();
            params.isOutgoing = true;
            params.toNumber = OTHER;
            params.callId = "filler" + i + System.nanoTime();
            params.messageText = "Filler " + i;
            params.timestamp = System.currentTimeMillis() - 60000 + i;
            MessageRepo.get().createMessageLog(params);
        }
        ChatWindowActivity window = open();
        await(() -> bubble(window, 0) != null && bubble(window, 0).startsWith("Filler 29|"));
        // The adapter diffs new pages on the Default dispatcher: its threads are held past the 200 ms that the scroll waits.
        java.util.concurrent.CountDownLatch held = new java.util.concurrent.CountDownLatch(1);
        // Dispatchers.Default runs max(2, processors) threads, so this many blocking tasks take
        // every worker until the latch opens.
        for (int i = 0; i < Math.max(2, Runtime.getRuntime().availableProcessors()); i++) {
            kotlinx.coroutines.Dispatchers.getDefault().dispatch(kotlin.coroutines.EmptyCoroutineContext.INSTANCE, () -> {
                try {
                    held.await();
                } catch (InterruptedException ignored) {
                }
            });
        }
        String callId = otherMessages.send(me, "Late");
        await(() -> MessageRepo.get().getMessageByCallId(callId) != null);
        // Runs a second of main-looper time while the diff is held, so the scroll's wait has
        // passed before the new page can land.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        held.countDown();
        // Even though the update landed late, the new message still has to be scrolled into view
        // at position 0.
        await(() -> "Late|".equals(bubble(window, 0)));
    }

    @Test
    public void withTheWindowClosedAMessageShowsInTheChatListUnreadAndNotified() throws Exception {
        // Opened and destroyed straight away, so the chat has been shown but no window is open
        // when the messages arrive.
        ActivityController<ChatWindowActivity> closed = Robolectric.buildActivity(ChatWindowActivity.class,
                new Intent().putExtra("KEY_NUMBER", OTHER)).setup();
        closed.pause().stop().destroy();
        otherMessages.send(me, "Ping");
        String last = otherMessages.send(me, "Ping again");
        await(() -> MessageRepo.get().getMessageByCallId(last) != null);

        androidx.fragment.app.Fragment list = ChatListFragment.getInstance(0);
        com.elvalio.itelmobiledialer.base.BaseActivity screen = Robolectric.buildActivity(com.elvalio.itelmobiledialer.base.BaseActivity.class).setup().get();
        // commitNow attaches the list synchronously, so its view exists on the next line.
        screen.getSupportFragmentManager().beginTransaction().add(android.R.id.content, list).commitNow();
        RecyclerView rows = list.getView().findViewById(R.id.list);
        // The first row's unread badge has to count both messages sent while the window was
        // closed.
        await(() -> rows.findViewHolderForAdapterPosition(0) != null
                && "2".contentEquals(((TextView) rows.findViewHolderForAdapterPosition(0).itemView.findViewById(com.solnetro.base.im.R.id.tvUnread)).getText()));

        NotificationManager notifications = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        // The notification carries the newest message's text.
        await(() -> shadowOf(notifications).getAllNotifications().stream().anyMatch(n -> "Ping again".contentEquals(
                n.extras.getCharSequence(android.app.Notification.EXTRA_TEXT))));
    }

    @Test
    public void aConferenceMessageLeavesLaterMessagesNotified() throws Exception {
        // A body starting with the conference marker; the test waits until it is stored and
        // NotificationWorker is no longer running before it sends the next message.
        String conference = otherMessages.send(me, "{{:VID_CONF:}} room-1");
        await(() -> MessageRepo.get().getMessageByCallId(conference) != null && !app.notification.NotificationWorker.running);
        String last = otherMessages.send(me, "After the conference");
        await(() -> MessageRepo.get().getMessageByCallId(last) != null);
        NotificationManager notifications = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        // A message after the conference message still has to produce a notification with its own
        // text.
        await(() -> shadowOf(notifications).getAllNotifications().stream().anyMatch(n -> "After the conference".contentEquals(
                n.extras.getCharSequence(android.app.Notification.EXTRA_TEXT))));
    }
}
