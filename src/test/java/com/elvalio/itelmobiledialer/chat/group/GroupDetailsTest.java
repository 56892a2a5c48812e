/*
 * Runs the group details screen end to end against a test SIP server with three stub phones. setUp
 * signs this device up, waits for SIP registration, starts the phones and stores FOURTH as an
 * app-user contact. The test creates the group Team with OTHER and THIRD and reads its id from the
 * group-created notice that OTHER receives. It then opens the details from the chat window to
 * rename, remove THIRD, add FOURTH through the picker and leave, each time waiting for the
 * matching message at another phone. memberRow and arrived do the polling, and tearDown removes
 * the groups, their messages and FOURTH's stored rows.
 */
package com.elvalio.itelmobiledialer.chat.group;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.elvalio.itelmobiledialer.base.BaseActivity;
import com.elvalio.itelmobiledialer.chat.groupcreation.CreateGroupActivity;
import com.elvalio.itelmobiledialer.signalling.SIPProvider;
import com.google.gson.JsonParser;
import com.nurutalk.app.R;
import com.nurutalk.app.host.AddressBook;
import com.nurutalk.app.host.SignUpHost;
import com.nurutalk.app.stubs.OtherPhone;
import com.nurutalk.app.stubs.OtherPhoneMessages;
import com.nurutalk.app.stubs.SipServer;
import com.solnetro.base.data.db.AppDatabase;
import com.solnetro.base.data.db.repo.GroupRepo;
import com.solnetro.base.im.chatCreation.ChatStarter;
import com.solnetro.base.im.groupcreation.GroupChatCreationActivity;
import com.solnetro.base.im.theWindow.ChatWindowActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.List;
import java.util.function.Predicate;

