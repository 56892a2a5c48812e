/*
 * Keeps the state of one WebRTC voice, video or screen-share call in an enum singleton and drives
 * that call from signalling packets. processConversationMessage dispatches each incoming packet on
 * its status text. It updates the stored call fields, sends replies over the websocket connection
 * and posts updates to whichever call fragment is current. createPeerConnection builds the peer
 * connection from that stored state, either making an offer or answering the remote offer saved by
 * an invite. hangupCall, and the busy, cancel, bye and acknowledged-bye paths, end in
 * releaseResource, which stops audio, tears down the WebRTC objects and finally calls reset.
 */
package com.elvalio.revechatsdk.webrtc;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.Ringtone;
import android.media.ToneGenerator;
import android.util.Log;

import androidx.fragment.app.Fragment;

import com.elvalio.itelmobiledialer.ui2.bdNIDRegistration.selfie.UiUpdateRunnable;
import com.elvalio.revechatsdk.R;
import com.elvalio.revechatsdk.data.remote.connection.ConnectionManager;
import com.elvalio.revechatsdk.message.factory.MessageFactory;
import com.elvalio.revechatsdk.model.chat.ChatAgent;
import com.elvalio.revechatsdk.service.MediaProjectionService;
import com.elvalio.revechatsdk.service.VoiceVideoCallService;
import com.elvalio.revechatsdk.ui.UIManager;
import com.elvalio.revechatsdk.ui.activity.ReveChatActivity;

import java.util.ArrayList;

import org.webrtc.AudioSource;
import org.webrtc.AudioTrack;
import org.webrtc.IceCandidate;
import org.webrtc.MediaConstraints;
import org.webrtc.MediaStream;
import org.webrtc.PeerConnection;
import org.webrtc.PeerConnectionFactory;
import org.webrtc.SdpObserver;
import org.webrtc.SessionDescription;
import org.webrtc.VideoSource;
import org.webrtc.VideoTrack;

import screenshare.ScreenShareFragment;

import call.VideoCallFragment;
import call.VoiceCallFragment;

import signaling.ChatPacket;

import model.AgentChatLine;

import messaging.ChatMessageTask;

import serialization.MessageSerializer;

/**
 * Having a single constant makes INSTANCE the only handler, so its fields describe one call for
 * the whole process. The code refers to itself both as this and as WebRTCHandler.INSTANCE; both
 * are the same object.
 */
public enum WebRTCHandler {
    INSTANCE;
    public static final String TAG = "WebRTCHandler";
    /**
     * Must be assigned before createPeerConnection runs, because that method calls it without a
     * null check; a null factory ends in the logged setup error and no connection.
     */
    public PeerConnectionFactory peerConnectionFactory;

    private boolean isPushReceived = false;
    /**
     * Set true by a 200 ok that carries SDP, whatever the call type, so it is the "call in
     * progress" flag read by isWebRTCCallRunning, the invite guard and the candidate gate; reset
     * clears it.
     */
    private boolean isVideoCallRunning = false;
    private boolean isVoiceCallRunning = false;

    /**
     * Created by the 486 busy branch to play the busy tone; releaseDtmfTone stops it, releases it
     * and drops the reference.
     */
    public ToneGenerator dtmfGenerator;
    /**
     * Looked up again from the current activity on every releaseResource call, just before its
     * mode and speaker are restored.
     */
    public AudioManager audioManager;
    public Ringtone ringtone;
    public MediaPlayer mediaPlayer;
    Fragment currentFragment;

    String caller = "";
    /**
     * Taken from an incoming invite or from a 100 trying reply; the outgoing bye, reject and
     * buffered candidate packets carry this value.
     */
    String conversationId = "";
    String callType = "";
    /**
     * After an invite this holds the remote offer that createPeerConnection answers; a later 200
     * ok with SDP overwrites it with the remote answer.
     */
    private String sdp = "";
    String agentSdp = "";
    /**
     * Set in this class to "Ringing", "Incoming Call", "Connected" or "Disconnected".
     */
    String callStatus = "Disconnected";
    int callOriginator = -1;  // call originator: 1 = agent , 0 = visitor
    private String callDuration = "00:00:00";
    private String callerName = "";
    /**
     * Remote ICE candidates are added only while this is false; reset sets it to false.
     */
    boolean isError = true;


    private boolean isMediaPermissionGranted = false;
    private boolean isCameraPermissionGranted = false;
    /**
     * Only reset writes this field in this class.
     */
    boolean isConnectedOnce = false;

    public AudioSource localAudioSource;
    public VideoSource localVideoSource;

    public AudioTrack localAudioTrack = null;
    public VideoTrack localVideoTrack = null;

