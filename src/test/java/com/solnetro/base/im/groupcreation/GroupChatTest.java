/*
 * Tests groups created through ChatStarter on the test SIP server with two other phones. The setup
 * signs up me, starts the service and waits for registration. createGroup names a group on the
 * creation screen, takes its id from the group-created notice one member gets, and waits until the
 * local group carries the name. One test checks that sent and edited messages reach each member
 * with the group id and that a member's group message shows in the chat. The other adds a member
 * and leaves through dialer broadcast intents, with a rename in between from a member's phone.
 * tearDown closes the chat window before the phones and host stop, then deletes the group rows.
 */
package com.solnetro.base.im.groupcreation;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.elvalio.itelmobiledialer.base.BaseActivity;
import com.elvalio.itelmobiledialer.signalling.SIPProvider;
import com.google.gson.JsonParser;
import com.nurutalk.app.R;
import com.nurutalk.app.host.SignUpHost;
import com.nurutalk.app.stubs.OtherPhone;
import com.nurutalk.app.stubs.OtherPhoneMessages;
import com.nurutalk.app.stubs.SipServer;
import com.solnetro.base.data.db.repo.GroupRepo;
import com.solnetro.base.im.chatCreation.ChatStarter;
import com.solnetro.base.im.theWindow.ChatMessagingTest;
import com.solnetro.base.im.theWindow.ChatWindowActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.LooperMode;

import java.util.Arrays;

