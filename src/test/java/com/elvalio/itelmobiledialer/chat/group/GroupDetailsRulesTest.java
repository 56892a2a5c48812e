/*
 * Checks three group rules by reading the dialer command broadcasts the screens send: a rename, a
 * non-member's exit, and adding members. Each test starts from a two-member group "Crew" owned by
 * the current user, created through the group repo. The group request listener is registered on
 * the dialer event hook as the dialer service would do. tearDown removes the listener and clears
 * the groups table and the seeded contact and subscriber rows. commands() reads the application's
 * whole broadcast history, so each count covers every matching broadcast sent during the test.
 */
package com.elvalio.itelmobiledialer.chat.group;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.CheckedTextView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.elvalio.itelmobiledialer.chat.groupcreation.CreateGroupActivity;
import com.nurutalk.app.R;
import com.nurutalk.app.host.AddressBook;
import com.solnetro.base.apputil.dialer.DialerEventHook;
import com.solnetro.base.data.db.AppDatabase;
import com.solnetro.base.data.db.entities.Group;
import com.solnetro.base.data.db.repo.GroupRepo;
import com.solnetro.base.data.preference.PreferenceDataManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.stream.Collectors;

import app.dialer.events.GroupRequestListener;

import static com.nurutalk.app.host.SignUpHost.await;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The rules under the group details' jobs: which rename is sent, a non-member's exit, and which picks the add-member picker sends. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class GroupDetailsRulesTest {
    /**
     * The current user, written as the preference user name in setUp.
     */
    private static final String ME = "8801719000031";
    private static final String MEMBER = "8801719000032";
    private static final String NEW_USER = "8801719000033";
    /**
     * The group id. It is also the first value of every group command asserted below.
     */
    private static final String GROUP = "5550031";

    @Before
    public void setUp() {
        PreferenceDataManager.setUserName(ME);
        // Members are given as one ';'-joined string, ME;MEMBER, with ME in the two following
        // owner-side arguments.
        GroupRepo.get().createOrUpdateGroup(GROUP, "Crew", "", ME + ";" + MEMBER, ME, ME, 0, 0);
        GroupRequestListener.INSTANCE.registerDialerListener(); // as the dialer service does
    }

    @After
    public void tearDown() {
        DialerEventHook.getInstance().removeListener(GroupRequestListener.INSTANCE);
        // Removes every group row, not just GROUP.
        AppDatabase.get().getWritableDatabase().delete(AppDatabase.TABLE_GROUPS, null, null);
        // Contacts and subscribers are removed only for the two numbers the add-member test
        // stores.
        AppDatabase.get().getWritableDatabase().delete(AppDatabase.TABLE_CONTACTS, "number IN (?, ?)", new String[]{MEMBER, NEW_USER});
        AppDatabase.get().getWritableDatabase().delete(AppDatabase.TABLE_SUBSCRIBERS, "number IN (?, ?)", new String[]{MEMBER, NEW_USER});
    }

    /**
     * Waits until the name label shows "Crew", so the group has loaded before any click.
     */
    private static GroupDetailsKTActivity openDetails() throws InterruptedException {
        GroupDetailsKTActivity details = Robolectric.buildActivity(GroupDetailsKTActivity.class,
                new Intent().putExtra("GROUP_ID", GROUP)).setup().get();
        await(() -> "Crew".contentEquals(((TextView) details.findViewById(R.id.tvGroupName)).getText()));
        return details;
    }

    /** The dialer commands (extra key) sent so far, each as its values. */
    private static List<String[]> commands(String key) {
        // Keeps broadcasts with the dialer GUI action that carry the given key. A string-array
        // extra is returned as is, and a single string is wrapped in a one-element array; for
        // example, an added member arrives as {GROUP, NEW_USER}.
        return shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
                .filter(i -> "com.elvalio.itelmobiledialer.dialerguiintent".equals(i.getAction()) && i.hasExtra(key))
                .map(i -> i.getStringArrayExtra(key) != null ? i.getStringArrayExtra(key) : new String[]{i.getStringExtra(key)})
                .collect(Collectors.toList());
    }

    @Test
    public void theUnchangedNameIsNotSentAndANewOneGoesWithoutThePicturePart() throws Exception {
        GroupDetailsKTActivity details = openDetails();
        details.getIvEditGroupName().performClick();
        assertEquals("Crew", details.getEtGroupName().getText().toString());
        details.getIvConfirmGroupName().performClick();
        // Confirming the unchanged name "Crew" sends no rename command.
        assertEquals(0, commands("changegroupname").size());

        details.getIvEditGroupName().performClick();
        details.getEtGroupName().setText("Crew 2");
        details.getIvConfirmGroupName().performClick();
        assertEquals(1, commands("changegroupname").size());
        // The rename carries only the group id and the new name, with no picture value.
        assertArrayEquals(new String[]{GROUP, "Crew 2"}, commands("changegroupname").get(0));
    }

    @Test
    public void aFormerMemberDeletesTheConversationInsteadOfLeaving() throws Exception {
        Group group = GroupRepo.get().getGroupById(GROUP);
        group.isMember = false;
        // Marking the stored group as not a member makes the details screen offer delete instead
        // of leave.
        GroupRepo.get().updateGroup(group);
        GroupDetailsKTActivity details = openDetails();
        TextView exit = details.findViewById(R.id.exitGroup);
        assertEquals(details.getString(R.string.group_delete), exit.getText().toString());
        exit.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The group row disappears asynchronously, so its absence is awaited.
        await(() -> GroupRepo.get().getGroupById(GROUP) == null);
        assertTrue(details.isFinishing());
        // A non-member's delete sends no leave command.
        assertEquals(0, commands("leavegroup").size());
    }

    @Test
    public void theAddPickerKeepsTheMembersPickedAndSendsOnlyTheNewPicks() throws Exception {
        for (String number : new String[]{MEMBER, NEW_USER}) {
            // Stored as app users, so both numbers appear as rows in the picker.
            AddressBook.storeAppUser("Friend " + number, number);
        }
        CreateGroupActivity picker = Robolectric.buildActivity(CreateGroupActivity.class,
                new Intent().putExtra("GROUP_ID", GROUP)).setup().get();
        // The existing member's row is checked on load because the picker is opened with the
        // group's id.
        await(() -> row(picker.recyclerView, MEMBER) != null && row(picker.recyclerView, MEMBER).isChecked());
        // Clicking the existing member must leave it checked; the next wait requires both rows
        // checked.
        row(picker.recyclerView, MEMBER).performClick();
        row(picker.recyclerView, NEW_USER).performClick();
        await(() -> row(picker.recyclerView, MEMBER).isChecked() && row(picker.recyclerView, NEW_USER).isChecked());
        picker.findViewById(R.id.group_done_field).performClick();
        assertEquals(1, commands("addgroupmember").size());
        // MEMBER is picked too, but only the new pick NEW_USER is sent, in one command.
        assertArrayEquals(new String[]{GROUP, NEW_USER}, commands("addgroupmember").get(0));
        assertTrue(picker.isFinishing());
    }

    private static CheckedTextView row(RecyclerView list, String number) {
        // Each attached child is taken as a CheckedTextView and matched when its text contains the
        // number. The first match is returned, or null while no such row is laid out.
        for (int i = 0; i < list.getChildCount(); i++) {
            CheckedTextView row = (CheckedTextView) list.getChildAt(i);
            if (row.getText().toString().contains(number)) {
                return row;
            }
        }
        return null;
    }
}