    MessageFactory messageFactory = MessageFactory.INSTANCE;

    /**
     * Both observers are handed this handler when the enum constant is built, so they work on the
     * same shared call state as the methods here.
     */
    public SdpObserver sdpObserver = new CallSdpObserver(this);
    public PeerConnection.Observer peerConnectionObserver = new WebRTCPeerObserver(this);

    /**
     * Built by createPeerConnection only while it is null; releaseResource disposes it and reset
     * then drops the reference so the next call gets a new one.
     */
    public PeerConnection peerConnection;
    /**
     * These are candidate packets held back until "100 trying" supplies the conversation id. Only
     * that branch sends them; it and reset() empty the list.
     */
    private ArrayList<ChatPacket> candidateList = new ArrayList<>();
    /**
     * Must already be built when createPeerConnection runs, since it is added to the new
     * connection; reset leaves it in place between calls.
     */
    public MediaStream localMediaStream = null;
    public MediaStream remoteMediaStream = null;

    /**
     * Builds the connection at most once per call: while peerConnection is non-null the method
     * does nothing.
     */
    public void createPeerConnection() {
        try {
            if (peerConnection == null) {
                // Three public STUN servers and one TURN server with credentials are the servers
                // the connection uses when gathering ICE candidates.
                ArrayList<PeerConnection.IceServer> iceServers = new ArrayList<PeerConnection.IceServer>();

                iceServers.add(new PeerConnection.IceServer("stun:stun.l.google.com:19302"));
                iceServers.add(new PeerConnection.IceServer("stun:stun1.l.google.com:19302"));
                iceServers.add(new PeerConnection.IceServer("stun:stun2.l.google.com:19302"));
                iceServers.add(new PeerConnection.IceServer(
                        "turn:turn.example", "TURN_USERNAME", "TURN_PASSWORD"));

                // Connection events, such as newly gathered candidates, are delivered to the
                // shared peerConnectionObserver.
                peerConnection = peerConnectionFactory.createPeerConnection(iceServers, new MediaConstraints(),
                        WebRTCHandler.INSTANCE.peerConnectionObserver);

                // The local stream is added before any offer or answer is made, so its tracks are
                // described in the SDP that gets generated.
                peerConnection.addStream(localMediaStream);

                // Originator 0 means the visitor starts the call, so an offer is created. Any
                // other value, including the idle -1, takes the answering path, which depends on
                // the offer stored by the invite branch.
                if (WebRTCHandler.INSTANCE.getCallOriginator() == 0)
                    peerConnection.createOffer(sdpObserver, new MediaConstraints());
                else {

                    Log.d(TAG, "remote sdp:>> " + WebRTCHandler.INSTANCE.getSdp());
                    // The local name sdp hides the field within this block; the offer text itself
                    // comes from getSdp.
                    SessionDescription sdp = new SessionDescription(
                            SessionDescription.Type.OFFER, WebRTCHandler.INSTANCE.getSdp());
                    peerConnection.setRemoteDescription(sdpObserver, sdp);
                    Log.d(TAG, "remote sdp: " + sdp.description);

                    // The answer is requested after the remote offer is set so that it responds to
                    // that offer; both results go to sdpObserver.
                    peerConnection.createAnswer(sdpObserver, new MediaConstraints());

                }
            }
        } catch (Exception e) {
            // Failures are only logged. If the failure happens after the connection was assigned,
            // the field stays set and a later call will not rebuild it.
            Log.d(TAG, "PeerConnection Setup Error2: " + e);
        }
    }

    /**
     * Ends the call from the local side. A connected call is ended with a bye and an unanswered
     * one with a reject; local resources are released in both cases.
     */
    public void hangupCall() {
        try {
            Log.d(TAG, "isWebRTCCallRunning: " + isWebRTCCallRunning());

            // isWebRTCCallRunning turns true only after a 200 ok with SDP, so before that the far
            // side receives a reject instead of a bye.
            if (isWebRTCCallRunning()) {
                ChatPacket chatPacket = messageFactory.createByeMessage(ChatAgent.INSTANCE.getAgentId(), WebRTCHandler.INSTANCE.getConversationId());
                try {
                    String msg = MessageSerializer.serialize(chatPacket);
                    // Send errors are swallowed so that releaseResource below still runs.
                    ConnectionManager.INSTANCE.getWebSocketConnection().send(msg);
                } catch (Exception e) {
                }
            } else {
                // Stops any busy tone that is still sounding before the reject is sent.
                WebRTCHandler.INSTANCE.releaseDtmfTone();
                ChatPacket chatPacket = messageFactory.createRejectMessage(ChatAgent.INSTANCE.getAgentId(), WebRTCHandler.INSTANCE.getConversationId());
                try {
                    String msg = MessageSerializer.serialize(chatPacket);
                    ConnectionManager.INSTANCE.getWebSocketConnection().send(msg);
                } catch (Exception e) {
                }
            }
            // Runs only after the packet has been built, because reset clears the conversation id
            // that the packet needs.
            releaseResource();

        } catch (Exception ex) {
            // A failure outside the send blocks, for example from the agent lookup, skips
            // releaseResource and is only logged.
            Log.d(TAG, "hangup call when app removed from recent list: " + ex);
        }
    }

