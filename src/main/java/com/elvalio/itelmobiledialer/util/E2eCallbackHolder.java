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

    /**
     * Callbacks kept for the end-to-end side; the merged runnables (TaskRunnable, p2_2) read it
     * before using the holder. Nothing is put in it yet.
     */
    public static final java.util.ArrayList<Object> callbacks = new java.util.ArrayList<>();

    /** The IM web socket that the end-to-end callbacks are handed to, once connected (ConnectionTask). */
    public com.elvalio.itelmobiledialer.imbackend.WebSocketManager webSocketManager;
    /** The end-to-end callbacks, the same list as callbacks. */
    public final java.util.List<Object> e2eCallbacks = callbacks;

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

    /**
     * Burns the message of callId, whose burn time has passed: with removeFromDevice it is
     * deleted from the device, otherwise it stays as a deleted message without its content.
     */
    public void burnMessage(String callId, boolean removeFromDevice) {
        if (removeFromDevice) {
            MessageRepo.get().deleteMessageByCallID(callId);
        } else {
            MessageRepo.get().markAsDeleted(callId);
        }
    }

    /** The burn timer's name for burnMessage. */
    public void markBurned(String callId, boolean removeFromDevice) {
        burnMessage(callId, removeFromDevice);
    }

    public static E2eCallbackHolder get() {
        return getInstance();
    }

    /**
     * The burn timer of a chat (target; groupId for a group chat) changed to burnTimerMillis (0:
     * off): the chat shows it as a system message.
     */
    public void sendBurnTimerUpdate(String groupId, String userName, String target, int isBurnOn, long burnTimerMillis) {
        String text = burnTimerMillis > 0
                ? com.solnetro.base.apputil.arch.Supplier.getString(com.nurutalk.app.R.string.burn_timer_set_to) + " " + timeutil.Timer.formatElapsed(burnTimerMillis)
                : com.solnetro.base.apputil.arch.Supplier.getString(com.nurutalk.app.R.string.burn_timer_off);
        MessageRepo.get().createSystemMessageWithNoTimeShifting("burn_" + userName + "_" + System.currentTimeMillis(), target, text,
                com.solnetro.base.data.preference.PreferenceDataManager.getAdjustedTime(), (short) 0, 0);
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
     * Creates a group of these members with this name (e2e 1: end-to-end encrypted): a group
     * creation request over the IM web socket, or, while IM goes over SIP (no web socket), the
     * same request as a "create-group" service request; the server's group-created event stores it.
     */
    public void create(String[] members, int e2e, String groupName) {
        com.elvalio.itelmobiledialer.imbackend.wsdto.WSCreateGroupRequest request =
                new com.elvalio.itelmobiledialer.imbackend.wsdto.WSCreateGroupRequest(DialerService.getUserName(), members, groupName, e2e);
        com.elvalio.itelmobiledialer.signalling.SIPProvider provider = DialerService.sipProvider;
        if (DialerService.webSocketManager == null && provider != null) {
            com.solnetro.base.data.db.Executor.ex(() -> provider.sendServiceRequest("create-group", new com.google.gson.Gson().toJson(request)));
            return;
        }
        sendRequest(request);
    }

    /** Tells the server a group's new picture, uploaded as imageName (encrypted: an end-to-end group). */
    public void updateGroupImage(boolean encrypted, String groupId, String imageName) {
        sendRequest(new com.elvalio.itelmobiledialer.imbackend.wsdto.WSUpdateGroupImageRequest(groupId, imageName, encrypted ? 1 : 0));
    }

    /** Starts the end-to-end side again: the attached sign-up registers this device's keys anew. */
    public void restart() {
        Callback c = callback;
        if (c != null) {
            c.sendE2ESignup();
        }
    }

    /**
     * The end-to-end engine, attached while it runs: it encrypts and sends the messages that the
     * holder hands on. Null while none is attached.
     */
    public volatile Listener listener;

    /** The end-to-end sign-up, attached while the engine can register; null while none is. */
    public volatile Callback callback;

    /** What the end-to-end sign-up does for the holder. */
    public interface Callback {
        /** Registers this device's end-to-end keys with the server. */
        void sendE2ESignup();
    }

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

        /** Tells the sender that the user saw the message of callId (groupId -1 for a one-to-one message). */
        void sendMessageSeenStatus(String callId, boolean isEncrypted, int editCount, long groupId);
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
    /**
     * Sends a new one-to-one message stored under callerId: content to number, through the
     * attached engine (see notifyMessage).
     */
    public void sendMessage(String content, String callerId, String number, int editCount, boolean isResend,
                            boolean isPlainText) {
        notifyMessage(number, content, callerId, editCount, isResend, isPlainText);
    }

    /**
     * Sends a new group message stored under callerId to the members of groupId; encrypted 0
     * sends it as plain text.
     */
    public void sendGroupMessage(String content, String callerId, boolean isResend, String groupId, int editCount,
                                 boolean isPlainText, int encrypted) {
        notifyGroupMessage(groupId, content, isResend, callerId, editCount, isPlainText || encrypted == 0, false);
    }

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
