/*
 * Exercises the broadcast-list details screen with three other phones on the test SIP server. The
 * setup signs up, starts the app's service, waits for registration and makes the three numbers the
 * address book's app users. The main test builds a list through the lists screen, the picker and
 * the creation screen, and takes the group id from the group-created notice OTHER gets. It then
 * removes THIRD through a member's dialog and adds FOURTH through the picker, checking OTHER's
 * update messages and the shown rows. row and holds find rows by their text, and arrived waits for
 * a matching message; tearDown deletes the test's rows from the shared database.
 */
package com.solnetro.base.im.broadCastChat;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.elvalio.itelmobiledialer.chat.broadCastChat.BroadCastChatListActivity;
import com.elvalio.itelmobiledialer.contact.picker.ContactPickerActivity;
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
import com.solnetro.base.im.groupcreation.GroupChatCreationActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.function.Predicate;

import static com.nurutalk.app.host.SignUpHost.await;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** The broadcast list details: the list's members, one removed through its options, one added through Edit recipients. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class BroadcastChatDetailsTest {
    /**
     * OTHER stays a member throughout; its phone's messages are where every group notice and
     * update is checked.
     */
    private static final String OTHER = "8801719000752";
    private static final String THIRD = "8801719000753";
    private static final String FOURTH = "8801719000754";
    private SignUpHost host;
    private OtherPhone other;
    private OtherPhone third;
    private OtherPhone fourth;

    @Before
    public void setUp() throws Exception {
        host = new SignUpHost();
        host.signUp("01719000751");
        host.startService();
        await(() -> SIPProvider.registered);
        other = OtherPhone.start(host.server, OTHER);
        third = OtherPhone.start(host.server, THIRD);
        fourth = OtherPhone.start(host.server, FOURTH);
        // Contacts are emptied before the three are stored, so earlier tests' contacts are not in
        // the table.
        com.solnetro.base.data.db.repo.ContactRepo.get().deleteAllContacts();
        // The three are app users in the address book, whom the pickers list.
        for (String number : new String[]{OTHER, THIRD, FOURTH}) {
            AddressBook.storeAppUser("Friend " + number, number);
        }
    }

    @After
    public void tearDown() {
        other.close();
        third.close();
        fourth.close();
        host.stop();
        android.database.sqlite.SQLiteDatabase db = AppDatabase.get().getWritableDatabase();
        // The message delete reads the groups table in its subquery, so it must run before the
        // groups are deleted; it removes rows with a group id and rows whose number is a group's
        // id.
        db.delete(AppDatabase.TABLE_MESSAGES, "groupid IS NOT NULL OR number IN (SELECT groupid FROM " + AppDatabase.TABLE_GROUPS + ")", null);
        db.delete(AppDatabase.TABLE_GROUPS, null, null);
        // Only the three test numbers are removed from contacts and subscribers; the user's own
        // rows stay.
        db.delete(AppDatabase.TABLE_CONTACTS, "number IN (?, ?, ?)", new String[]{OTHER, THIRD, FOURTH});
        db.delete(AppDatabase.TABLE_SUBSCRIBERS, "number IN (?, ?, ?)", new String[]{OTHER, THIRD, FOURTH});
    }

    @Test
    public void showsTheMembersRemovesOneAndAddsOne() throws Exception {
        // The notices and messages lists this wraps are what arrived polls later.
        OtherPhoneMessages otherMessages = OtherPhoneMessages.of(other);
        // The broadcast lists screen's create button picks the recipients and names the list.
        org.robolectric.android.controller.ActivityController<BroadCastChatListActivity> lists =
                Robolectric.buildActivity(BroadCastChatListActivity.class).setup();
        BroadCastChatListActivity chats = lists.get();
        chats.findViewById(R.id.create_broadcast_list).performClick();
        ContactPickerActivity recipients = Robolectric.buildActivity(ContactPickerActivity.class,
                shadowOf(chats).getNextStartedActivity()).setup().get();
        RecyclerView picked = recipients.findViewById(R.id.contactPickerList);
        // row sees only attached rows, so the wait lasts until both contacts are bound and laid
        // out.
        await(() -> row(picked, OTHER) != null && row(picked, THIRD) != null);
        row(picked, OTHER).performClick();
        row(picked, THIRD).performClick();
        // The creation intent is then read from the lists screen's shadow, not the picker's.
        shadowOf(recipients).clickMenuItem(R.id.contactPickerDone);
        GroupChatCreationActivity creation = Robolectric.buildActivity(GroupChatCreationActivity.class,
                shadowOf(chats).getNextStartedActivity()).setup().get();
        creation.nameInput.setText("Friends");
        creation.findViewById(R.id.groupChatCreate).performClick();
        lists.pause().stop().destroy();
        SipServer.Message created = arrived(otherMessages.notices, m -> m.header("event").equals("group-created"));
        // The group id is read from the JSON body of the first group-created notice.
        String groupId = JsonParser.parseString(created.body).getAsJsonObject().get("groupId").getAsString();
        await(() -> "Friends".equals(GroupRepo.get().getGroupName(groupId)));

        BroadcastChatDetailsActivity details = Robolectric.buildActivity(BroadcastChatDetailsActivity.class,
                new Intent().putExtra("GROUP_ID", groupId)).setup().get();
        RecyclerView members = details.findViewById(R.id.rvGroupMember);
        // The count text is checked literally: "2 recipients" here, "1 recipient" after the
        // removal.
        await(() -> row(members, OTHER) != null && row(members, THIRD) != null
                && "2 recipients".contentEquals(details.binding.tvGroupMemberCount.getText()));

        // The member row opens an options dialog; its remove entry opens a confirm dialog, whose
        // positive button is pressed.
        row(members, THIRD).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.removeFromGroup).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The remaining member is told of the removal with THIRD as the body.
        arrived(otherMessages.messages, m -> m.header("message-status").equals("IM_GROUP_UPDATE_REMOVE") && m.body.equals(THIRD));
        await(() -> row(members, THIRD) == null && "1 recipient".contentEquals(details.binding.tvGroupMemberCount.getText()));

        // The picker opens with the member picked; picking FOURTH adds FOURTH and keeps OTHER.
        details.findViewById(R.id.addMemberToGroup).performClick();
        ContactPickerActivity picker = Robolectric.buildActivity(ContactPickerActivity.class,
                shadowOf(details).getNextStartedActivity()).setup().get();
        RecyclerView contacts = picker.findViewById(R.id.contactPickerList);
        await(() -> row(contacts, FOURTH) != null);
        row(contacts, FOURTH).performClick();
        shadowOf(picker).clickMenuItem(R.id.contactPickerDone);
        // Only FOURTH is announced as added; the check below requires that no message to OTHER has
        // OTHER as its body.
        arrived(otherMessages.messages, m -> m.header("message-status").equals("IM_GROUP_UPDATE_ADD") && m.body.equals(FOURTH));
        await(() -> row(members, FOURTH) != null && row(members, OTHER) != null);
        assertFalse(otherMessages.messages.stream().anyMatch(m -> OTHER.equals(m.body)));
    }

    @Test
    public void theCreationScreensRecipientsPickerTakesTheContactsPicked() throws Exception {
        // The creation screen starts with OTHER preselected through the extra; the wait lets its
        // contact load.
        com.elvalio.itelmobiledialer.chat.broadCastChat.BroadCastChatCreationActivity creation = Robolectric.buildActivity(
                com.elvalio.itelmobiledialer.chat.broadCastChat.BroadCastChatCreationActivity.class,
                new Intent().putExtra("KEY_SELECTED_MEMBERS", new String[]{OTHER})).setup().get();
        await(() -> creation.selectedContacts.size() == 1);
        // The handler is called directly with a null view.
        creation.addMoreMember(null);
        ContactPickerActivity picker = Robolectric.buildActivity(ContactPickerActivity.class,
                shadowOf(creation).getNextStartedActivity()).setup().get();
        RecyclerView contacts = picker.findViewById(R.id.contactPickerList);
        await(() -> row(contacts, FOURTH) != null);
        row(contacts, FOURTH).performClick();
        shadowOf(picker).clickMenuItem(R.id.contactPickerDone);
        // The picked contact is appended after the preselected one, at index 1.
        await(() -> creation.selectedContacts.size() == 2 && FOURTH.equals(creation.selectedContacts.get(1).phoneNumber));
    }

    /** The shown row of list that holds a text view reading number, or null. */
    private static View row(RecyclerView list, String number) {
        // Only attached children are searched, so a row not yet laid out gives null; callers poll
        // it through await.
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (holds(row, number)) {
                return row;
            }
        }
        return null;
    }

    /**
     * Depth-first: a TextView matches on exact text, and a group matches if any descendant does; a
     * TextView is never searched below.
     */
    private static boolean holds(View view, String text) {
        if (view instanceof TextView) {
            return text.contentEquals(((TextView) view).getText());
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (holds(group.getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    private static SipServer.Message arrived(List<SipServer.Message> list, Predicate<SipServer.Message> test) throws InterruptedException {
        await(() -> list.stream().anyMatch(test));
        // The await has ensured a match, so findFirst is present here; the earliest match in list
        // order is returned.
        return list.stream().filter(test).findFirst().get();
    }
}