    /**
     * Compares the packet status case-insensitively against a fixed set of values; an unknown
     * status does nothing. Each branch catches its own errors, and the outer catch handles
     * failures while the status is being read.
     */
    public void processConversationMessage(ChatPacket chatPacket) {
        try {

            // A 100 trying reply to our invite is where the conversation id first becomes known.
            if (chatPacket.getMessage().getStatus().equalsIgnoreCase(
                    "100 trying")) {

                try {

                    // The id is stored first so that later bye and reject packets from hangupCall
                    // carry it.
                    WebRTCHandler.INSTANCE.
                            setConversationId(chatPacket.getMessage().getConversationId());

                    // Each held candidate is stamped with the new id and sent in order. If one
                    // send fails, the loop goes on; for example, three candidates gathered before
                    // the reply are all sent as soon as it arrives.
                    for (int i = 0; i < WebRTCHandler.INSTANCE.getCandidateList().size(); i++) {
                        ChatPacket packet = WebRTCHandler.INSTANCE.getCandidateList().get(i);
                        INSTANCE.getCandidateList().get(i).getMessage().
                                setConversationId(chatPacket.getMessage().getConversationId());
                        packet.getMessage().setConversationId(
                                chatPacket.getMessage().getConversationId());
                        try {

                            String msg = MessageSerializer.serialize(packet);
                            ConnectionManager.INSTANCE.getWebSocketConnection().send(msg);
                        } catch (Exception e) {

                        }
                    }
                    // The list is cleared only when the loop completes. An exception outside the
                    // inner try jumps to the catch and leaves the list as it was.
                    INSTANCE.getCandidateList().clear();


                } catch (Exception e) {
                    Log.d(TAG, "error to process remote 100 trying received");

                }

                Log.d(TAG, "100 trying received");

            } else if (chatPacket.getMessage().getStatus().equalsIgnoreCase(
                    "180 ringing")) {


                try {

                    WebRTCHandler.INSTANCE.setCallStatus("Ringing");

                    Log.d(TAG, "180 ringing received");

                    // The ringing text goes to whichever call fragment is showing, each with the
                    // update code its type uses, and is posted to that fragment's activity UI
                    // thread so the view change runs there.
                    if (currentFragment instanceof VideoCallFragment) {
                        final VideoCallFragment videoCallFragment = (VideoCallFragment) currentFragment;
                        videoCallFragment.requireActivity().runOnUiThread(new UiUpdateRunnable(14, videoCallFragment, ReveChatActivity.instance.currentActivity.getString(R.string.revechatsdk_webrtc_ringing_txt)));

                    } else {
                        if (currentFragment instanceof ScreenShareFragment) {
                            final ScreenShareFragment screenShareFragment = (ScreenShareFragment) currentFragment;
                            screenShareFragment.requireActivity().runOnUiThread(new UiUpdateRunnable(12, screenShareFragment, ReveChatActivity.instance.currentActivity.getString(R.string.revechatsdk_webrtc_ringing_txt)));
                        } else if (currentFragment instanceof VoiceCallFragment) {
                            final VoiceCallFragment videoCallFragment = (VoiceCallFragment) currentFragment;
                            videoCallFragment.requireActivity().runOnUiThread(new UiUpdateRunnable(16, videoCallFragment, ReveChatActivity.instance.currentActivity.getString(R.string.revechatsdk_webrtc_ringing_txt)));
                        }


                    }

                } catch (Exception e) {

                    Log.d(TAG, "error to process 180 ringing message");
                }


            } else if (chatPacket.getMessage().getStatus().equalsIgnoreCase(
                    "486 busy")) {
                try {


                    Log.d(TAG, "486 busy");

                    // For busy, the chat interface is shown first, then a call fragment, if any,
                    // shows the agent-busy message.
                    UIManager.INSTANCE.showChattingInterface();
                    if (currentFragment != null) {

                        if (currentFragment instanceof VideoCallFragment) {


                                ((VideoCallFragment) currentFragment).showMessage(
                                        ReveChatActivity.instance.currentActivity.getString(R.string.revechatsdk_webrtc_agent_is_busy));

                        } else if (currentFragment instanceof VoiceCallFragment) {

                                ((VoiceCallFragment) currentFragment).showMessage(
                                        ReveChatActivity.instance.currentActivity.getString(R.string.revechatsdk_webrtc_agent_is_busy));

                        }

                    }


                    WebRTCHandler.INSTANCE.releaseDtmfTone();

                    // The originator is read before releaseResource because reset sets it to -1.
                    // Only a visitor-started call (0) then hears the busy tone, on the system
                    // stream at volume 80 for 3000 ms.
                    int originator = WebRTCHandler.INSTANCE.getCallOriginator();
                    releaseResource();

                    if (originator == 0) {
                        // The generator is created after the release, so it stays in dtmfGenerator
                        // for releaseDtmfTone or the next releaseResource to stop.
                        this.dtmfGenerator = new ToneGenerator(AudioManager.STREAM_SYSTEM, 80);
                        this.dtmfGenerator.startTone(ToneGenerator.TONE_SUP_BUSY, 3000);
                    }

                } catch (Exception e) {

                    Log.d(TAG, "error to handle remote 486 busy message: " + e);
                }


            } else if (chatPacket.getMessage().getStatus().equalsIgnoreCase(
                    "invite")) {

                Log.d(TAG, "invite received");

                try {

                    // An invite is taken up only when no call has its running flag set.
                    if (!this.isVideoCallRunning()) {
                        // An incoming invite marks the call as agent-started and saves the offer
                        // SDP that createPeerConnection will later answer.
                        WebRTCHandler.INSTANCE.setCallOriginator(1);
                        WebRTCHandler.INSTANCE.setCallStatus("Incoming Call");
                        WebRTCHandler.INSTANCE.setConversationId(chatPacket.getMessage().getConversationId());
                        WebRTCHandler.INSTANCE.setCaller(chatPacket.getMessage().getCaller());
                        WebRTCHandler.INSTANCE.setCallType(chatPacket.getMessage().getCallType());
                        WebRTCHandler.INSTANCE.setSdp(chatPacket.getMessage().getBody().getSdp());
                        // The ringing reply is built from the fields just stored.
                        ChatPacket packet = MessageFactory.INSTANCE.createRingingMessage(WebRTCHandler.INSTANCE.getCaller(),
                                WebRTCHandler.INSTANCE.getConversationId(), WebRTCHandler.INSTANCE.getCallType());
                        try {

                            String msg = MessageSerializer.serialize(packet);
                            ConnectionManager.INSTANCE.getWebSocketConnection().send(msg);
                        } catch (Exception e) {

                        }

                        UIManager.INSTANCE.showIncomingCallWindow();
                        // A notification is shown only when the chat activity is not visible.
                        // Voice, video and screen each have their own text; any other call type
                        // gets no notification.
                        if (!ReveChatActivity.isActivityVisible) {
                            if (chatPacket.getMessage().getCallType().equalsIgnoreCase("voice")) {

                                ChatMessageTask.showAgentNotification(ReveChatActivity.instance.currentActivity, ChatAgent.INSTANCE.getAgentName(), ReveChatActivity.instance.currentActivity.getString(R.string.revechatsdk_call_receiver_frag_incoming_voice_call));
                            } else if (chatPacket.getMessage().getCallType().equalsIgnoreCase("video"))

                                ChatMessageTask.showAgentNotification(ReveChatActivity.instance.currentActivity,  ChatAgent.INSTANCE.getAgentName(), ReveChatActivity.instance.currentActivity.getString(R.string.revechatsdk_call_receiver_frag_incoming_video_call));
                            else if (chatPacket.getMessage().getCallType().equalsIgnoreCase("screen")) {

                                ChatMessageTask.showAgentNotification(ReveChatActivity.instance.currentActivity,  ChatAgent.INSTANCE.getAgentName(), ReveChatActivity.instance.currentActivity.getString(R.string.revechatsdk_remote_screen_shared));
                            }
                        }

                    } else {
                        // While a call is running, the new invite is rejected using its own caller
                        // and conversation id, so the stored fields of the running call stay
                        // untouched.
                        ChatPacket packet = MessageFactory.INSTANCE.createRejectMessage(chatPacket.getMessage().getCaller(), chatPacket.getMessage().getConversationId());
                        try {

                            String msg = MessageSerializer.serialize(packet);
                            ConnectionManager.INSTANCE.getWebSocketConnection().send(msg);
                        } catch (Exception e) {

                        }
                    }
                } catch (Exception e) {

                    Log.d(TAG, "call packet handle error: " + e);
                }

            } else if (chatPacket.getMessage().getStatus().equalsIgnoreCase(
                    "cancel")) {
                try {
                    // For cancel, the chat interface is shown, and any call fragment shows the
                    // text for its type before its activity is finished.
                    UIManager.INSTANCE.showChattingInterface();

                    if (currentFragment != null) {
                        try {
                            if (currentFragment instanceof VideoCallFragment) {

                                ((VideoCallFragment) currentFragment).showMessage(
                                        ReveChatActivity.instance.currentActivity.getString(R.string.revechatsdk_webrtc_agent_reject_video_call));


                                ((VideoCallFragment) currentFragment).requireActivity().finish();

                            } else if (currentFragment instanceof VoiceCallFragment) {

                                ((VoiceCallFragment) currentFragment).showMessage(
                                        ReveChatActivity.instance.currentActivity.getString(R.string.revechatsdk_webrtc_agent_reject_voice_call));

                                ((VoiceCallFragment) currentFragment).requireActivity().finish();
                            } else if (currentFragment instanceof ScreenShareFragment) {
                                ((ScreenShareFragment) currentFragment).showMessage(
                                        ReveChatActivity.instance.currentActivity.getString(R.string.revechatsdk_webrtc_agent_reject_screen_share_call));

                                ((ScreenShareFragment) currentFragment).requireActivity().finish();
                            }

                        } catch (Exception ex) {

                            Log.d(TAG, "Call cancel error: " + ex.getMessage());

                        }

                    }
                    Log.d(TAG, "getCallOriginator: " + ReveChatActivity.instance.currentActivity);
                    Log.d(TAG, "this.getCallOriginator(): " + WebRTCHandler.INSTANCE.getCallOriginator());

                    // Has its own place outside the inner try, so release still happens when the
                    // fragment handling throws.
                    releaseResource();

                } catch (Exception e) {

                    Log.d(TAG, "error to handle remote cancel message: " + e);
                }


                Log.d(TAG, "call canceled");

            } else if (chatPacket.getMessage().getStatus().equalsIgnoreCase(
                    "200 ok")) {
                Log.d(TAG, "200 ok received");

                try {

                    // A 200 ok with content type sdp is the answer to our offer, and one with bye
                    // acknowledges our bye; any other content type is ignored.
                    if (chatPacket.getMessage().getContentType().equalsIgnoreCase(
                            "sdp")) {


                        // The flag is set before the remote answer is applied, so candidates
                        // arriving after this point pass the gate in the candidate branch.
                        this.setIsVideoCallRunning(true);
                        final SessionDescription sdp = new SessionDescription(
                                SessionDescription.Type.ANSWER,
                                chatPacket.getMessage().getBody().getSdp());
                        Log.d(TAG, "remote sdp: " + chatPacket.getMessage().getBody().getSdp());
                        this.peerConnection.setRemoteDescription(WebRTCHandler.INSTANCE.sdpObserver, sdp);

                        // The answer replaces whatever SDP was held before.
                        WebRTCHandler.INSTANCE.setSdp(chatPacket.getMessage().getBody().getSdp());
                        if (currentFragment instanceof VideoCallFragment) {
                            final VideoCallFragment videoCallFragment = (VideoCallFragment) currentFragment;
                            videoCallFragment.requireActivity().runOnUiThread(new UiUpdateRunnable(14, videoCallFragment, "Connected"));
                            ((VideoCallFragment) currentFragment).showMessage(
                                    currentFragment.getString(R.string.revechatsdk_video_call_started));

                        } else if (currentFragment instanceof ScreenShareFragment) {
                            final ScreenShareFragment screenShareFragment = (ScreenShareFragment) currentFragment;
                            screenShareFragment.requireActivity().runOnUiThread(new UiUpdateRunnable(12, screenShareFragment, "Connected"));
                            ((ScreenShareFragment) currentFragment).showMessage(
                                    currentFragment.getString(R.string.revechatsdk_remote_screen_connected));

                        } else if (currentFragment instanceof VoiceCallFragment) {
                            final VoiceCallFragment videoCallFragment = (VoiceCallFragment) currentFragment;
                            videoCallFragment.requireActivity().runOnUiThread(new UiUpdateRunnable(16, videoCallFragment, "Connected"));
                            ((VoiceCallFragment) currentFragment).showMessage(
                                    currentFragment.getString(R.string.revechatsdk_voice_call_started));

                        }

                        // The status is set after the fragment update, so a failure in the UI code
                        // leaves the previous status in place.
                        WebRTCHandler.INSTANCE.setCallStatus("Connected");
                    } else if (chatPacket.getMessage().getContentType().equalsIgnoreCase(
                            "bye")) {
                        Log.d(TAG, "received 200 ok message against bye: ");
                        // Our own bye has been acknowledged, so only local cleanup remains.
                        releaseResource();

                    }
                } catch (Exception e) {

                    Log.d(TAG, "error to process remote 200 ok message: " + e);
                }
            } else if (chatPacket.getMessage().getStatus().equalsIgnoreCase(
                    "bye")) {
                try {

                    // For a bye from the far side, the current call fragment shows an ended
                    // message and its activity is finished. A video fragment picks its text by
                    // callType and also stops the call service.
                    if (currentFragment instanceof ScreenShareFragment) {
                        ((ScreenShareFragment) currentFragment).showMessage(
                                currentFragment.getString(R.string.revechatsdk_screen_share_ended));
                        ((ScreenShareFragment) currentFragment).requireActivity().finish();
                    } else if (currentFragment instanceof VideoCallFragment) {
                        Log.e(TAG, "processConversationMessage: v");
                        if (WebRTCHandler.INSTANCE.getCallType().equals("screen")){
                            ((VideoCallFragment) currentFragment).showMessage(
                                    currentFragment.getString(R.string.revechatsdk_screen_share_ended));
                        }else {
                            ((VideoCallFragment) currentFragment).showMessage(
                                    currentFragment.getString(R.string.revechatsdk_video_call_ended));
                        }


                        ((VideoCallFragment) currentFragment).requireActivity().finish();
                        ((VideoCallFragment) currentFragment).requireActivity().getApplicationContext()
                                .stopService(new Intent(currentFragment.requireActivity()
                                        .getApplicationContext(), VoiceVideoCallService.class));

                    } else if (currentFragment instanceof VoiceCallFragment) {
                        ((VoiceCallFragment) currentFragment).showMessage(
                                currentFragment.getString(R.string.revechatsdk_voice_call_ended));
                        ((VoiceCallFragment) currentFragment).requireActivity().finish();
                    } else {
                        // With no call fragment, the text is chosen from callType and whether the
                        // call had connected, then shown as a notification. This must happen
                        // before releaseResource, because reset clears both values. For example, a
                        // connected video call shows the video-ended text, while an unanswered one
                        // shows the agent-cancel text.
                        String notificationMessage = "";
                        // The fragment's activity is used when a fragment exists; otherwise the
                        // SDK activity's current activity is used.
                        Context context = currentFragment != null ? currentFragment.requireActivity()
                                : ReveChatActivity.instance.currentActivity;
                        // If callType matches none of the three cases, the message stays empty, no
                        // service is stopped, and the notification is still posted.
                        switch (WebRTCHandler.INSTANCE.getCallType()) {
                            case "voice":
                                notificationMessage = isWebRTCCallRunning() ? context.getString(R.string.revechatsdk_voice_call_ended) :
                                        context.getString(R.string.revechatsdk_webrtc_agent_cancel_voice_call);
                                context.getApplicationContext()
                                        .stopService(new Intent(context
                                                .getApplicationContext(), VoiceVideoCallService.class));
                                break;
                            case "video":
                                notificationMessage = isWebRTCCallRunning() ? context.getString(R.string.revechatsdk_video_call_ended) :
                                        context.getString(R.string.revechatsdk_webrtc_agent_cancel_video_call);
                                context.getApplicationContext()
                                        .stopService(new Intent(context
                                                .getApplicationContext(), VoiceVideoCallService.class));
                                break;
                            case "screen":
                                notificationMessage = isWebRTCCallRunning() ? context.getString(R.string.revechatsdk_screen_share_ended) :
                                        context.getString(R.string.revechatsdk_webrtc_agent_cancel_screen_share_call);
                                context.getApplicationContext()
                                        .stopService(new Intent(context
                                                .getApplicationContext(), MediaProjectionService.class));
                                break;
                        }

                        AgentChatLine callNotification = new AgentChatLine(
                                4, notificationMessage, System.currentTimeMillis());
                        ChatMessageTask.showNotification(context.getApplicationContext(), callNotification);

                    }

                    releaseResource();

                    Log.e(TAG, "call ended");

                    // Normally reset has already set this. It matters when releaseResource failed
                    // partway, because reset is skipped in that case.
                    WebRTCHandler.INSTANCE.setCallStatus("Disconnected");


                    UIManager.INSTANCE.showChattingInterface();

                } catch (Exception e) {

                    Log.d(TAG, "error to handle remote bye message: " + e);
                }


            } else if (chatPacket.getMessage().getStatus().equalsIgnoreCase(
                    "candidate")) {
                try {
                    // The candidate fields are read before any check, so a packet without a
                    // candidate ends in the catch.
                    String sdpMid = chatPacket.getMessage().getCandidate().getSdpMid();
                    String sdp = chatPacket.getMessage().getCandidate().
                            getCandidateSdp();
                    int sdpMLineIndex = chatPacket.getMessage().getCandidate().getSdpMLineIndex();

                    Log.d(TAG, "1. addIceCandidate: " + peerConnection.iceGatheringState());
                    Log.d(TAG, "2. addIceCandidate: " + peerConnection.iceConnectionState());
                    // The UI shows "Connected" as soon as any candidate arrives, even when the
                    // gate below drops it.
                    if (currentFragment instanceof VideoCallFragment) {
                        final VideoCallFragment videoCallFragment = (VideoCallFragment) currentFragment;
                        videoCallFragment.requireActivity().runOnUiThread(new UiUpdateRunnable(14, videoCallFragment, "Connected"));
                    } else if (currentFragment instanceof ScreenShareFragment) {
                        final ScreenShareFragment screenShareFragment = (ScreenShareFragment) currentFragment;
                        screenShareFragment.requireActivity().runOnUiThread(new UiUpdateRunnable(12, screenShareFragment, "Connected"));
                    } else if (currentFragment instanceof VoiceCallFragment) {
                        final VoiceCallFragment videoCallFragment = (VoiceCallFragment) currentFragment;
                        videoCallFragment.requireActivity().runOnUiThread(new UiUpdateRunnable(16, videoCallFragment, "Connected"));
                    }

                    // A candidate is added only when a connection exists, isError is false and the
                    // running flag set by 200 ok is on. Candidates arriving earlier are dropped,
                    // not queued.
                    if (this.peerConnection != null && !isError && this.isVideoCallRunning) {
                        this.peerConnection.addIceCandidate(new IceCandidate(sdp, sdpMLineIndex, sdpMid));
                    }

                } catch (Exception e) {

                    Log.d(TAG, "error to set remote ice candidate information: " + e);
                }

            }

        } catch (Exception e) {
            Log.d(TAG, "call packet handle error: " + e);
        }


    }


