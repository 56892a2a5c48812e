/*
 * Builds the outgoing packets for chat messages, login, ping, typing, feedback, offline messages,
 * vCard, history and call signaling. The numbered message builders call createHeader first, then
 * set a numeric type code and fill identity fields read at call time from
 * ChatVisitorSession.current, ChatAgent and ClientInfo. The signaling builders skip the header and
 * instead wrap a SignalingBody, typed by a string, in a ChatPacket whose from and to are set
 * separately. The factory keeps no state of its own, so two calls return different packets when
 * the shared singletons change in between.
 */
package com.elvalio.revechatsdk.message.factory;

import com.google.android.gms.internal.mlkit_vision_face.ChatSdkLog;
import com.google.android.play.core.appupdate.ChatVisitorSession;
import com.google.firebase.crashlytics.internal.common.ChatSdkConfig;
import com.elvalio.revechatsdk.message.processor.StartChatProcessor;
import com.elvalio.revechatsdk.model.ClientInfo;
import com.elvalio.revechatsdk.model.chat.ChatAgent;
import com.elvalio.revechatsdk.model.chat.ChatSession;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import history.HistoryRequest;

import packet.ChatMessage;
import packet.ChatSessionRequest;
import packet.ChatSessionRequestPacket;
import packet.FeedbackItem;
import packet.FeedbackSubmitRequest;
import packet.LoginMessage;
import packet.Message;
import packet.OfflineMessageRequest;
import packet.PingMessage;
import packet.TypingMessage;
import packet.VCardMessage;

import data.OfflineMessageData;
import data.VCardData;

import call.PendingVisitorMessage;

import buffer.ChatBuffer;

import signaling.ChatPacket;
import signaling.IceCandidateData;
import signaling.SessionDescriptionData;
import signaling.SignalingBody;

public enum MessageFactory {
    INSTANCE;


    public static final String OS = "Android";
    public static final String HOST = "Mobile App";
    public static final String URL = "support.example";
    /**
     * Sent as the referral of every vCard packet.
     */
    public static final String REFERRAL = "direct";

    /**
     * Builds a type 21 request wrapped in a type 22 packet. Identity values are read from ChatVisitorSession.current
     * and ChatAgent each time, so the request reflects their state at the moment of the call.
     */
    public ChatSessionRequestPacket createChatSessionRequestPacket(String chatSessionId) {
        ChatSessionRequest chatSessionRequest = new ChatSessionRequest();
        ChatSessionRequestPacket chatSessionRequestPacket = new ChatSessionRequestPacket();

        createHeader(chatSessionRequest);
        chatSessionRequest.type = 21;
        chatSessionRequest.mode = 1;
        chatSessionRequest.sessionId = chatSessionId;
        chatSessionRequest.setToken((String) ChatVisitorSession.current.peerId);
        chatSessionRequest.visitorName = (String) ChatVisitorSession.current.token;
        chatSessionRequest.channel = ChatSdkConfig.channel;
        chatSessionRequest.agentId = ChatAgent.INSTANCE.getAgentId();

        ArrayList bufferedItems = ChatBuffer.items;

        int selectedDept = ChatSession.INSTANCE.getSelectedDept();
        if (ChatSession.INSTANCE.getDepartments() != null && selectedDept >= 0) {
            StartChatProcessor.INSTANCE.getLaunchingWindowOnline();
            throw new NullPointerException();
        }

        chatSessionRequestPacket.type = 22;
        chatSessionRequestPacket.setRequest(chatSessionRequest);

        return chatSessionRequestPacket;
    }


    /**
     * Sets both senderId and recipientId to the agent id, while the sender and recipient names
     * come from the session token and peerId. The caller supplies the message id, so two calls
     * with the same id give packets with equal ids but fresh timestamps.
     */
    public ChatMessage createMessagePacket(Object content, int type, String messageId) {
        ChatMessage chatMessage = new ChatMessage();

        createHeader(chatMessage);

        chatMessage.recipientId = ChatAgent.INSTANCE.getAgentId();
        chatMessage.senderId = ChatAgent.INSTANCE.getAgentId();

        chatMessage.content = content;
        chatMessage.mode = 1;
        chatMessage.flag = 0;
        chatMessage.type = type;

        chatMessage.setSender((String) ChatVisitorSession.current.token);
        chatMessage.setRecipient((String) ChatVisitorSession.current.peerId);
        // The timestamp is epoch milliseconds written as a decimal string, for example
        // "1700000000000".
        chatMessage.timestamp = String.valueOf(System.currentTimeMillis());

        chatMessage.setMessageId(messageId);

        return chatMessage;
    }

