package com.solnetro.base.im.groupcreation;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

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
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** A group made from the chat list's picker: the stand-in tells its members and fans its messages out to them. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class GroupChatTest {
    private static final String OTHER = "8801719000011";
    private static final String THIRD = "8801719000012";
    private SignUpHost host;
    private OtherPhone other;
    private OtherPhone third;
    private ActivityController<ChatWindowActivity> window;

    @Before
    public void setUp() throws Exception {
        host = new SignUpHost();
        host.signUp("01712000011");
        host.startService();
        await(() -> SIPProvider.registered);
        other = OtherPhone.start(host.server, OTHER);
        third = OtherPhone.start(host.server, THIRD);
    }

    @After
    public void tearDown() {
        if (window != null) {
            window.pause().stop().destroy();
        }
        other.close();
        third.close();
        host.stop();
    }

    @Test
    public void aNamedGroupReachesItsMembersAndItsMessagesReachEachOfThem() throws Exception {
        OtherPhoneMessages otherMessages = OtherPhoneMessages.of(other);
        OtherPhoneMessages thirdMessages = OtherPhoneMessages.of(third);
        BaseActivity chats = Robolectric.buildActivity(BaseActivity.class).setup().get();
        ChatStarter.createBroadcastGroupChat(chats, Arrays.asList(OTHER, THIRD));
        Intent started = shadowOf(chats).getNextStartedActivity();
        GroupChatCreationActivity creation = Robolectric.buildActivity(GroupChatCreationActivity.class, started).setup().get();
        creation.nameInput.setText("Friends");
        creation.findViewById(R.id.groupChatCreate).performClick();

        SipServer.Message created = arrived(otherMessages.notices, m -> m.header("event").equals("group-created"));
        String groupId = JsonParser.parseString(created.body).getAsJsonObject().get("groupId").getAsString();
        arrived(thirdMessages.notices, m -> m.header("event").equals("group-created"));
        await(() -> "Friends".equals(GroupRepo.get().getGroupName(groupId)));

        window = Robolectric.buildActivity(ChatWindowActivity.class, new Intent().putExtra("KEY_GROUP_ID", groupId)).setup();
        ChatWindowActivity chat = window.get();
        chat.etMessage.setText("Hello all");
        chat.findViewById(R.id.btnSend).performClick();
        assertEquals(groupId, arrived(otherMessages.messages, m -> m.body.equals("Hello all")).header("group-id"));
        assertEquals(groupId, arrived(thirdMessages.messages, m -> m.body.equals("Hello all")).header("group-id"));

        otherMessages.sendToGroup(groupId, "Hi from the other phone");
        arrived(thirdMessages.messages, m -> m.body.equals("Hi from the other phone"));
        await(() -> {
            RecyclerView.ViewHolder row = chat.rvMessages.findViewHolderForAdapterPosition(0);
            return row != null && "Hi from the other phone".contentEquals(
                    ((TextView) row.itemView.findViewById(com.solnetro.base.im.R.id.tvMessage)).getText());
        });
    }

    private static SipServer.Message arrived(java.util.List<SipServer.Message> list, java.util.function.Predicate<SipServer.Message> test) throws InterruptedException {
        await(() -> list.stream().anyMatch(test));
        return list.stream().filter(test).findFirst().get();
    }
}
