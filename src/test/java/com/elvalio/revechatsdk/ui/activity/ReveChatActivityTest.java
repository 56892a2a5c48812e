/*
 * Runs the support chat screen against SupportChatHost's local server. Each test starts a chat for
 * a visitor name, drives buttons and inputs, and then waits with await either on the screen's chat
 * lines, read through lines, or on the events the server recorded. The tests cover a message
 * exchange with typing notices, the visitor ending the chat, the agent closing it followed by
 * feedback, and a transfer. They also cover sending a file picked in FileChooser, the crash
 * screen's mail report, and a voice call and a screen share as far as signalling and service
 * start. Every test gets a new host in setUp, and tearDown stops it.
 */
package com.elvalio.revechatsdk.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Environment;
import android.view.View;
import android.widget.ListView;

import com.elvalio.revechatsdk.R;
import com.elvalio.revechatsdk.data.local.file.FileChooser;
import com.elvalio.revechatsdk.model.chat.ChatAgent;
import com.elvalio.revechatsdk.reportcrash.ReveChatCrashActivity;
import com.elvalio.revechatsdk.service.CallIntentReceiver;
import com.elvalio.revechatsdk.service.MediaProjectionService;
import com.elvalio.revechatsdk.service.VoiceVideoCallService;
import com.elvalio.revechatsdk.webrtc.WebRTCHandler;
import com.nurutalk.app.host.SupportChatHost;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;

import java.io.File;
import java.io.FileWriter;
import java.util.ArrayList;
import java.util.List;

import call.VoiceCallFragment;
import callui.IncomingCallFragment;
import chatui.MainChatFragment;
import entities.ChatMessage;
import messaging.ChatMessageTask;
import screens.ClosedChatFragment;