    /**
     * Same fields as the overload above, but each call draws a random UUID as the message id, so
     * no two results share an id.
     */
    public ChatMessage createMessagePacket(Object content, int type) {
        ChatMessage chatMessage = new ChatMessage();

        createHeader(chatMessage);

        chatMessage.recipientId = ChatAgent.INSTANCE.getAgentId();
        chatMessage.senderId = ChatAgent.INSTANCE.getAgentId();

        chatMessage.content = content;
        chatMessage.mode = 1;
        chatMessage.flag = 0;
        chatMessage.type = type;

        chatMessage.setSender((String) ChatVisitorSession.current.token);
        chatMessage.setRecipient((String) ChatVisitorSession.current.peerId);
        chatMessage.timestamp = String.valueOf(System.currentTimeMillis());

        chatMessage.setMessageId(UUID.randomUUID().toString());

        return chatMessage;
    }


    /**
     * Turns a PendingVisitorMessage into a type 18 chat message. The ids, sender name, content,
     * timestamp and message id all come from the notification; only the recipient name is read
     * from the current session.
     */
    public ChatMessage createMessagePacket(PendingVisitorMessage callNotification) {
        ChatMessage chatMessage = new ChatMessage();

        createHeader(chatMessage);

        // Chained assignment, so both ids equal the notification's senderId.
        chatMessage.senderId = chatMessage.recipientId = callNotification.senderId;
        chatMessage.content = callNotification.message;
        chatMessage.mode = 1;
        chatMessage.flag = 0;
        chatMessage.type = 18;

        chatMessage.setSender(callNotification.from);
        chatMessage.setRecipient((String) ChatVisitorSession.current.peerId);
        // The concatenation with an empty string turns eventTime into its decimal text.
        chatMessage.timestamp = callNotification.eventTime + "";

        chatMessage.setMessageId(callNotification.messageId);

        return chatMessage;
    }


    /**
     * Type 16 login carrying the session peerId as agent id, plus its token and secret. The six
     * populate steps run after these setters on the same message.
     */
    public LoginMessage createLoginMessage() {
        LoginMessage message = new LoginMessage();
        createHeader(message);
        message.type = 16;
        message.setAgentId((String) ChatVisitorSession.current.peerId);
        message.setToken((String) ChatVisitorSession.current.token);
        message.setSecret((String) ChatVisitorSession.current.secret);

        message.populateAuth();
        message.populateDevice();
        message.populateLocale();
        message.populateAppInfo();
        message.populateClient();
        message.populateExtras();

        return message;
    }

    /**
     * Type 102 feedback. The key becomes the session id, and the feedback list is handed to the
     * request as given.
     */
    public FeedbackSubmitRequest createFeedbackSubmitRequestMessage(String key, String message, List<FeedbackItem> feedback) {
        FeedbackSubmitRequest feedbackSubmitRequest = new FeedbackSubmitRequest();

        createHeader(feedbackSubmitRequest);
        feedbackSubmitRequest.agentId = ChatAgent.INSTANCE.getAgentId();
        feedbackSubmitRequest.type = 102;
        feedbackSubmitRequest.setSessionId(key);
        feedbackSubmitRequest.setMessage(message);

        feedbackSubmitRequest.setItems(feedback);

        feedbackSubmitRequest.setProperty((String) ChatVisitorSession.current.peerId);
        feedbackSubmitRequest.setProperty((String) ChatVisitorSession.current.token);

        return feedbackSubmitRequest;
    }

    /**
     * Type 118 typing notice; the state string is passed through unchanged.
     */
    public TypingMessage createTypingMessage(String state) {
        TypingMessage message = new TypingMessage();
        createHeader(message);
        message.agentId = ChatAgent.INSTANCE.getAgentId();
        message.type = 118;
        message.setToken((String) ChatVisitorSession.current.peerId);
        message.state = state;
        return message;
    }


    /**
     * Type 100 keep-alive that ConnectionManager.sendPing serializes on each timer tick. finish is
     * called last, after every field is set.
     */
    public PingMessage createPingMessage() {
        PingMessage message = new PingMessage();

        createHeader(message);
        // Addressed to the visitor's own localId, which createHeader has also just written into
        // from.
        message.to = (String) ChatVisitorSession.current.localId;
        ChatSdkLog.debug("To:" + message.to);
        message.type = 100;
        message.setPeerId((String) ChatVisitorSession.current.peerId);
        message.finish();

        return message;
    }

    /**
     * Sets version 1, the account id and the sender from the current local id. Values are read at
     * build time, so packets built before and after a change to ChatVisitorSession.current carry different senders.
     */
    public void createHeader(Message message) {
        message.version = 1;
        message.accountId = ClientInfo.INSTANCE.getAccountId();
        message.from = (String) ChatVisitorSession.current.localId;
    }