    /**
     * The reference is cleared after release, so repeated calls do nothing once the tone has been
     * freed.
     */
    public void releaseDtmfTone() {

        try {
            if (this.dtmfGenerator != null) {
                this.dtmfGenerator.stopTone();
                this.dtmfGenerator.release();
                this.dtmfGenerator = null;
            }

        } catch (Exception ex) {

            Log.d(TAG, "error to release dtmftone resource," + ex);
        }

    }

    /**
     * Stops playback only if it is running; the player and ringtone objects are kept, not
     * released.
     */
    public void releaseMediaPlayer() {

        if (this.mediaPlayer != null) {
            if (this.mediaPlayer.isPlaying()) {
                this.mediaPlayer.stop();
            }
        }

        if (ringtone != null) {
            if (ringtone.isPlaying()) {
                ringtone.stop();
            }
        }


    }

    /**
     * Tears down in a fixed order: audio routing, sounds, video source, stream, tracks,
     * connection, then reset. Any exception skips every later step, including reset.
     */
    public void releaseResource() {
        try {
            Log.d(TAG, "calling releaseResource");
            // Depends on ReveChatActivity.instance and its current activity being set; otherwise
            // the lookup throws and nothing below runs.
            this.audioManager = (AudioManager) ReveChatActivity.instance.currentActivity.
                    getSystemService(Context.AUDIO_SERVICE);

            // Puts audio back to normal mode with the loudspeaker off for whatever plays after the
            // call.
            audioManager.setMode(AudioManager.MODE_NORMAL);
            audioManager.setSpeakerphoneOn(false);

            if (this.mediaPlayer != null) {
                if (this.mediaPlayer.isPlaying()) {
                    this.mediaPlayer.stop();
                }
            }

            if (ringtone != null) {
                if (ringtone.isPlaying()) {
                    ringtone.stop();
                }
            }

            this.releaseDtmfTone();


            Log.d(TAG, "calling releaseResource2");
            // The video source is disposed and dropped, but the local video track itself is kept.
            if (this.localVideoSource != null) {
                this.localVideoSource.dispose();
                this.localVideoSource = null;
            }

            // The local stream is detached from the connection before the connection is disposed
            // below.
            if (this.peerConnection != null) {
                if (this.localMediaStream != null) {
                    Log.d(TAG, "calling releaseResource3");
                    this.peerConnection.removeStream(this.localMediaStream);
                }
            }

            if (this.localMediaStream != null) {

                // Tracks are removed from the stream, which itself survives reset, so the next
                // call starts without them.
                if (this.localAudioTrack != null)
                    this.localMediaStream.removeTrack(this.localAudioTrack);
                if (this.localVideoTrack != null)
                    this.localMediaStream.removeTrack(localVideoTrack);
            }

            if (this.peerConnection != null)
                this.peerConnection.dispose();
            // reset runs last so that every field used above still holds its object while being
            // released.
            this.reset();
        } catch (Exception ex) {
            Log.d(TAG, "releaseResource: hangup call when app removed from recent list: " + ex);
        }
    }

