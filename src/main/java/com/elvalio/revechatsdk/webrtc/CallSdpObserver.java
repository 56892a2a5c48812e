/*
 * Applies each locally created session description to the handler's peer connection, then sends it
 * over the chat web socket. Who placed the call, the caller, the conversation id and the call type
 * are all read from the shared WebRTCHandler. This observer is also passed to setLocalDescription,
 * so the set callbacks below report the result of that step too.
 */
package com.elvalio.revechatsdk.webrtc;

import android.util.Log;

import com.elvalio.revechatsdk.data.remote.connection.ConnectionManager;
import com.elvalio.revechatsdk.model.chat.ChatAgent;

import org.webrtc.SdpObserver;
import org.webrtc.SessionDescription;

import serialization.MessageSerializer;
import signaling.ChatPacket;

/**
 * The SDP steps of the current call: a local offer or answer is applied and sent to the agent
 * (invite from the visitor's side, 200 ok to the agent's invite).
 */
public final class CallSdpObserver implements SdpObserver {
    private final WebRTCHandler handler;

    public CallSdpObserver(WebRTCHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onCreateSuccess(SessionDescription description) {
        handler.peerConnection.setLocalDescription(this, description);
        // Originator 0 sends an invite to the assigned agent; any other value answers the caller
        // within the current conversation.
        ChatPacket packet = handler.getCallOriginator() == 0
                ? handler.messageFactory.createInviteRequest(ChatAgent.INSTANCE.getAgentId(), description.description, handler.getCallType())
                : handler.messageFactory.createAnswerRequest(handler.getCaller(), handler.getConversationId(), description.description, handler.getCallType());
        // The description goes out without waiting for onSetSuccess.
        ConnectionManager.INSTANCE.getWebSocketConnection().send(MessageSerializer.serialize(packet));
    }

    @Override
    public void onSetSuccess() {
        Log.d(WebRTCHandler.TAG, "sdp set");
    }

    @Override
    public void onCreateFailure(String error) {
        Log.d(WebRTCHandler.TAG, "sdp create failure: " + error);
    }

    @Override
    public void onSetFailure(String error) {
        Log.d(WebRTCHandler.TAG, "sdp set failure: " + error);
    }
}
