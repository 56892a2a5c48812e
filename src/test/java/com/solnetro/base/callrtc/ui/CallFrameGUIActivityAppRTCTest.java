/*
 * Drives the call screen end to end under Robolectric with a paused main looper. Each test starts
 * from a signed-up user whose SIP address the server knows and a second phone on the same server.
 * It then places or receives a call through real screens (dial pad, contact details, More page,
 * call log) and checks what reaches the other phone, what the screen shows and what the call log
 * records. The fields set in the setup are shared by all helpers: logsBefore limits call-log
 * queries to this test's rows. awaitCallScreen drains the started-activity queue, so callers clear
 * it just before the tap that starts a call.
 */
package com.solnetro.base.callrtc.ui;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import android.database.Cursor;
import android.view.View;

import app.audio.CallAudioState;

import com.elvalio.itelmobiledialer.contact.details.ContactDetailsActivity;
import com.elvalio.itelmobiledialer.contact.picker.ContactPickerActivity;
import com.elvalio.itelmobiledialer.contact.list.ContactListFragment;
import com.elvalio.itelmobiledialer.dialer.dialpad.DialPadActivity;
import com.elvalio.itelmobiledialer.dialer.dialpad.DialpadFragment;
import com.elvalio.itelmobiledialer.config.MorePageItemsConfigurator.MorePageOptions;
import com.elvalio.itelmobiledialer.signalling.SIPProvider;
import com.elvalio.itelmobiledialer.ui.fragment.more.MoreFragment;
import com.elvalio.itelmobiledialer.ui.fragment.more.MoreItem;
import com.elvalio.itelmobiledialer.ui.fragment.more.MoreItemAdapter;
import com.elvalio.itelmobiledialer.ui2.dashboard.AgniDashboardActivity;
import app.dashboard.DashboardActivity;
import calllog.CallLogControllerFragment;
import calllog.CallLogListFragment;
import calllog.CallLogViewHolder;
import com.elvalio.itelmobiledialer.types.AudioSource;
import com.nurutalk.app.R;
import com.solnetro.base.callrtc.CallStates;
import com.nurutalk.app.host.SignUpHost;
import com.nurutalk.app.stubs.OtherPhone;
import com.solnetro.base.data.db.AppDatabase;
import com.solnetro.base.data.db.entities.Contact;
import com.solnetro.base.data.db.repo.ContactRepo;
import com.solnetro.base.data.db.repo.CallLogRepo;
import com.solnetro.base.other.MissedCallCounter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;

import java.time.Duration;
import java.util.Collections;