    /**
     * Returns the call fields to their idle values. callerName, the permission flags,
     * isPushReceived and the local audio source, tracks and stream are left
     * unchanged.
     */
    public void reset() {
        caller = "";
        callType = "";
        conversationId = "";
        sdp = "";
        callDuration = "00:00:00";
        callOriginator = -1;
        dtmfGenerator = null;
        remoteMediaStream = null;
        peerConnection = null;
        callStatus = "Disconnected";
        this.isVideoCallRunning = false;
        this.isVoiceCallRunning = false;
        isConnectedOnce = false;
        isError = false;
        candidateList.clear();

        releaseMediaPlayer();

        Log.d(TAG, "calling reset>");

    }

    /**
     * Only stored here; reset returns it to "00:00:00".
     */
    public String getCallDuration() {
        return callDuration;
    }

    public int getCallOriginator() {
        return callOriginator;
    }

    public String getCallStatus() {
        return callStatus;
    }

    public String getCallType() {
        return callType;
    }

    public String getCaller() {
        return caller;
    }

    public String getCallerName() {
        return callerName;
    }


    /**
     * Returns the live list, so packets added through it are the ones the 100 trying branch sends
     * and clears.
     */
    public ArrayList<ChatPacket> getCandidateList() {
        return candidateList;
    }

