package com.nurutalk.app.host;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.elvalio.revechatsdk.R;
import com.elvalio.revechatsdk.data.remote.connection.ConnectionManager;
import com.elvalio.revechatsdk.model.chat.ChatSession;
import com.elvalio.revechatsdk.state.ChatState;
import com.elvalio.revechatsdk.state.ConnectionState;
import com.elvalio.revechatsdk.ui.activity.ReveChatActivity;
import com.elvalio.revechatsdk.webrtc.WebRTCHandler;
import com.google.android.play.core.appupdate.ChatVisitorSession;
import com.google.firebase.crashlytics.internal.common.ChatSdkConfig;
import com.nurutalk.app.stubs.SupportChatServer;

import java.util.ArrayList;
import java.util.List;

import chatui.MainChatFragment;
import chatui.PreChatFragment;
import messaging.ChatMessageTask;
import session.SessionInfo;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import static com.nurutalk.app.host.SignUpHost.await;

/**
 * The support-chat SDK as an app embeds it, for the tests: the stand-in support-chat server on a
 * free port that the SDK's setting points at, a fresh SDK state, and the chat screen opened the
 * way the README's example opens it.
 */
public final class SupportChatHost {
    public final SupportChatServer server;
    public ActivityController<ReveChatActivity> controller;

    public SupportChatHost() throws Exception {
        server = SupportChatServer.start(0);
        ChatSdkConfig.serverUrl = server.url();
        ChatVisitorSession.current = new SessionInfo();
        ChatMessageTask.messages.clear();
        ChatSession.INSTANCE.setChatState(ChatState.IDLE);
        ConnectionManager.INSTANCE.setCurrentConnectionState(ConnectionState.DISCONNECTED);
        WebRTCHandler.INSTANCE.reset();
    }

    /** Opens the chat screen; it connects and logs in, and the pre-chat form shows. */
    public ReveChatActivity open() throws InterruptedException {
        controller = Robolectric.buildActivity(ReveChatActivity.class).setup();
        ReveChatActivity activity = controller.get();
        await(() -> activity.currentFragment() instanceof PreChatFragment && activity.currentFragment().getView() != null);
        return activity;
    }

    /** Opens the chat screen and starts a chat under the name; an agent joins. */
    public ReveChatActivity startChat(String name) throws InterruptedException {
        ReveChatActivity activity = open();
        ((EditText) activity.findViewById(R.id.visitorName)).setText(name);
        activity.findViewById(R.id.startChat).performClick();
        await(() -> activity.currentFragment() instanceof MainChatFragment && lines(activity).size() > 0);
        return activity;
    }

    /** Types and sends a message, then waits for the agent's next line. */
    public void say(ReveChatActivity activity, String text) throws InterruptedException {
        int before = lines(activity).size();
        ((MainChatFragment) activity.currentFragment()).messageInput.setText(text);
        activity.findViewById(R.id.sendButton).performClick();
        await(() -> lines(activity).size() >= before + 2);
    }

    /** The lines that the chat area shows. */
    public static List<String> lines(ReveChatActivity activity) {
        List<String> lines = new ArrayList<>();
        View view = activity.findViewById(R.id.messageList);
        if (view instanceof ListView) {
            ListView list = (ListView) view;
            for (int i = 0; i < list.getAdapter().getCount(); i++) {
                lines.add(String.valueOf(list.getAdapter().getItem(i)));
            }
        }
        return lines;
    }

    public void stop() throws InterruptedException {
        ConnectionManager.INSTANCE.shutDownPingTimer();
        ConnectionManager.INSTANCE.closeWebSocketConnection();
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        server.stop(1000);
    }
}