    /**
     * Type 101 request that copies every field of the OfflineMessageData one-to-one and adds only
     * the session token.
     */
    public OfflineMessageRequest createOfflineMessageRequest(OfflineMessageData offlineMessageData){
        OfflineMessageRequest offlineMessageRequest = new OfflineMessageRequest();

        createHeader(offlineMessageRequest);

        offlineMessageRequest.type = 101;

        offlineMessageRequest.setToken((String) ChatVisitorSession.current.token);

        offlineMessageRequest.setRecipient(offlineMessageData.recipient);
        offlineMessageRequest.setContent(offlineMessageData.messageContent);
        offlineMessageRequest.setTime(offlineMessageData.time);

        offlineMessageRequest.setExtra(offlineMessageData.extra);

        offlineMessageRequest.setAttachment(offlineMessageData.attachment);

        offlineMessageRequest.setSendTime(offlineMessageData.sendTime);

        return offlineMessageRequest;
    }

    /**
     * Type 19 vCard built from the given names and photo, with the fixed size 54 and the REFERRAL
     * constant.
     */
    public VCardMessage createVCARDMessage(VCardData data){
        VCardMessage message = new VCardMessage();

        createHeader(message);

        message.firstName = data.firstName;
        message.lastName = data.lastName;
        message.photo = data.photo;

        message.referral = REFERRAL;
        message.type = 19;
        message.size = 54;

        message.setToken((String) ChatVisitorSession.current.token);

        return message;
    }

    public HistoryRequest createHistoryRequest(){
        // The only numbered builder here without createHeader; the constructor receives the
        // account id, the agent id, localId, peerId, localId again and the token, in that order.
        HistoryRequest historyRequest = new HistoryRequest(ClientInfo.INSTANCE.getAccountId(),
                ChatAgent.INSTANCE.getAgentId(), (String) ChatVisitorSession.current.localId, (String) ChatVisitorSession.current.peerId,
                (String) ChatVisitorSession.current.localId,  (String) ChatVisitorSession.current.token);

        // Goes to standard output, not to ChatSdkLog.
        System.out.println("historyReq: "+ historyRequest.toString());

        return historyRequest;
    }




    /**
     * Offer side of a call. The SDP is wrapped as an "offer" with subType "sdp", and the call id
     * is the literal "none" because none is passed in; createAnswerRequest is the matching reply.
     */
    public ChatPacket createInviteRequest(String to, String sdp, String serverId) {
        ChatPacket chatPacket = new ChatPacket();
        SignalingBody signalingBody = new SignalingBody();
        SessionDescriptionData sessionDescription = new SessionDescriptionData();

        sessionDescription.setType("offer");
        sessionDescription.setSdp(sdp);

        signalingBody.setFrom((String) ChatVisitorSession.current.localId);
        signalingBody.setTo(to);
        signalingBody.setServerId(serverId);
        signalingBody.setType("invite");
        signalingBody.setCallId("none");
        signalingBody.setSubType("sdp");
        signalingBody.setSessionDescription(sessionDescription);

        signalingBody.setAccountId(ClientInfo.INSTANCE.getAccountId());

        chatPacket.setFrom((String) ChatVisitorSession.current.localId);
        chatPacket.setTo(to);
        chatPacket.setBody(signalingBody);

        return chatPacket;
    }

    /**
     * Candidate update for an existing call. It carries the caller's call id and candidate but
     * sets no subType or server id.
     */
    public ChatPacket createCandidateRequest(String to, String callId, IceCandidateData iceCandidate) {
        ChatPacket chatPacket = new ChatPacket();
        SignalingBody signalingBody = new SignalingBody();

        signalingBody.setType("candidate");
        signalingBody.setCallId(callId);
        signalingBody.setCandidate(iceCandidate);

        signalingBody.setFrom((String) ChatVisitorSession.current.localId);
        signalingBody.setTo(to);
        signalingBody.setAccountId(ClientInfo.INSTANCE.getAccountId());

        chatPacket.setTo(to);
        chatPacket.setFrom((String) ChatVisitorSession.current.localId);
        chatPacket.setBody(signalingBody);

        return chatPacket;
    }