import static com.nurutalk.app.host.SignUpHost.await;
import static com.nurutalk.app.host.SupportChatHost.lines;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The support chat as the README's example opens it, against the stand-in support-chat server. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class ReveChatActivityTest {
    private SupportChatHost host;

    @Before
    public void setUp() throws Exception {
        host = new SupportChatHost();
    }

    @After
    public void tearDown() throws Exception {
        // Stopping in tearDown frees the server even when a test fails midway.
        host.stop();
    }

    @Test
    public void visitorChatsAndSeesTheAgentTypeAndAnswer() throws Exception {
        ReveChatActivity activity = host.startChat("Ana");
        assertEquals("An agent joined the chat", lines(activity).get(0));
        assertEquals("Maya", ChatAgent.INSTANCE.getAgentName());

        host.say(activity, "Where is my order?");

        List<String> lines = lines(activity);
        assertEquals("You: Where is my order?", lines.get(1));
        // The answer quotes the visitor's name and text and counts its words: "Where is my order?"
        // splits into 4.
        assertEquals("Maya: Ana, let me look into \"Where is my order?\" for you (4 words).", lines.get(2));
        // the agent typed before the answer came, and stopped after (the stop follows the answer)
        await(() -> {
            // Collects the type of every stored message in the order they were stored.
            List<Integer> types = new ArrayList<>();
            for (Object item : ChatMessageTask.messages) {
                types.add(((ChatMessage) item).type);
            }
            // The first type-9 message must come before the last type-2 message, and the last
            // type-10 message after it.
            return types.indexOf(9) < types.lastIndexOf(2) && types.lastIndexOf(2) < types.lastIndexOf(10);
        });
        // The typing indicator is hidden again once the answer is in.
        assertEquals(View.GONE, activity.findViewById(R.id.typingText).getVisibility());
        // The server must also have logged the visitor's own typing notice.
        await(() -> host.server.events.contains("Ana is typing"));
    }

    @Test
    public void visitorEndsTheChat() throws Exception {
        ReveChatActivity activity = host.startChat("Ben");
        activity.findViewById(R.id.endButton).performClick();
        // Ending the chat shows the ended layout and hides the input row; the server then logs the
        // agent's close.
        await(() -> activity.findViewById(R.id.chatEndedLayout).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, activity.findViewById(R.id.chatInputLayout).getVisibility());
        await(() -> host.server.events.contains("Maya: Ben left the chat; chat closed"));
    }

    @Test
    public void agentClosesTheChatAndTheVisitorLeavesFeedback() throws Exception {
        ReveChatActivity activity = host.startChat("Cleo");
        ((MainChatFragment) activity.currentFragment()).messageInput.setText("bye");
        // Sending "bye" leads the agent side to close the chat, so the closed-chat page must
        // appear with its view created before feedback can be typed.
        activity.findViewById(R.id.sendButton).performClick();
        await(() -> activity.currentFragment() instanceof ClosedChatFragment && activity.currentFragment().getView() != null);
        ((android.widget.EditText) activity.findViewById(R.id.feedbackInput)).setText("quick help");
        activity.findViewById(R.id.sendFeedback).performClick();
        // The feedback text must reach the server with the visitor's name.
        await(() -> host.server.events.contains("Cleo left feedback: quick help"));
    }

    @Test
    public void theAgentHandsTheChatToAColleague() throws Exception {
        ReveChatActivity activity = host.startChat("Dan");
        host.say(activity, "My bill is wrong");
        host.say(activity, "please transfer me");
        // The second message triggers the transfer; the new agent's greeting quotes the first
        // message, so the earlier text is carried over.
        await(() -> lines(activity).contains("Omar: Omar (Billing) here. You were asking about: My bill is wrong"));
        assertTrue(lines(activity).contains("Chat transferred to Omar"));
        // The agent id switches to the colleague's.
        assertEquals("agent-2", ChatAgent.INSTANCE.getAgentId());
    }

    @Test
    public void aChosenFileIsSent() throws Exception {
        File documents = new File(Environment.getExternalStorageDirectory(), "Documents");
        documents.mkdirs();
        // A single file in external Documents gives the chooser exactly one entry; "invoice 42" is
        // 10 characters, which is the size the agent reports.
        try (FileWriter writer = new FileWriter(new File(documents, "invoice.txt"))) {
            writer.write("invoice 42");
        }
        ReveChatActivity activity = host.startChat("Eva");
        activity.findViewById(R.id.attachButton).performClick();
        // The attach button starts FileChooser for a result; the intent is kept so the result can
        // be delivered back against it.
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(FileChooser.class.getName(), pick.getComponent().getClassName());

        FileChooser chooser = Robolectric.buildActivity(FileChooser.class, pick).setup().get();
        ListView documentsList = chooser.findViewById(R.id.docListView);
        await(() -> documentsList.getAdapter().getCount() == 1);
        // Picking entry 0 finishes the chooser and sets its result intent.
        documentsList.performItemClick(null, 0, 0);
        assertTrue(chooser.isFinishing());
        Intent result = shadowOf(chooser).getResultIntent();

        // Counting lines first lets the two new lines be found by index after the result arrives.
        int before = lines(activity).size();
        // Delivers the chooser's result to the chat activity as the platform would after the
        // chooser finished.
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, result);
        await(() -> lines(activity).size() >= before + 2);
        assertEquals("You: invoice.txt", lines(activity).get(before));
        assertEquals("Maya: I got your file invoice.txt, 10 bytes.", lines(activity).get(before + 1));
    }

    @Test
    public void aCrashOpensTheCrashScreen() throws Exception {
        host.open();
        IllegalStateException crash = new IllegalStateException("chat broke");
        // Calls the process's default uncaught-exception handler directly, so the crash handling
        // runs without the exception ending the test thread.
        Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), crash);
        Application app = RuntimeEnvironment.getApplication();
        // (the chat screen's permission requests were started before)
        Intent opened;
        // Intents without a component, started earlier by the chat screen, are skipped until the
        // first intent that names an activity.
        do {
            opened = shadowOf(app).getNextStartedActivity();
        } while (opened.getComponent() == null);
        assertEquals(ReveChatCrashActivity.class.getName(), opened.getComponent().getClassName());

        // Storage permission is granted before the crash screen is built so the report can be
        // written for the mail.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ReveChatCrashActivity screen = Robolectric.buildActivity(ReveChatCrashActivity.class, opened).setup().get();
        screen.sendMail(null);
        // sendMail starts a chooser whose EXTRA_INTENT holds the actual send intent.
        Intent chooser = shadowOf(screen).getNextStartedActivityForResult().intent;
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        // The mail body is the crash's toString: its class name followed by its message.
        assertEquals(crash.toString(), mail.getStringExtra(Intent.EXTRA_TEXT));
        // the report goes to the mail app as a content URI, which it may read
        assertEquals("content", ((android.net.Uri) mail.getParcelableExtra(Intent.EXTRA_STREAM)).getScheme());
    }

    @Test
    public void anAgentsVoiceCallRunsAsFarAsSignalling() throws Exception {
        ReveChatActivity activity = host.startChat("Finn");
        ((MainChatFragment) activity.currentFragment()).messageInput.setText("can we have a voice call");
        activity.findViewById(R.id.sendButton).performClick();
        // That text makes the agent offer a voice call; the screen switches to the incoming-call
        // page, and the server logs that it is ringing.
        await(() -> activity.currentFragment() instanceof IncomingCallFragment);
        await(() -> host.server.events.contains("Finn call call-1: 180 ringing"));
        assertEquals("Incoming Call", WebRTCHandler.INSTANCE.getCallStatus());

        activity.findViewById(R.id.acceptButton).performClick();
        Application app = RuntimeEnvironment.getApplication();
        // Accepting starts the call service; Robolectric only records started services, so the
        // test builds and starts it itself.
        Intent service = shadowOf(app).getNextStartedService();
        assertEquals(VoiceVideoCallService.class.getName(), service.getComponent().getClassName());
        Robolectric.buildService(VoiceVideoCallService.class, service).create().startCommand(0, 1);
        // Starting the service makes the chat activity open the call screen with call_type voice,
        // which shows the voice-call fragment.
        Intent callScreen = shadowOf(activity).getNextStartedActivity();
        assertEquals("voice", callScreen.getStringExtra("call_type"));
        CallActivity call = Robolectric.buildActivity(CallActivity.class, callScreen).setup().get();
        assertTrue(call.getSupportFragmentManager().findFragmentById(R.id.callFragHolder) instanceof VoiceCallFragment);

        // hang up from the call's notification
        new CallIntentReceiver().onReceive(app, new Intent().putExtra("call_type", "voice"));
        // The receiver hangs up, so the server logs a cancel for the call and the service is
        // stopped.
        await(() -> host.server.events.contains("Finn call call-1: cancel"));
        assertEquals(VoiceVideoCallService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
    }

    @Test
    public void anAgentsScreenSharingRequestRunsAsFarAsSignalling() throws Exception {
        ReveChatActivity activity = host.startChat("Gia");
        ((MainChatFragment) activity.currentFragment()).messageInput.setText("may I share my screen");
        activity.findViewById(R.id.sendButton).performClick();
        await(() -> activity.currentFragment() instanceof IncomingCallFragment);
        activity.findViewById(R.id.acceptButton).performClick();
        // Accepting a share first asks for screen-capture consent through a result request; an OK
        // result with an empty intent stands in for the user's approval.
        Intent consent = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(consent, Activity.RESULT_OK, new Intent());

        Application app = RuntimeEnvironment.getApplication();
        Intent service = shadowOf(app).getNextStartedService();
        assertEquals(MediaProjectionService.class.getName(), service.getComponent().getClassName());
        List<String> broadcasts = new ArrayList<>();
        // The receiver is registered before the service starts so its broadcast is not missed.
        LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                broadcasts.add(intent.getStringExtra("BROADCAST_MSG"));
            }
        }, new IntentFilter("BROADCAST_REQUEST_PROCESSED"));
        Robolectric.buildService(MediaProjectionService.class, service).create().startCommand(0, 1);
        // Idling delivers the local broadcast that the service posted to the main looper.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(List.of("START_SCREEN_SHARE"), broadcasts);
        // The chat activity then opens the call screen with call_type screen.
        assertEquals("screen", shadowOf(activity).getNextStartedActivity().getStringExtra("call_type"));

        // The same receiver with call_type screen ends the share, and the server logs the cancel.
        new CallIntentReceiver().onReceive(app, new Intent().putExtra("call_type", "screen"));
        await(() -> host.server.events.contains("Gia call call-1: cancel"));
    }
}
