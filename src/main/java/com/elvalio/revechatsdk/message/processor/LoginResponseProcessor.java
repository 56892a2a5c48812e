/*
 * Applies a login response. The account's feature flags, package, average queue time and queue
 * message go to ClientInfo. The visitor and peer ids go to the current visitor session, and a ping
 * timer is started. The screen is then chosen from the chat state left over from before the login.
 */
package com.elvalio.revechatsdk.message.processor;

import com.elvalio.revechatsdk.data.remote.connection.ConnectionManager;
import com.elvalio.revechatsdk.model.ClientInfo;
import com.elvalio.revechatsdk.model.chat.ChatSession;
import com.elvalio.revechatsdk.state.ChatState;
import com.elvalio.revechatsdk.state.VisitorState;
import com.elvalio.revechatsdk.ui.UIManager;
import com.google.android.play.core.appupdate.ChatVisitorSession;
import java.util.concurrent.TimeUnit;
import session.SessionInfo;
import android.util.Log;

import messages.LoginResponse;

import serialization.MessageSerializer;

public enum LoginResponseProcessor {
    INSTANCE;

    public void processLoginResponse(LoginResponse loginResponse) {

        Log.d("LoginResponseProcessor", "processLoginResponse: " + MessageSerializer.toJson(loginResponse));
        ClientInfo client = ClientInfo.INSTANCE;
        client.setAccountId(loginResponse.accountId);
        client.setVoiceEnabled(loginResponse.voiceEnabled);
        client.setVideoEnabled(loginResponse.videoEnabled);
        client.setScreenSharingEnabled(loginResponse.screenSharingEnabled);
        client.setAvgQueueTime(loginResponse.avgQueueTime);
        client.setPackageId(loginResponse.packageId);
        client.setQMsg(loginResponse.qMsg);
        SessionInfo session = ChatVisitorSession.current;
        session.visitorId = loginResponse.visitorId;
        // The local id is set from the same visitor id, so both fields hold one value after login.
        session.localId = loginResponse.visitorId;
        session.peerId = loginResponse.peerId;
        // the server takes a ping every 10 seconds and answers each one
        ConnectionManager.INSTANCE.createPingTimer(10, TimeUnit.SECONDS);
        // after a reconnect an open chat goes on; otherwise the visitor starts one
        if (ChatSession.INSTANCE.getChatState() == ChatState.CHATTING) {
            UIManager.INSTANCE.showChattingInterface();
        } else {
            // Only this branch resets the visitor state; a login in the middle of a chat keeps the
            // existing one.
            session.h = VisitorState.IDLE;
            UIManager.INSTANCE.showPreChatForm();
        }
    }
}
