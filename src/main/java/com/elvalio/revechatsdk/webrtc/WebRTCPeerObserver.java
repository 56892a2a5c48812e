/*
 * Reacts to the peer connection's events for the call held by a shared WebRTCHandler. Each local
 * ICE candidate becomes a candidate request, which is sent over the chat web socket or, while the
 * conversation id is still empty, queued in the handler's candidate list. The first CONNECTED ICE
 * state sends one flow-started message, guarded by the handler's isConnectedOnce flag. The remote
 * stream is stored on the handler and cleared when removed; other events are ignored.
 */
package com.elvalio.revechatsdk.webrtc;

import android.util.Log;

import com.elvalio.revechatsdk.data.remote.connection.ConnectionManager;
import com.elvalio.revechatsdk.model.chat.ChatAgent;

import org.webrtc.DataChannel;
import org.webrtc.IceCandidate;
import org.webrtc.MediaStream;
import org.webrtc.PeerConnection;

import serialization.MessageSerializer;
import signaling.ChatPacket;
import signaling.IceCandidateData;

/**
 * The peer connection's events: local candidates go to the agent (held in the candidate list until
 * "100 trying" gives the call its id), the remote stream is kept, and media flowing is reported.
 */
public final class WebRTCPeerObserver implements PeerConnection.Observer {
    private final WebRTCHandler handler;

    public WebRTCPeerObserver(WebRTCHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onIceCandidate(IceCandidate candidate) {
        // This uses the same addressing as the SDP step: originator 0 targets the assigned agent,
        // any other value targets the caller.
        String to = handler.getCallOriginator() == 0 ? ChatAgent.INSTANCE.getAgentId() : handler.getCaller();
        ChatPacket packet = handler.messageFactory.createCandidateRequest(to, handler.getConversationId(),
                new IceCandidateData(candidate.sdpMid, candidate.sdpMLineIndex, candidate.sdp));
        // An empty id means the call has no id yet, so the packet is held in the list instead of
        // being sent.
        if (handler.getConversationId().isEmpty()) {
            handler.getCandidateList().add(packet);
        } else {
            ConnectionManager.INSTANCE.getWebSocketConnection().send(MessageSerializer.serialize(packet));
        }
    }

    @Override
    public void onIceConnectionChange(PeerConnection.IceConnectionState state) {
        Log.d(WebRTCHandler.TAG, "ice connection: " + state);
        // ICE may report CONNECTED again after a disconnect; the flag lets flow-started go out
        // only the first time.
        if (state == PeerConnection.IceConnectionState.CONNECTED && !handler.isConnectedOnce) {
            handler.isConnectedOnce = true;
            ChatPacket packet = handler.messageFactory.createFlowStartedMessage(handler.getConversationId());
            ConnectionManager.INSTANCE.getWebSocketConnection().send(MessageSerializer.serialize(packet));
        }
    }

    @Override
    public void onAddStream(MediaStream stream) {
        handler.remoteMediaStream = stream;
    }

    @Override
    public void onRemoveStream(MediaStream stream) {
        handler.remoteMediaStream = null;
    }

    @Override
    public void onSignalingChange(PeerConnection.SignalingState state) {
    }

    @Override
    public void onIceConnectionReceivingChange(boolean receiving) {
    }

    @Override
    public void onIceGatheringChange(PeerConnection.IceGatheringState state) {
    }

    @Override
    public void onIceCandidatesRemoved(IceCandidate[] candidates) {
    }

    @Override
    public void onDataChannel(DataChannel channel) {
    }

    @Override
    public void onRenegotiationNeeded() {
    }
}