import static com.nurutalk.app.host.SignUpHost.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The group details screen that the group chat's name opens: rename, add, remove and leave reach the other members. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class GroupDetailsTest {
    /**
     * Numbers of the three stub phones; THIRD is removed and FOURTH is added during the test.
     */
    private static final String OTHER = "8801719000021";
    private static final String THIRD = "8801719000022";
    private static final String FOURTH = "8801719000023";
    private SignUpHost host;
    /**
     * This device's SIP user name as signUp returns it; the leave messages are matched on a from
     * header that holds sip:me@.
     */
    private String me;
    private OtherPhone other;
    private OtherPhone third;
    private OtherPhone fourth;

    @Before
    public void setUp() throws Exception {
        host = new SignUpHost();
        me = host.signUp("01712000021");
        host.startService();
        // Polls the static registration flag, so the phones start and the group is made only after
        // this device reports registered.
        await(() -> SIPProvider.registered);
        other = OtherPhone.start(host.server, OTHER);
        third = OtherPhone.start(host.server, THIRD);
        fourth = OtherPhone.start(host.server, FOURTH);
        // FOURTH is an app user in the address book, whom the add-member picker lists.
        AddressBook.storeAppUser("Fourth Friend", FOURTH);
    }

    @After
    public void tearDown() {
        other.close();
        third.close();
        fourth.close();
        host.stop();
        android.database.sqlite.SQLiteDatabase db = AppDatabase.get().getWritableDatabase();
        // Group messages are matched either by a set groupid column or by a number that is a group
        // id. The subquery reads the groups table, so this delete has to run before that table is
        // emptied.
        db.delete(AppDatabase.TABLE_MESSAGES, "groupid IS NOT NULL OR number IN (SELECT groupid FROM " + AppDatabase.TABLE_GROUPS + ")", null);
        db.delete(AppDatabase.TABLE_GROUPS, null, null);
        // Only FOURTH's contact and subscriber rows are removed, the ones that setUp stored.
        db.delete(AppDatabase.TABLE_CONTACTS, "number = ?", new String[]{FOURTH});
        db.delete(AppDatabase.TABLE_SUBSCRIBERS, "number = ?", new String[]{FOURTH});
    }

    @Test
    public void renameRemoveAddAndLeaveFromTheDetailsReachTheOtherMembers() throws Exception {
        // Each wrapper exposes a phone's received notices and messages as lists, which arrived
        // polls.
        OtherPhoneMessages otherMessages = OtherPhoneMessages.of(other);
        OtherPhoneMessages thirdMessages = OtherPhoneMessages.of(third);
        OtherPhoneMessages fourthMessages = OtherPhoneMessages.of(fourth);
        BaseActivity chats = Robolectric.buildActivity(BaseActivity.class).setup().get();
        // Starts the creation flow for OTHER and THIRD; the started intent is taken off the chats
        // shadow and built as the creation screen.
        ChatStarter.createBroadcastGroupChat(chats, Arrays.asList(OTHER, THIRD));
        GroupChatCreationActivity creation = Robolectric.buildActivity(GroupChatCreationActivity.class,
                shadowOf(chats).getNextStartedActivity()).setup().get();
        creation.nameInput.setText("Team");
        creation.findViewById(R.id.groupChatCreate).performClick();
        // The first group-created notice at OTHER carries the new group's id in the groupId field
        // of its JSON body.
        SipServer.Message created = arrived(otherMessages.notices, m -> m.header("event").equals("group-created"));
        String groupId = JsonParser.parseString(created.body).getAsJsonObject().get("groupId").getAsString();
        // Waits for the local group table to hold the name, so the window and the details open on
        // a stored group.
        await(() -> "Team".equals(GroupRepo.get().getGroupName(groupId)));

        // The group chat's name opens its details.
        org.robolectric.android.controller.ActivityController<ChatWindowActivity> window =
                Robolectric.buildActivity(ChatWindowActivity.class, new Intent().putExtra("KEY_GROUP_ID", groupId)).setup();
        ChatWindowActivity chat = window.get();
        chat.findViewById(R.id.tvName).performClick();
        Intent opened = shadowOf(chat).getNextStartedActivity();
        window.pause().stop(); // the details screen covers the window
        // Confirms that the name tap started the details screen before that screen is built from
        // the same intent.
        assertEquals(GroupDetailsKTActivity.class.getName(), opened.getComponent().getClassName());
        GroupDetailsKTActivity details = Robolectric.buildActivity(GroupDetailsKTActivity.class, opened).setup().get();
        // memberRow sees only attached rows, so the test polls until membership is known and
        // THIRD's row is drawn.
        await(() -> details.isMember() && memberRow(details.getRvGroupMember(), THIRD) != null);

        // Rename goes through the edit icon, new text and confirm. OTHER must get
        // IM_GROUP_UPDATE_NAME whose body is the new name, and then the shown title follows.
        details.getIvEditGroupName().performClick();
        details.getEtGroupName().setText("Team B");
        details.getIvConfirmGroupName().performClick();
        arrived(otherMessages.messages, m -> m.header("message-status").equals("IM_GROUP_UPDATE_NAME") && m.body.equals("Team B"));
        await(() -> "Team B".contentEquals(((TextView) details.findViewById(R.id.tvGroupName)).getText()));
        // a new picture, as the details screen's upload hands it on, reaches the members with the name
        com.solnetro.base.apputil.dialer.DialerEventHook.getInstance().dispatchEvent(com.solnetro.base.apputil.dialer.DialerEvent.GroupNameChangeRequest,
                new ol.GroupNameChangeRequest(groupId, "Team B_:::*:::_team.jpg", false));
        // The request's combined string must arrive unchanged as the message body.
        arrived(otherMessages.messages, m -> m.header("message-status").equals("IM_GROUP_UPDATE_NAME") && m.body.equals("Team B_:::*:::_team.jpg"));

        // Tapping THIRD's row opens a confirmation dialog, and its positive button removes THIRD.
        // OTHER then sees IM_GROUP_UPDATE_REMOVE with THIRD's number as body, and the row leaves
        // the list.
        memberRow(details.getRvGroupMember(), THIRD).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        arrived(otherMessages.messages, m -> m.header("message-status").equals("IM_GROUP_UPDATE_REMOVE") && m.body.equals(THIRD));
        await(() -> memberRow(details.getRvGroupMember(), THIRD) == null);

        // The add button starts the contact picker, built here from the started intent; FOURTH is
        // listed there because setUp stored it as an app user.
        details.getAddMemberToGroup().performClick();
        Intent add = shadowOf(details).getNextStartedActivity();
        CreateGroupActivity picker = Robolectric.buildActivity(CreateGroupActivity.class, add).setup().get();
        await(() -> memberRow(picker.recyclerView, FOURTH) != null);
        memberRow(picker.recyclerView, FOURTH).performClick();
        picker.findViewById(R.id.group_done_field).performClick();
        // Adding FOURTH sends FOURTH a group-created notice that names Team B, the name after the
        // rename. It also sends OTHER an IM_GROUP_UPDATE_ADD whose body is FOURTH's number.
        arrived(fourthMessages.notices, m -> m.header("event").equals("group-created") && m.body.contains("Team B"));
        arrived(otherMessages.messages, m -> m.header("message-status").equals("IM_GROUP_UPDATE_ADD") && m.body.equals(FOURTH));
        // The picker is finishing once the selection is sent.
        assertTrue(picker.isFinishing());

        // A second details screen is built from the same opening intent and is used for leaving
        // once its membership has loaded.
        GroupDetailsKTActivity again = Robolectric.buildActivity(GroupDetailsKTActivity.class, opened).setup().get();
        await(again::isMember);
        again.findViewById(R.id.exitGroup).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // FOURTH joined after THIRD's removal, so the REMOVE in its log is taken as the leave, and
        // its from header must name this device.
        SipServer.Message left = arrived(fourthMessages.messages, m -> m.header("message-status").equals("IM_GROUP_UPDATE_REMOVE"));
        assertTrue(left.header("from").contains("sip:" + me + "@"));
        arrived(otherMessages.messages, m -> m.header("message-status").equals("IM_GROUP_UPDATE_REMOVE") && m.header("from").contains("sip:" + me + "@"));
    }

    /** The shown row of list whose text holds number, or null. */
    private static View memberRow(RecyclerView list, String number) {
        // Only attached children are scanned, so a row scrolled out of view is not found. The
        // first TextView whose text contains number wins; a row reading Third +8801719000022
        // matches THIRD. An empty list gives null.
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (row instanceof TextView && ((TextView) row).getText().toString().contains(number)) {
                return row;
            }
        }
        return null;
    }

    /**
     * Polls until any message in the list passes test, then streams again to return the earliest
     * one that does.
     */
    private static SipServer.Message arrived(List<SipServer.Message> list, Predicate<SipServer.Message> test) throws InterruptedException {
        await(() -> list.stream().anyMatch(test));
        return list.stream().filter(test).findFirst().get();
    }
}
