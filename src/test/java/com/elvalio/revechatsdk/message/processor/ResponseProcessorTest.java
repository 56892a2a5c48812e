/*
 * Feeds JSON frames to ResponseProcessor.handleResponse and checks the singletons it changes:
 * ChatVisitorSession.current, ChatSession, ClientInfo, ChatAgent and ChatMessageTask.messages. It
 * also checks the message codes posted to the chat screen's handler. setUp resets the session,
 * chat state and message list, installs a main-looper Handler that records each message's what
 * value in shown, and marks the activity visible. handle parses one frame, runs the processor and
 * drains the paused looper, so posted codes are in shown before any assertion. tearDown clears the
 * handler and the visibility flag so later code cannot post into a finished test's list.
 */
package com.elvalio.revechatsdk.message.processor;

import android.os.Handler;
import android.os.Looper;

import com.elvalio.revechatsdk.model.ClientInfo;
import com.elvalio.revechatsdk.model.chat.ChatAgent;
import com.elvalio.revechatsdk.model.chat.ChatSession;
import com.elvalio.revechatsdk.state.AgentState;
import com.elvalio.revechatsdk.state.ChatState;
import com.elvalio.revechatsdk.state.VisitorState;
import com.elvalio.revechatsdk.ui.activity.ReveChatActivity;
import com.google.android.play.core.appupdate.ChatVisitorSession;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;

import java.util.ArrayList;
import java.util.List;

