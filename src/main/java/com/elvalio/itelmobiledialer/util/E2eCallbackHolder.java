package com.elvalio.itelmobiledialer.util;

import com.elvalio.itelmobiledialer.imbackend.wsdto.WSBaseRequest;
import com.elvalio.itelmobiledialer.imbackend.wsdto.WSPresenceRequest;
import com.elvalio.itelmobiledialer.service.DialerService;
import com.solnetro.base.data.db.entities.message.Message;
import com.solnetro.base.data.db.repo.MessageRepo;

import java.util.List;

import timber.log.Timber;

/**
 * Holds the app's end-to-end encryption callbacks, one instance for the process. Screens that
 * show messages call getInstance() early so that the holder exists before messages arrive.
 */
public final class E2eCallbackHolder {
    private static volatile E2eCallbackHolder instance;

    private E2eCallbackHolder() {
    }

    public static E2eCallbackHolder getInstance() {
        if (instance == null) {
            synchronized (E2eCallbackHolder.class) {
                if (instance == null) {
                    instance = new E2eCallbackHolder();
                }
            }
        }
        return instance;
    }

    /** Sends a request over the IM web socket; without a connection it is dropped. */
    public void sendRequest(WSBaseRequest request) {
        if (DialerService.webSocketManager == null) {
            Timber.w("no web socket: %s dropped", request);
            return;
        }
        try {
            DialerService.webSocketManager.sendMessage(request);
        } catch (Exception e) {
            Timber.e(e, "web socket send failed");
        }
    }

    /** Sends a block request (the numbers in its body) over the IM web socket. */
    public void sendBlockRequest(com.elvalio.itelmobiledialer.imbackend.wsdto.WsBlockRequest request) {
        sendRequest(request);
    }

    /**
     * Tells the server the user's presence (see WSPresenceRequest): active 1 while the app is in
     * use, 0 when it closes.
     */
    public void updatePresence(int active, int availability, int expires, String note) {
        sendRequest(new WSPresenceRequest(active, availability, expires, note));
    }

    /** The presence the status screens publish; the same message as updatePresence. */
    public void publishPresence(int active, int availability, int expires, String note) {
        updatePresence(active, availability, expires, note);
    }

    /**
     * The end-to-end engine, attached while it runs: it encrypts and sends the messages that the
     * holder hands on. Null while none is attached.
     */
    public volatile Listener listener;

    /** What the end-to-end engine does for the holder. */
    public interface Listener {
        /** Encrypts and sends this stored one-to-one message again. */
        void resendMessage(Message message);

        /** Encrypts and sends this stored group message again to the group's members. */
        void resendGroupMessage(String groupId, String content, boolean isResend, String callerId, int editCount,
                                boolean isPlainText, boolean isBroadcast);

        /** Encrypts and sends this one-to-one message (stored under callerId) to number. */
        void sendMessage(String number, String content, String callerId, int editCount, boolean isResend,
                         boolean isPlainText);
    }

    /**
     * Hands a stored one-to-one message whose content is final (e.g. a file message once its
     * upload finished) to the attached engine to send; without one it is dropped.
     */
    public void notifyMessage(String number, String content, String callerId, int editCount, boolean isResend,
                              boolean isPlainText) {
        Listener current = listener;
        if (current == null) {
            Timber.w("no e2e engine: message %s not sent", callerId);
            return;
        }
        current.sendMessage(number, content, callerId, editCount, isResend, isPlainText);
    }

    /** The group form of notifyMessage: the engine sends it to the group's members. */
    public void notifyGroupMessage(String groupId, String content, boolean isResend, String callerId, int editCount,
                                   boolean isPlainText, boolean isBroadcast) {
        resendGroupMessage(groupId, content, isResend, callerId, editCount, isPlainText, isBroadcast);
    }

    /** Sends a group message again through the attached engine; without one it is dropped. */
    public void resendGroupMessage(String groupId, String content, boolean isResend, String callerId, int editCount,
                                   boolean isPlainText, boolean isBroadcast) {
        Listener current = listener;
        if (current == null) {
            Timber.w("no e2e engine: group message %s not resent", callerId);
            return;
        }
        current.resendGroupMessage(groupId, content, isResend, callerId, editCount, isPlainText, isBroadcast);
    }

    /**
     * The messages held back because there was no end-to-end session with their receiver: now
     * that there is one they go back to pending (status 0) and the attached engine sends them.
     */
    public void clearNoSessionMessages(List<Message> messages) {
        if (messages == null) {
            return;
        }
        Listener current = listener;
        for (Message message : messages) {
            MessageRepo.get().updateMessageDeliveryStatus(message.callerId, 0);
            if (current != null) {
                current.resendMessage(message);
            }
        }
        MessageRepo.get().notifyChatListChanged();
    }
}