    public String getConversationId() {
        return conversationId;
    }


    /**
     * processConversationMessage chooses its UI target from this; when it is null, a bye takes the
     * notification path.
     */
    public Fragment getCurrentFragment() {
        return currentFragment;
    }

    public PeerConnection getPeerConnection() {
        return peerConnection;
    }

    public String getSdp() {
        return sdp;
    }

    public boolean isCameraPermissionGranted() {
        return isCameraPermissionGranted;
    }

    public boolean isMediaPermissionGranted() {
        return isMediaPermissionGranted;
    }

    public boolean isPushReceived() {
        return isPushReceived;
    }

    public boolean isVideoCallRunning() {
        return isVideoCallRunning;
    }

    public boolean isVoiceCallRunning() {
        return isVoiceCallRunning;
    }

    /**
     * Reads the same flag as isVideoCallRunning; isVoiceCallRunning is not consulted.
     */
    public boolean isWebRTCCallRunning() {
        return this.isVideoCallRunning;
    }

    public void setCallDuration(String callDuration) {
        this.callDuration = callDuration;
    }

    public void setCallOriginator(int callOriginator) {
        this.callOriginator = callOriginator;
    }

    public void setCallStatus(String callStatus) {
        this.callStatus = callStatus;
    }

    public void setCallType(String callType) {
        this.callType = callType;
    }

