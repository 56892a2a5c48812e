package com.elvalio.itelmobiledialer.util;

import com.solnetro.base.apputil.Util;
import com.solnetro.base.apputil.utils.number.PhoneNumberUtil;
import com.solnetro.base.apputil.utils.services.MessageBag;
import com.solnetro.base.data.db.Executor;

import app.dialer.events.MessageSendTask;
import app.dialer.events.SendMessageBagTask;
import dj.OutgoingMessageManager;

/** The chat session of the dialer service: sends the chat screens' messages on their way. */
public final class ChatSessionHolder {

    private static final ChatSessionHolder instance = new ChatSessionHolder();

    public static ChatSessionHolder getInstance() {
        return instance;
    }

    private ChatSessionHolder() {
    }

    /** The chat (number or group id) the session sends to, and the burn time of its messages in ms (0: none). */
    public volatile String targetId;
    public volatile long burnTimeMillis;

    /** The number of the chat the dialer opened last (openChat); null before any. */
    public volatile String openChatNumber;

    /** A new chat session, to be filled in and launched by the caller. */
    public static ChatSession createSession() {
        return new ChatSession();
    }

    /** Notes that the chat of number is the one the dialer opened. */
    public void openChat(String number) {
        openChatNumber = number;
    }

    /**
     * Queues the bag for sending through the SIP provider: a group bag as message data to its
     * group, any other bag to its receiver's number. The bag's e2e value is used when it has one,
     * else the app's default.
     */
    public void sendMessage(MessageBag bag) {
        OutgoingMessageManager manager = OutgoingMessageManager.getInstance();
        int e2e = bag.gotE2EInBag() ? bag.getE2e() : Util.e2e();
        if (bag.isGroup()) {
            short timeFlag = (short) (bag.isSendingCurrentTimeStamp() ? 1 : 0);
            Executor.ex(new SendMessageBagTask(manager, bag, timeFlag, e2e));
        } else {
            Executor.ex(new MessageSendTask(manager, PhoneNumberUtil.translateNumber(bag.getNumber()), bag, e2e));
        }
    }

    public static ChatSessionHolder get() {
        return instance;
    }

    /** The session that what is sent next goes to (see ChatSession.prepare). */
    public volatile ChatSession session;

    public ChatSession getCurrentSession() {
        return session;
    }

    /** Makes session (one kept from before, e.g. before a forward) the one that what is sent next goes to. */
    public void restoreSession(ChatSession session) {
        this.session = session;
        if (session != null) {
            targetId = session.targetId;
        }
    }

    /** A session whose messages could not go out (no dialer service yet); sent again with the next message. */
    public volatile ChatSession pendingSession;

    /** Adopts the burn timer stored for the session's chat: its next messages burn after it. */
    public void sendBurnUpdate() {
        String target = targetId;
        com.solnetro.base.data.db.entities.burn.BurnTimer timer = target == null ? null
                : com.solnetro.base.data.db.repo.BurnTimerRepo.get().getBurnTimerForTarget(target);
        burnTimeMillis = timer == null ? 0 : timer.getBurnTimeMillis();
    }

    /** The burn time in ms stored for the chat of target (0: none). */
    private static long burnTimeFor(String target) {
        com.solnetro.base.data.db.entities.burn.BurnTimer timer = target == null ? null
                : com.solnetro.base.data.db.repo.BurnTimerRepo.get().getBurnTimerForTarget(target);
        return timer == null ? 0 : timer.getBurnTimeMillis();
    }

    /**
     * Sends a text (or a structured message's JSON) into the session's chat: it is stored as an
     * outgoing message, pending (delivery status 0), and handed to the dialer service as a message
     * bag ("outgoingmessage", or "outgoinggroupmessage" in a group).
     */
    public void sendText(String text) {
        ChatSession current = session;
        if (current == null) {
            return;
        }
        sendBurnUpdate();
        String callId = "msg" + System.currentTimeMillis() + Long.toHexString(Double.doubleToLongBits(Math.random()));
        com.solnetro.base.data.db.repo.MessageRepo.get().createOutgoingMessage(callId, current.isGroup ? null : current.targetId,
                current.isGroup ? current.targetId : null, text, current.encrypted, burnTimeMillis);
        dispatch(current, MessageBag.newBuilder().messageData(text).callId(callId));
    }

    /** Hands a bag for the session's chat to the dialer service; without one the session waits as pending. */
    private void dispatch(ChatSession current, MessageBag.Builder builder) {
        builder.e2e(current.encrypted ? 1 : 0).burnTimeInMillies(burnTimeFor(current.targetId))
                .timeStamp(com.solnetro.base.data.preference.PreferenceDataManager.getAdjustedTime());
        if (current.isGroup) {
            builder.groupId(current.targetId);
        } else {
            builder.number(current.targetId);
        }
        if (com.elvalio.itelmobiledialer.service.DialerService.sipProvider == null) {
            pendingSession = current;
            return;
        }
        android.content.Intent intent = new android.content.Intent("com.elvalio.itelmobiledialer.dialerguiintent");
        intent.putExtra(current.isGroup ? "outgoinggroupmessage" : "outgoingmessage", builder.build());
        com.solnetro.base.apputil.broadcaster.SimpleBroadcaster.broadcast(intent);
    }