import static com.nurutalk.app.host.SignUpHost.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Calls between the signed-up user and the other phone, through the stand-in server, on the call screen. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class CallFrameGUIActivityAppRTCTest {
    /**
     * Number the second phone registers as; outgoing tests dial it and compare it with the
     * screen's number field.
     */
    private static final String OTHER = "8801719000002";
    private SignUpHost host;
    private OtherPhone other;
    /**
     * User name returned by the sign-up; the other phone calls it, so the setup waits until the
     * server has an address for it.
     */
    private String me;
    /** The call log's last row before the test: the rows of the test's calls come after it. */
    private long logsBefore;

    @Before
    public void signUpAndRegister() throws Exception {
        // IFNULL turns MAX over an empty table into 0, so lastLogType's "_id > ?" then covers
        // every row; reading it before the sign-up keeps any row the test writes above the bound.
        try (Cursor c = AppDatabase.get().getReadableDatabase().rawQuery("SELECT IFNULL(MAX(_id), 0) FROM " + AppDatabase.TABLE_CALL_LOG, null)) {
            c.moveToFirst();
            logsBefore = c.getLong(0);
        }
        // Order matters: the other phone starts only once the server resolves me, so an incoming
        // call never targets an unknown user.
        host = new SignUpHost();
        me = host.signUp("1719000001");
        await(() -> host.server.sip().addressOf(me) != null);
        other = OtherPhone.start(host.server, OTHER);
    }

    @After
    public void tearDown() {
        // other stays null when the setup fails before starting it.
        if (other != null) other.close();
        host.stop();
    }

    /** Waits for the call screen that the dialer opens and shows it. */
    private static CallFrameGUIActivityAppRTC awaitCallScreen() throws InterruptedException {
        // A one-element array lets the polled lambda hand the found intent back out.
        Intent[] opened = new Intent[1];
        await(() -> {
            Intent next;
            // Drains every queued start intent and keeps the last one aimed at the call screen;
            // intents for other activities are dropped on the way.
            while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
                if (CallFrameGUIActivityAppRTC.class.getName().equals(next.getComponent().getClassName())) opened[0] = next;
            }
            return opened[0] != null;
        });
        // Robolectric records started activities without launching them, so the screen is built
        // from the captured intent and taken through create, start and resume.
        return Robolectric.buildActivity(CallFrameGUIActivityAppRTC.class, opened[0]).setup().get();
    }

    /** Waits, with the app running, until the other phone got a request of method. */
    private void awaitRequest(String method) throws InterruptedException {
        // received holds both requests and responses, so only requests count; a response carrying
        // the same method does not end the wait.
        await(() -> other.received.stream().anyMatch(m -> !m.isResponse() && m.method().equals(method)));
    }

    /** The call log's type of the last call (0 dialed, 1 incoming, 2 missed, 5 rejected), once it is written. */
    private int lastLogType() throws InterruptedException {
        // -1 marks "no row yet", since every type code is 0 or more; the await repeats the query
        // until a row after logsBefore exists.
        int[] type = {-1};
        await(() -> {
            // Among the test's rows, the newest by date wins, so after two calls only the second
            // call's type is read.
            try (Cursor c = AppDatabase.get().getReadableDatabase().rawQuery("SELECT type FROM " + AppDatabase.TABLE_CALL_LOG
                    + " WHERE _id > ? ORDER BY date DESC LIMIT 1", new String[]{String.valueOf(logsBefore)})) {
                if (c.moveToFirst()) type[0] = c.getInt(0);
            }
            return type[0] >= 0;
        });
        return type[0];
    }

    /** The other phone calls the app's user; returns the call screen that opens for it. */
    private CallFrameGUIActivityAppRTC incomingCall() throws InterruptedException {
        // Rings me with the "FREE_CALL" call type, then requires the screen to be in its incoming
        // state (status text and accept/decline row) before returning it.
        other.call(me, "FREE_CALL");
        CallFrameGUIActivityAppRTC screen = awaitCallScreen();
        assertEquals(screen.getString(R.string.incoming_call), status(screen));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.accept_decline_button_space).getVisibility());
        return screen;
    }

    private static void awaitEnded(CallFrameGUIActivityAppRTC screen, int text) throws InterruptedException {
        // Polls until the status matches the given string resource; the final texts used here are
        // call_end, call_insufficient_balance and call_not_reachable.
        await(() -> status(screen).equals(screen.getString(text)));
        // The paused looper runs nothing by itself: this advances its clock two seconds so a
        // finish posted within that time has run before isFinishing is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(screen.isFinishing());
    }

    private static String status(CallFrameGUIActivityAppRTC screen) {
        // String.valueOf turns null text into "null" rather than throwing, so a wait on it keeps
        // polling.
        return String.valueOf(screen.statusView.getText());
    }

    private void dial(String number) {
        // Both static fragment instances are reset before a fresh dashboard is built; tapMoreItem
        // and the call-log test do the same.
        MoreFragment.instance = null;
        ContactListFragment.instance = null;
        AgniDashboardActivity dashboard = Robolectric.buildActivity(AgniDashboardActivity.class).setup().get();
        // The floating button's intent is recorded on the dashboard's shadow, and the dial pad is
        // built from it.
        dashboard.findViewById(R.id.fab).performClick();
        Intent next = shadowOf(dashboard).getNextStartedActivity();
        DialPadActivity screen = Robolectric.buildActivity(DialPadActivity.class, next).setup().get();
        // Runs the posted work so the dialpad fragment is in its container before it is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        DialpadFragment dialpad = (DialpadFragment) screen.getSupportFragmentManager().findFragmentById(R.id.dialpadContainer);
        ViewGroup table = dialpad.getView().findViewById(R.id.tableLayout);
        // For each digit, every key in every row whose text is exactly that digit is clicked;
        // "880" clicks the 8 key twice and then the 0 key. Every child of a row must be a
        // TextView, or the cast throws.
        for (char digit : number.toCharArray()) {
            for (int r = 0; r < table.getChildCount(); r++) {
                TableRow row = (TableRow) table.getChildAt(r);
                for (int k = 0; k < row.getChildCount(); k++) {
                    TextView key = (TextView) row.getChildAt(k);
                    if (key.getText().toString().equals(String.valueOf(digit))) key.performClick();
                }
            }
            // Each press is processed before the next digit is looked up.
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Empties the queue so awaitCallScreen sees only what the call button starts.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        dialpad.getView().findViewById(R.id.ivCall).performClick();
    }

    @Test
    public void dialPadCallRingsIsAnsweredAndHungUp() throws Exception {
        dial(OTHER);
        CallFrameGUIActivityAppRTC screen = awaitCallScreen();
        awaitRequest("INVITE");
        // Ringing shows only after the INVITE has reached the other phone, which is why the
        // request wait comes first.
        await(() -> status(screen).equals(screen.getString(R.string.ringing)));
        assertEquals(OTHER, screen.number);

        // The other phone accepts; the screen must reach its connected text and set its connected
        // flag.
        other.answer();
        await(() -> status(screen).equals(screen.getString(R.string.connected)));
        assertTrue(screen.connected);

        // Ending a connected call sends BYE; ending one not yet answered sends CANCEL, as the
        // contact-details test checks.
        screen.findViewById(R.id.endcall_button_space).performClick();
        awaitRequest("BYE");
        awaitEnded(screen, R.string.call_end);
        // 0 is the dialed type, and the dialed number is also kept as the last dialer number.
        assertEquals(0, lastLogType());
        assertEquals(OTHER, CallLogRepo.get().lastDialerNumber());
    }

    @Test
    public void callFromAContactsDetailsReachesTheOtherPhone() throws Exception {
        // All number fields carry OTHER, and the list replaces the whole address book with this
        // one contact.
        Contact contact = new Contact();
        contact.contactId = "7";
        contact.name = "Other";
        contact.number = OTHER;
        contact.phoneNumber = OTHER;
        contact.processedNumber = OTHER;
        ContactRepo.get().replaceAddressBookContacts(Collections.singletonList(contact));
        ContactDetailsActivity details = Robolectric.buildActivity(ContactDetailsActivity.class,
                new Intent().putExtra("keyNumber", OTHER)).setup().get();
        // The details screen fills its status text asynchronously; the tap waits until the text
        // ends with the number.
        await(() -> String.valueOf(details.getViewModel().statusText.getValue()).endsWith(OTHER));
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        // The configured call action is one button: the call goes out at once.
        details.getBinding().contact.callButton.performClick();
        CallFrameGUIActivityAppRTC screen = awaitCallScreen();
        awaitRequest("INVITE");
        assertEquals(OTHER, screen.number);
        // The other phone never answers, so ending here must produce CANCEL rather than BYE.
        screen.findViewById(R.id.endcall_button_space).performClick();
        awaitRequest("CANCEL");
        awaitEnded(screen, R.string.call_end);
    }

    @Test
    public void incomingCallIsAnsweredAndTheOtherEndHangsUp() throws Exception {
        CallFrameGUIActivityAppRTC screen = incomingCall();
        assertEquals(OTHER, screen.number);
        // Accepts through the screen's method rather than a button; both the other phone and the
        // screen must then see the call connected.
        screen.acceptAction();
        await(other::isConnected);
        await(() -> status(screen).equals(screen.getString(R.string.connected)));
        other.hangUp();
        awaitEnded(screen, R.string.call_end);
        // 1 is the incoming type.
        assertEquals(1, lastLogType());
    }

    @Test
    public void incomingCallIsDeclined() throws Exception {
        CallFrameGUIActivityAppRTC screen = incomingCall();
        screen.rejectAction();
        // 603 is SIP's Decline response; rejection finishes the screen at once, so no awaitEnded
        // is needed.
        await(() -> other.received.stream().anyMatch(m -> m.isResponse() && m.code() == 603));
        assertTrue(screen.isFinishing());
        // 5 is the rejected type.
        assertEquals(5, lastLogType());
    }

    @Test
    public void callGivenUpByTheCallerIsMissedAndCounted() throws Exception {
        CallFrameGUIActivityAppRTC screen = incomingCall();
        // Hanging up before the call is answered makes it missed: type 2, and the counter must
        // read 1, so it has to be at zero when the test starts.
        other.hangUp();
        awaitEnded(screen, R.string.call_end);
        assertEquals(2, lastLogType());
        assertEquals(1, MissedCallCounter.getMissedCallCount());
    }

    @Test
    public void paidCallToANumberOfNoAccountIsRefusedAtZeroBalance() throws Exception {
        // This number belongs to no registered account; with a zero balance the call ends with the
        // insufficient-balance text instead of going out.
        dial("8801719999999");
        awaitEnded(awaitCallScreen(), R.string.call_insufficient_balance);
    }

    @Test
    public void callToAnAccountThatIsNotRegisteredIsNotReachable() throws Exception {
        // After register(0), the wait holds until the server no longer resolves OTHER, so the call
        // below finds no registration.
        other.register(0);
        await(() -> host.server.sip().addressOf(OTHER) == null);
        dial(OTHER);
        awaitEnded(awaitCallScreen(), R.string.call_not_reachable);
    }

    @Test
    public void inCallControlsSendWhatTheCallNeeds() throws Exception {
        dial(OTHER);
        CallFrameGUIActivityAppRTC screen = awaitCallScreen();
        awaitRequest("INVITE");
        other.answer();
        await(() -> screen.connected);

        // Mute sets the static CallAudioState.muted and switches the mic label to the mikeOff
        // text.
        screen.findViewById(R.id.mute_button_container).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(CallAudioState.muted);
        assertEquals(screen.getString(R.string.mikeOff), ((TextView) screen.findViewById(R.id.tvMicOnOff)).getText().toString());

        screen.findViewById(R.id.call_window_hold).performClick();
        // Hold goes out as an UPDATE whose SDP body sets the send-only direction.
        await(() -> other.received.stream().anyMatch(m -> m.method().equals("UPDATE") && m.body.contains("a=sendonly")));

        // The DTMF control shows the in-call key pad; its key tagged "5" must send an INFO
        // carrying Signal=5.
        screen.findViewById(R.id.ll_handleDTMF).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.keyPad).getVisibility());
        screen.findViewById(R.id.tableLayout).findViewWithTag("5").performClick();
        await(() -> other.received.stream().anyMatch(m -> m.method().equals("INFO") && m.body.contains("Signal=5")));

        // Switching to video sends an UPDATE with the x-call-type header set to CALLTYPE_VIDEO.
        screen.findViewById(R.id.video_switch_button_container_video).performClick();
        await(() -> other.received.stream().anyMatch(m -> m.method().equals("UPDATE") && m.header("x-call-type").equals("CALLTYPE_VIDEO")));

        // Speaker is recorded in the shared call state's forced audio source before the call ends.
        screen.findViewById(R.id.ll_handleSpeaker).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(AudioSource.SPEAKER, CallStates.getCallStates().forcedAudioSource);
        screen.findViewById(R.id.endcall_button_space).performClick();
        awaitEnded(screen, R.string.call_end);
    }

    @Test
    public void connectedCallIsTransferredToAPickedContact() throws Exception {
        // No phone is started for this number; it exists only as the single address-book contact
        // the picker lists.
        String third = "8801719000003";
        Contact contact = new Contact();
        contact.contactId = "8";
        contact.name = "Third";
        contact.number = third;
        contact.phoneNumber = third;
        contact.processedNumber = third;
        ContactRepo.get().replaceAddressBookContacts(Collections.singletonList(contact));
        dial(OTHER);
        CallFrameGUIActivityAppRTC screen = awaitCallScreen();
        awaitRequest("INVITE");
        other.answer();
        await(() -> screen.connected);
        screen.findViewById(R.id.ll_call_transfer).performClick();
        // The transfer control starts the contact picker from the call screen, and the picker is
        // built from that intent.
        ContactPickerActivity picker = Robolectric.buildActivity(ContactPickerActivity.class,
                shadowOf(screen).getNextStartedActivity()).setup().get();
        RecyclerView list = picker.findViewById(R.id.contactPickerList);
        // Measure and layout are done by hand on each poll so the list creates holders; position 0
        // is the only contact.
        await(() -> {
            list.measure(0, 0);
            list.layout(0, 0, 1000, 1000);
            return list.findViewHolderForAdapterPosition(0) != null;
        });
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        // Picking the contact makes the app send REFER whose refer-to header carries the third
        // number.
        await(() -> other.received.stream().anyMatch(m -> m.method().equals("REFER") && m.header("refer-to").contains(third)));
    }

    /** Taps option's row on the dashboard's More tab. */
    private static void tapMoreItem(MorePageOptions option) {
        // Same reset as in dial before a fresh dashboard is built.
        MoreFragment.instance = null;
        ContactListFragment.instance = null;
        AgniDashboardActivity dashboard = Robolectric.buildActivity(AgniDashboardActivity.class).setup().get();
        // Tab index 3 is the More tab; after the idle, MoreFragment.instance is read, so selecting
        // the tab must have set it.
        dashboard.tabLayout.getTabAt(3).select();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = MoreFragment.instance.getView().findViewById(R.id.recyclerView);
        list.measure(0, 0);
        // The tall layout gives every row a holder; a row left off screen would have none, and the
        // click on it would throw.
        list.layout(0, 0, 480, 10000);
        MoreItemAdapter adapter = (MoreItemAdapter) list.getAdapter();
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        // Clicks every row whose item type equals option; with no matching row, nothing is clicked
        // and the caller's await times out.
        for (int i = 0; i < adapter.getItemCount(); i++) {
            if (((MoreItem) adapter.items.get(i)).type == option) list.findViewHolderForAdapterPosition(i).itemView.performClick();
        }
    }

    @Test
    public void supportCallAndBalanceIvrFromTheMorePageAreAnswered() throws Exception {
        // Provisioning gives the support numbers ("chat;call") and the IVR's.
        await(() -> SIPProvider.getInstance().IVR_EXTENSION.length != 0);
        // The support call reaches connected with no answer from the other phone, so the server
        // side answers it; the dialed number must be the last ';'-separated field of the support
        // extension.
        tapMoreItem(MorePageOptions.SupportCall);
        CallFrameGUIActivityAppRTC screen = awaitCallScreen();
        await(() -> status(screen).equals(screen.getString(R.string.connected)));
        assertTrue(SIPProvider.getInstance().SUPPORT_EXTENSION.toString().endsWith(";" + screen.number));
        screen.findViewById(R.id.endcall_button_space).performClick();
        awaitEnded(screen, R.string.call_end);

        // Runs only after the first screen has finished, so the next call screen found is the
        // IVR's.
        tapMoreItem(MorePageOptions.BalanceIVR);
        CallFrameGUIActivityAppRTC ivr = awaitCallScreen();
        await(() -> status(ivr).equals(ivr.getString(R.string.connected)));
        assertEquals(SIPProvider.getInstance().IVR_EXTENSION.toString(), ivr.number);
    }

    @Test
    public void aCallInTheCallLogIsCalledBackFromIt() throws Exception {
        // The declined call writes the call-log row that the list below must show for OTHER.
        incomingCall().rejectAction();
        await(() -> other.received.stream().anyMatch(m -> m.isResponse() && m.code() == 603));
        MoreFragment.instance = null;
        ContactListFragment.instance = null;
        AgniDashboardActivity dashboard = Robolectric.buildActivity(AgniDashboardActivity.class).setup().get();
        dashboard.tabLayout.getTabAt(DashboardActivity.callTabIndex).select();
        // The call tab's page and its first inner page are taken from the pager adapters rather
        // than from the fragment manager.
        CallLogControllerFragment page = (CallLogControllerFragment) dashboard.pagerAdapter.getItem(DashboardActivity.callTabIndex);
        CallLogListFragment all = (CallLogListFragment) page.pagerAdapter.getItem(0);
        RecyclerView list = all.getView().findViewById(R.id.recyclerView);
        View[] row = new View[1];
        // Each poll lays the list out and keeps the holder of a call-log row whose bound item's
        // number is OTHER; holders of any other class are skipped.
        await(() -> {
            list.measure(0, 0);
            list.layout(0, 0, 480, 4000);
            for (int i = 0; i < all.adapter.getItemCount(); i++) {
                RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
                if (holder instanceof CallLogViewHolder && OTHER.equals(((CallLogViewHolder) holder).itemBinding.mItem.number)) row[0] = holder.itemView;
            }
            return row[0] != null;
        });
        // A row opens the number's details, whose call button calls it.
        row[0].performClick();
        // The row's click starts the details screen on the dashboard's shadow, and the details are
        // built from that intent.
        Intent next = shadowOf(dashboard).getNextStartedActivity();
        ContactDetailsActivity details = Robolectric.buildActivity(ContactDetailsActivity.class, next).setup().get();
        // The queue is emptied so awaitCallScreen sees only what the call button starts.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        details.getBinding().contact.callButton.performClick();
        CallFrameGUIActivityAppRTC screen = awaitCallScreen();
        awaitRequest("INVITE");
        assertEquals(OTHER, screen.number);
    }
}