    /**
     * Reports to the server that media is flowing. The body is addressed to "server", while the
     * outer packet uses the visitor's localId as both from and to.
     */
    public ChatPacket createFlowStartedMessage(String callId) {
        ChatPacket chatPacket = new ChatPacket();
        SignalingBody signalingBody = new SignalingBody();

        signalingBody.setType("flow_started");
        signalingBody.setCallId(callId);

        signalingBody.setFrom((String) ChatVisitorSession.current.localId);
        signalingBody.setTo("server");
        signalingBody.setAccountId(ClientInfo.INSTANCE.getAccountId());

        chatPacket.setFrom((String) ChatVisitorSession.current.localId);  //from
        chatPacket.setTo((String) ChatVisitorSession.current.localId);  //to
        chatPacket.setBody(signalingBody);

        return chatPacket;
    }

    /**
     * Declines a call with type "cancel" and subType "reject", unlike the plain cancel-less busy
     * reply below.
     */
    public ChatPacket createRejectMessage(String to, String callId) {
        ChatPacket chatPacket = new ChatPacket();
        SignalingBody signalingBody = new SignalingBody();

        signalingBody.setType("cancel");
        signalingBody.setCallId(callId);

        signalingBody.setFrom((String) ChatVisitorSession.current.localId);
        signalingBody.setTo(to);
        signalingBody.setAccountId(ClientInfo.INSTANCE.getAccountId());
        signalingBody.setSubType("reject");

        chatPacket.setTo(to);
        chatPacket.setFrom((String) ChatVisitorSession.current.localId);
        chatPacket.setBody(signalingBody);

        return chatPacket;
    }

    /**
     * Busy reply with type "486 busy"; apart from the type string it matches createByeMessage.
     */
    public ChatPacket createBusyMessage(String to, String callId) {
        ChatPacket chatPacket = new ChatPacket();
        SignalingBody signalingBody = new SignalingBody();

        signalingBody.setType("486 busy");
        signalingBody.setCallId(callId);

        signalingBody.setFrom((String) ChatVisitorSession.current.localId);
        signalingBody.setTo(to);
        signalingBody.setAccountId(ClientInfo.INSTANCE.getAccountId());

        chatPacket.setTo(to);
        chatPacket.setFrom((String) ChatVisitorSession.current.localId);
        chatPacket.setBody(signalingBody);

        return chatPacket;
    }

    /**
     * Ends a call with type "bye", addressed to the given peer.
     */
    public ChatPacket createByeMessage(String to, String callId) {
        ChatPacket chatPacket = new ChatPacket();
        SignalingBody signalingBody = new SignalingBody();

        signalingBody.setType("bye");
        signalingBody.setCallId(callId);

        signalingBody.setFrom((String) ChatVisitorSession.current.localId);
        signalingBody.setTo(to);
        signalingBody.setAccountId(ClientInfo.INSTANCE.getAccountId());

        chatPacket.setTo(to);
        chatPacket.setFrom((String) ChatVisitorSession.current.localId);
        chatPacket.setBody(signalingBody);

        return chatPacket;
    }

    /**
     * Ringing notice, type "180 ringing". Unlike busy and bye it also carries the server id.
     */
    public ChatPacket createRingingMessage(String to, String callId, String serverId) {
        ChatPacket chatPacket = new ChatPacket();
        SignalingBody signalingBody = new SignalingBody();

        signalingBody.setType("180 ringing");
        signalingBody.setCallId(callId);

        signalingBody.setFrom((String) ChatVisitorSession.current.localId);
        signalingBody.setTo(to);
        signalingBody.setAccountId(ClientInfo.INSTANCE.getAccountId());
        signalingBody.setServerId(serverId);

        chatPacket.setTo(to);
        chatPacket.setFrom((String) ChatVisitorSession.current.localId);
        chatPacket.setBody(signalingBody);

        return chatPacket;
    }

    /**
     * Accepts a call with type "200 ok", wrapping the local SDP as an "answer" with subType "sdp".
     * Besides createInviteRequest it is the only builder that attaches a session description.
     */
    public ChatPacket createAnswerRequest(String to, String callId, String sdp, String serverId) {
        ChatPacket chatPacket = new ChatPacket();
        SignalingBody signalingBody = new SignalingBody();
        SessionDescriptionData sessionDescription = new SessionDescriptionData();

        sessionDescription.setType("answer");
        sessionDescription.setSdp(sdp);

        signalingBody.setType("200 ok");
        signalingBody.setCallId(callId);
        signalingBody.setSessionDescription(sessionDescription);

        signalingBody.setFrom((String) ChatVisitorSession.current.localId);
        signalingBody.setTo(to);
        signalingBody.setServerId(serverId);
        signalingBody.setSubType("sdp");

        signalingBody.setAccountId(ClientInfo.INSTANCE.getAccountId());

        chatPacket.setTo(to);
        chatPacket.setFrom((String) ChatVisitorSession.current.localId);
        chatPacket.setBody(signalingBody);

        return chatPacket;
    }



}