import static com.nurutalk.app.host.SignUpHost.await;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** A group made from the chat list's picker: the stand-in tells its members and fans its messages out to them. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class GroupChatTest {
    private static final String OTHER = "8801719000011";
    private static final String THIRD = "8801719000012";
    private SignUpHost host;
    private String me;
    private OtherPhone other;
    private OtherPhone third;
    /**
     * Kept in a field so tearDown can destroy the chat window; it stays null in a test that opens
     * none.
     */
    private ActivityController<ChatWindowActivity> window;

    @Before
    public void setUp() throws Exception {
        host = new SignUpHost();
        me = host.signUp("01712000011");
        host.startService();
        await(() -> SIPProvider.registered);
        other = OtherPhone.start(host.server, OTHER);
        third = OtherPhone.start(host.server, THIRD);
    }

    @After
    public void tearDown() {
        if (window != null) {
            // The window is destroyed before the phones and the host stop.
            window.pause().stop().destroy();
        }
        other.close();
        third.close();
        host.stop();
        // The database outlives the test: the groups and their chats go, so that other tests' chat lists hold only theirs.
        android.database.sqlite.SQLiteDatabase db = com.solnetro.base.data.db.AppDatabase.get().getWritableDatabase();
        // The subquery reads the groups table, so messages go before the groups.
        db.delete(com.solnetro.base.data.db.AppDatabase.TABLE_MESSAGES, "groupid IS NOT NULL OR number IN (SELECT groupid FROM "
                + com.solnetro.base.data.db.AppDatabase.TABLE_GROUPS + ")", null);
        db.delete(com.solnetro.base.data.db.AppDatabase.TABLE_GROUPS, null, null);
    }

    /** Names a group of the picked members on the creation screen that the chat list's picker opens; returns its id. */
    private static String createGroup(String name, OtherPhoneMessages told, String... members) throws Exception {
        BaseActivity chats = Robolectric.buildActivity(BaseActivity.class).setup().get();
        // The creation intent is recorded on the bare host activity and then built by hand.
        ChatStarter.createBroadcastGroupChat(chats, Arrays.asList(members));
        Intent started = shadowOf(chats).getNextStartedActivity();
        GroupChatCreationActivity creation = Robolectric.buildActivity(GroupChatCreationActivity.class, started).setup().get();
        creation.nameInput.setText(name);
        creation.findViewById(R.id.groupChatCreate).performClick();
        // The group id comes from the notice told receives, so told's phone must be one of the
        // members.
        SipServer.Message created = arrived(told.notices, m -> m.header("event").equals("group-created"));
        String groupId = JsonParser.parseString(created.body).getAsJsonObject().get("groupId").getAsString();
        await(() -> name.equals(GroupRepo.get().getGroupName(groupId)));
        return groupId;
    }

    @Test
    public void aNamedGroupReachesItsMembersAndItsMessagesReachEachOfThem() throws Exception {
        OtherPhoneMessages otherMessages = OtherPhoneMessages.of(other);
        OtherPhoneMessages thirdMessages = OtherPhoneMessages.of(third);
        String groupId = createGroup("Friends", otherMessages, OTHER, THIRD);
        arrived(thirdMessages.notices, m -> m.header("event").equals("group-created"));
        // The creator is the group's only admin.
        assertArrayEquals(new String[]{me}, GroupRepo.get().getGroupAdmins(groupId));

        window = Robolectric.buildActivity(ChatWindowActivity.class, new Intent().putExtra("KEY_GROUP_ID", groupId)).setup();
        ChatWindowActivity chat = window.get();
        chat.etMessage.setText("Hello all");
        chat.findViewById(R.id.btnSend).performClick();
        // The matched message's call id is used below to find the stored message to edit.
        SipServer.Message hello = arrived(otherMessages.messages, m -> m.body.equals("Hello all"));
        assertEquals(groupId, hello.header("group-id"));
        assertEquals(groupId, arrived(thirdMessages.messages, m -> m.body.equals("Hello all")).header("group-id"));

        // an edit of one's own text reaches the group as well
        chat.editMessage(com.solnetro.base.data.db.repo.MessageRepo.get().getMessageByCallId(hello.callId()));
        // The edit dialog is the latest shown; its edit field is found with ChatMessagingTest's
        // helper, and the positive button sends the new text to the group.
        androidx.appcompat.app.AlertDialog edit = (androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        ChatMessagingTest.findEditText(edit.getWindow().getDecorView()).setText("Hello everyone");
        edit.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals(groupId, arrived(thirdMessages.messages, m -> m.body.equals("Hello everyone")).header("group-id"));

        // A member's group message must reach the third phone and show in the open window.
        otherMessages.sendToGroup(groupId, "Hi from the other phone");
        arrived(thirdMessages.messages, m -> m.body.equals("Hi from the other phone"));
        await(() -> {
            // Scans attached rows only; a row without the message view yields null and is skipped.
            for (int i = 0; i < chat.rvMessages.getChildCount(); i++) {
                TextView text = chat.rvMessages.getChildAt(i).findViewById(com.solnetro.base.im.R.id.tvMessage);
                if (text != null && "Hi from the other phone".contentEquals(text.getText())) {
                    return true;
                }
            }
            return false;
        });
    }

    @Test
    public void membersAddedTheNewNameAndALeavingMemberReachEveryMember() throws Exception {
        OtherPhoneMessages otherMessages = OtherPhoneMessages.of(other);
        OtherPhoneMessages thirdMessages = OtherPhoneMessages.of(third);
        // The second member is a number with no phone started, so only OTHER is told at creation.
        String groupId = createGroup("Team", otherMessages, OTHER, "8801719000013");

        // Adding THIRD must send THIRD a group-created notice naming this group and the add
        // update, and OTHER the add update too.
        command(new Intent("com.elvalio.itelmobiledialer.dialerguiintent").putExtra("addgroupmember", new String[]{groupId, THIRD}));
        arrived(thirdMessages.notices, m -> m.header("event").equals("group-created") && m.body.contains(groupId));
        arrived(thirdMessages.messages, m -> m.header("message-status").equals("IM_GROUP_UPDATE_ADD") && m.body.equals(THIRD));
        arrived(otherMessages.messages, m -> m.header("message-status").equals("IM_GROUP_UPDATE_ADD"));
        await(() -> Arrays.asList(GroupRepo.get().getGroupNumbers(groupId)).contains(THIRD));

        // A rename sent by a member's phone must change the stored group name.
        otherMessages.updateGroup(groupId, "IM_GROUP_UPDATE_NAME", "Team B");
        await(() -> "Team B".equals(GroupRepo.get().getGroupName(groupId)));

        // Leaving sends the remove update to the remaining members, sent from my own SIP address.
        command(new Intent("com.elvalio.itelmobiledialer.dialerguiintent").putExtra("leavegroup", groupId));
        SipServer.Message left = arrived(thirdMessages.messages, m -> m.header("message-status").equals("IM_GROUP_UPDATE_REMOVE"));
        assertEquals(true, left.header("from").contains("sip:" + me + "@"));
        await(() -> com.solnetro.base.data.db.repo.MessageRepo.get().getMessageByCallId(groupId) != null); // the app's own chat shows it left
    }

    private static void command(Intent intent) {
        // Runs the main looper so receivers of the broadcast have handled it before the caller
        // continues.
        com.solnetro.base.apputil.broadcaster.SimpleBroadcaster.broadcast(intent);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static SipServer.Message arrived(java.util.List<SipServer.Message> list, java.util.function.Predicate<SipServer.Message> test) throws InterruptedException {
        await(() -> list.stream().anyMatch(test));
        return list.stream().filter(test).findFirst().get();
    }
}