    /** Sends the pending messages of a session's chat again. */
    public void resend(ChatSession pending) {
        if (pendingSession == pending) {
            pendingSession = null;
        }
        for (com.solnetro.base.data.db.entities.message.Message message
                : com.solnetro.base.data.db.repo.MessageRepo.get().getPendingOutgoingMessages(pending.targetId)) {
            dispatch(pending, MessageBag.newBuilder().messageData(message.content).callId(message.callerId));
        }
    }

    /** Sends a stored outgoing message again (the user asked to resend it). */
    public void resendMessage(com.solnetro.base.data.db.entities.message.Message message) {
        ChatSession resendSession = createSession();
        resendSession.isGroup = message.groupId != null && !message.groupId.isEmpty();
        resendSession.targetId = resendSession.isGroup ? message.groupId : message.number;
        resendSession.encrypted = message.isEncrypted;
        com.solnetro.base.data.db.repo.MessageRepo.get().updateMessageDeliveryStatus(message.callerId, 0);
        dispatch(resendSession, MessageBag.newBuilder().messageData(message.content).callId(message.callerId));
    }

    /**
     * Casts (or, with vote index -1, withdraws) the user's vote on the poll of ocid: the stored poll
     * takes the vote in place of the user's earlier one, and the vote goes to the poll's chat.
     */
    public void sendPollVote(String voteJson, String ocid) {
        Executor.ex(() -> {
            com.solnetro.base.data.db.entities.message.Message poll = com.solnetro.base.data.db.repo.MessageRepo.get().getMessageByCallId(ocid);
            if (poll == null) {
                return;
            }
            try {
                org.json.JSONObject vote = new org.json.JSONObject(voteJson);
                com.solnetro.base.data.db.repo.MessageRepo.get().updateMessageContent(ocid,
                        com.solnetro.base.data.api.json.JsonPollMessage.withVote(poll.content,
                                com.solnetro.base.data.api.json.JsonMessageParser.parseVote(vote)));
                vote.put("ocid", ocid);
                ChatSession voteSession = createSession();
                voteSession.isGroup = poll.groupId != null && !poll.groupId.isEmpty();
                voteSession.targetId = voteSession.isGroup ? poll.groupId : poll.number;
                voteSession.encrypted = poll.isEncrypted;
                dispatch(voteSession, MessageBag.newBuilder().messageData(vote.toString())
                        .callId("vote" + System.currentTimeMillis()));
            } catch (org.json.JSONException e) {
                timber.log.Timber.w(e);
            }
        });
    }

    /**
     * Sends a file with its caption into the session's chat: the message is stored as a file message
     * ("sendFILE:{{{name:::::caption}}}", with the file's path) and the dialer service uploads it
     * ("outgoingfile": number, group id, path, call id, caption).
     */
    public void sendFile(String filePath, String caption) {
        ChatSession current = session;
        if (current == null) {
            return;
        }
        String callId = "file" + System.currentTimeMillis();
        String text = caption == null ? "" : caption;
        com.solnetro.base.data.db.repo.MessageRepo.get().createOutgoingMessage(callId, current.isGroup ? null : current.targetId,
                current.isGroup ? current.targetId : null, "sendFILE:{{{" + new java.io.File(filePath).getName() + ":::::" + text + "}}}",
                current.encrypted, burnTimeMillis);
        com.solnetro.base.data.db.repo.MessageRepo.get().updateMessageFilePath(callId, filePath);
        android.content.Intent intent = new android.content.Intent("com.elvalio.itelmobiledialer.dialerguiintent");
        intent.putExtra("outgoingfile", new String[]{current.isGroup ? "" : current.targetId,
                current.isGroup ? current.targetId : "", filePath, callId, text, current.encrypted ? "1" : "0"});
        com.solnetro.base.apputil.broadcaster.SimpleBroadcaster.broadcast(intent);
    }

    /** Forwards a file message already uploaded (messageId) to the session's chat. */
    public void forwardFile(String filePath, String fileName, String caption, String messageId,
                            com.solnetro.base.data.mime.MimeType mimeType, encryption.EncryptionInfo encryptionInfo) {
        ChatSession current = session;
        if (current == null) {
            return;
        }
        MessageBag.Builder builder = MessageBag.newBuilder().filePath(filePath).caption(caption)
                .callId("fwd" + System.currentTimeMillis() + messageId);
        builder.number(com.solnetro.base.data.preference.PreferenceDataManager.getUserName()).groupId(current.targetId);
        android.content.Intent intent = new android.content.Intent("com.elvalio.itelmobiledialer.dialerguiintent");
        intent.putExtra("fileForward", builder.build());
        com.solnetro.base.apputil.broadcaster.SimpleBroadcaster.broadcast(intent);
    }
}