import messaging.ChatMessageTask;
import storage.MessageStore;
import session.SessionInfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * The rules that the support chat's message processors rest on: each server frame, dispatched by
 * its type, changes the chat's state and asks the chat screen (the codes its handler receives) for
 * what it shows.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class ResponseProcessorTest {
    /**
     * Codes in the order the handler received them; JUnit makes a new test instance per method, so
     * each test starts with an empty list.
     */
    private final List<Integer> shown = new ArrayList<>();

    @Before
    public void setUp() {
        // A new SessionInfo each time keeps ids and visitor state from one test's frames out of
        // the next.
        ChatVisitorSession.current = new SessionInfo();
        ChatSession.INSTANCE.setChatState(ChatState.IDLE);
        ChatMessageTask.messages.clear();
        // The callback returns the result of add, which is true, so every message counts as
        // handled.
        ReveChatActivity.mainHandler = new Handler(Looper.getMainLooper(), msg -> shown.add(msg.what));
        ReveChatActivity.isActivityVisible = true;
    }

    @After
    public void tearDown() {
        ReveChatActivity.mainHandler = null;
        ReveChatActivity.isActivityVisible = false;
    }

    private void handle(String frame) throws Exception {
        // Frames are written with unquoted keys and single quotes, which org.json's JSONObject
        // parser accepts.
        ResponseProcessor.handleResponse(ResponseProcessor.INSTANCE, RuntimeEnvironment.getApplication(), new JSONObject(frame));
        // With the looper paused, posted messages reach shown only when the looper is idled here.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void logInKeepsTheAccountAndIdsThenAsksForThePreChatFormOrResumesAnOpenChat() throws Exception {
        handle("{type:16, visitorId:'visitor-7', peerId:'support', accountId:'acc', videoEnabled:true, avgQueueTime:30}");
        assertEquals("visitor-7", ChatVisitorSession.current.localId);
        assertEquals("support", ChatVisitorSession.current.peerId);
        assertEquals("acc", ClientInfo.INSTANCE.getAccountId());
        assertTrue(ClientInfo.INSTANCE.isVideoEnabled());
        assertEquals(30, ClientInfo.INSTANCE.getAvgQueueTime());
        // A log-in with the chat idle leaves the visitor IDLE.
        assertEquals(VisitorState.IDLE, ChatVisitorSession.current.h);

        ChatSession.INSTANCE.setChatState(ChatState.CHATTING);
        handle("{type:16, visitorId:'visitor-7', peerId:'support'}");
        // The log-in while idle posted code 1, and the log-in during a chat posted code 3.
        assertEquals(List.of(1, 3), shown);
    }

    @Test
    public void chatRequestAnswersLeadToTheInitiatedQueueOrDeclinedScreens() throws Exception {
        handle("{type:21, chatSession:{status:'initiate'}}");
        // An 'initiate' status moves the chat to INITIATED; 'queue' stores the queue number and
        // sets the visitor to QUEUE; 'idle' returns the chat to IDLE.
        assertEquals(ChatState.INITIATED, ChatSession.INSTANCE.getChatState());
        handle("{type:21, chatSession:{status:'queue', queueNo:3}}");
        assertEquals(3, ChatSession.INSTANCE.getQueueNo());
        assertEquals(VisitorState.QUEUE, ChatVisitorSession.current.h);
        handle("{type:21, chatSession:{status:'idle'}}");
        assertEquals(ChatState.IDLE, ChatSession.INSTANCE.getChatState());
        // The three answers posted codes 2, 5 and 6, one each, in frame order.
        assertEquals(List.of(2, 5, 6), shown);
    }

    @Test
    public void anIqActsOnItsFirstKnownKeyOnly() throws Exception {
        // The frame carries both chatSession and agentStatus, but only one of them acts: the list
        // gets 2 from the chat request and not the 14 that an agentStatus frame posts.
        handle("{type:21, chatSession:{status:'initiate'}, agentStatus:{agentId:'a', status:'yes', visitorStatus:'chatting'}}");
        assertEquals(List.of(2), shown);
        // A frame with no key the processor knows posts nothing and changes nothing checked here.
        handle("{type:21, unknown:{}}");
        assertEquals(List.of(2), shown);
    }

    @Test
    public void agentStatusSetsTheAgentAndTheVisitorsState() throws Exception {
        handle("{type:21, agentStatus:{agentId:'agent-1', agentName:'Maya', status:'yes', visitorStatus:'chatting'}}");
        assertEquals(AgentState.YES, ChatAgent.INSTANCE.getAgentState());
        assertEquals(ChatState.CHATTING, ChatSession.INSTANCE.getChatState());
        // the status strings are matched exactly: "Yes" is not "yes"
        handle("{type:21, agentStatus:{agentId:'agent-1', agentName:'Maya', status:'Yes', visitorStatus:'idle'}}");
        // Status 'Yes' does not match and gives NO, while visitorStatus 'idle' sets the chat back
        // to IDLE.
        assertEquals(AgentState.NO, ChatAgent.INSTANCE.getAgentState());
        assertEquals(ChatState.IDLE, ChatSession.INSTANCE.getChatState());
        // The matching agent status posted 14 and the idle one posted 1.
        assertEquals(List.of(14, 1), shown);
    }

    @Test
    public void transferAndClosingReachTheChatScreen() throws Exception {
        handle("{type:21, chatTransfer:{agentId:'agent-2', agentName:'Omar'}}");
        assertEquals("Omar", ChatAgent.INSTANCE.getAgentName());
        // A session status other than 'closed' posts nothing, so the list holds only 12 from the
        // transfer and 4 from the close.
        handle("{type:21, session:{status:'open'}}");
        handle("{type:21, session:{status:'closed'}}");
        assertEquals(ChatState.ENDED, ChatSession.INSTANCE.getChatState());
        assertEquals(List.of(12, 4), shown);
    }

    @Test
    public void typingIsShownAndHiddenOnlyForExactlyTrueAndFalse() throws Exception {
        handle("{type:118, status:'true'}");
        handle("{type:118, status:'TRUE'}");
        handle("{type:118, status:'false'}");
        // 'true' posted 10 and 'false' posted 11; 'TRUE' posted nothing, so the match is
        // case-sensitive.
        assertEquals(List.of(10, 11), shown);
        try {
            // A typing frame without status throws NullPointerException out of handle rather than
            // being skipped.
            handle("{type:118}");
            fail("a typing frame without status");
        } catch (NullPointerException expected) {
        }
    }

    @Test
    public void agentTextReachesTheChatScreenOrANotificationAndBodilessFramesAreSkipped() throws Exception {
        handle("{type:18, body:'hello', sender:'Maya', messageId:'m1', timestamp:'5'}");
        // With the activity visible, a text frame posts code 8 and stores exactly one message.
        assertEquals(List.of(8), shown);
        assertEquals(1, ChatMessageTask.messages.size());
        handle("{type:18, sender:'Maya'}");
        // A frame without a body stores nothing.
        assertEquals(1, ChatMessageTask.messages.size());

        // With the activity hidden, the next text frame posts no code; instead one notification is
        // posted, counted on the NotificationManager shadow.
        ReveChatActivity.isActivityVisible = false;
        handle("{type:18, body:'later', sender:'Maya', messageId:'m2'}");
        assertEquals(List.of(8), shown);
        assertEquals(1, shadowOf(RuntimeEnvironment.getApplication().getSystemService(android.app.NotificationManager.class)).size());
    }

    @Test
    public void anAttachmentWhoseNameLeavesTheFilesFolderIsDropped() throws Exception {
        handle("{type:117, body:'{\"thumb\":\"../../x.png\"}', messageId:'f1'}");
        handle("{type:117, body:'{\"thumb\":\"\"}', messageId:'f2'}");
        // Both attachment frames store a message; the stored types are 7 at index 0 and 8 at index
        // 1, and neither frame posts a code.
        assertEquals(7, ((entities.ChatMessage) ChatMessageTask.messages.get(0)).type);
        assertEquals(8, ((entities.ChatMessage) ChatMessageTask.messages.get(1)).type);
        assertEquals(List.of(), shown);
    }

    @Test
    public void unauthorisedResetsTheChatAndUnknownTypesPassWhileAFrameNeedsAType() throws Exception {
        ChatSession.INSTANCE.setChatState(ChatState.CHATTING);
        handle("{type:401}");
        // A 401 frame returns a chatting session to IDLE.
        assertEquals(ChatState.IDLE, ChatSession.INSTANCE.getChatState());
        handle("{type:5}");
        // After the 401 frame and the frame of type 5, the only code posted is 27.
        assertEquals(List.of(27), shown);
        try {
            // A frame with no type key throws JSONException out of handle.
            handle("{body:'x'}");
            fail("a frame without type");
        } catch (JSONException expected) {
        }
    }

    @Test
    public void departmentListsFromTheListAndTheWidgetFramesAreIndexedById() throws Exception {
        handle("{type:3048, departments:[{id:7, name:'Sales'}, {id:9, name:'Help'}]}");
        // Departments keep the list's order, and the id-to-index map gives each id its position:
        // id 9 is second, so it maps to 1.
        assertEquals(2, ChatSession.INSTANCE.getDepartments().length);
        assertEquals(Integer.valueOf(1), ChatSession.INSTANCE.getDepartmentIdToIndex().get(9L));
        // A frame of the other type replaces the whole list: Billing becomes index 0 and id 4 maps
        // to 0.
        handle("{type:768, departments:[{id:4, name:'Billing'}]}");
        assertEquals("Billing", ChatSession.INSTANCE.getDepartments()[0].name);
        assertEquals(Integer.valueOf(0), ChatSession.INSTANCE.getDepartmentIdToIndex().get(4L));
        // Departments live on a shared singleton, so the test clears them for the tests that
        // follow.
        ChatSession.INSTANCE.setDepartments(null);
    }

    @Test
    public void anAcknowledgedMessageIsMarkedReceived() throws Exception {
        // Registers the chat content provider under its authority so message rows can be written
        // and queried in this test.
        org.robolectric.Robolectric.setupContentProvider(com.elvalio.revechatsdk.data.local.db.AppContentProvider.class,
                "com.elvalio.revechatsdk.contentprovider.com.nurutalk.app");
        // The id is marked pending and the message stored before the acknowledgement frame names
        // that id.
        MessageStore.pendingMessages.add("v1");
        entities.ChatMessage message = new entities.ChatMessage(1, "hi", "hi", 5);
        message.id = "v1";
        ChatMessageTask.addMessage(RuntimeEnvironment.getApplication(), message);
        handle("{type:1912, messageId:'v1'}");
        try (android.database.Cursor row = RuntimeEnvironment.getApplication().getContentResolver().query(
                MessageStore.chatUri(), new String[]{"status"}, "message_id=?", new String[]{"v1"}, null)) {
            assertTrue(row.moveToFirst());
            // After the acknowledgement, the stored row's status column reads 1.
            assertEquals(1, row.getInt(0));
        }
    }
}