    public void setCaller(String caller) {
        this.caller = caller;
    }

    public void setCallerName(String callerName) {
        this.callerName = callerName;
    }

    public void setCameraPermissionGranted(boolean cameraPermissionGranted) {
        isCameraPermissionGranted = cameraPermissionGranted;
    }

    /**
     * The list passed in becomes the buffer that the 100 trying branch drains and that reset
     * clears.
     */
    public void setCandidateList(ArrayList<ChatPacket> candidateList) {
        this.candidateList = candidateList;
    }

    public void setConversationId(String conversationId) {
        this.conversationId = conversationId;
    }

    public void setCurrentFragment(Fragment currentFragment) {
        this.currentFragment = currentFragment;
    }

    /**
     * Writes the same field as setVideoCallRunning.
     */
    public void setIsVideoCallRunning(boolean videoCallRunning) {
        isVideoCallRunning = videoCallRunning;
    }

    public void setMediaPermissionGranted(boolean mediaPermissionGranted) {
        isMediaPermissionGranted = mediaPermissionGranted;
    }

    public void setPushReceived(boolean pushReceived) {
        isPushReceived = pushReceived;
    }

    public void setSdp(String sdp) {
        this.sdp = sdp;
    }

    public void setVideoCallRunning(boolean videoCallRunning) {
        isVideoCallRunning = videoCallRunning;
    }

    public void setVoiceCallRunning(boolean voiceCallRunning) {
        isVoiceCallRunning = voiceCallRunning;
    }


}
