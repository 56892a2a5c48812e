package com.elvalio.itelmobiledialer.imbackend.e2e;

import com.elvalio.itelmobiledialer.imbackend.WebSocketManager;
import com.elvalio.itelmobiledialer.imbackend.listeners.HistoryFetchListeners;
import com.elvalio.itelmobiledialer.imbackend.wsdto.WSE2EReceivedMessage;
import com.elvalio.itelmobiledialer.imbackend.wsdto.models.WSMessageBody;
import com.elvalio.itelmobiledialer.imbackend.wsdto.models.WSSingleMessage;
import com.elvalio.itelmobiledialer.service.DialerService;
import com.elvalio.itelmobiledialer.util.MessageDispatcher;

import timber.log.Timber;

/**
 * The receiving side of end-to-end messaging over the IM web socket: an encrypted message is
 * decrypted by the app (the same decryption the history fetch uses, through
 * WebSocketManager.imHistoryFetchListener) and then stored like any received message. The
 * background tasks call it through the static entry points with the one instance.
 */
public final class E2EMessaging {
    private static final E2EMessaging instance = new E2EMessaging();

    private E2EMessaging() {
    }

    public static E2EMessaging getInstance() {
        return instance;
    }

    /** An end-to-end one-to-one message whose content is still encrypted. */
    public static void processSingleMessage(E2EMessaging messaging, WSSingleMessage message) {
        processSingleMessage(messaging, message, true);
    }

    /** A one-to-one message of the end-to-end channel; encrypted tells whether its content must be decrypted first. */
    public static void processSingleMessage(E2EMessaging messaging, WSSingleMessage message, boolean encrypted) {
        messaging.store(message, message.getFromUser(), -1L, encrypted);
    }

    /** An end-to-end message as the server relays it: one-to-one, or to a group when it has a group id. */
    public static void processReceivedMessage(E2EMessaging messaging, WSE2EReceivedMessage received) {
        WSSingleMessage message = received.getMessage();
        String fromUser = received.getFromUser() != null ? received.getFromUser() : message.getFromUser();
        messaging.store(message, fromUser, received.getGroupId(), true);
    }

    /** A state change of the end-to-end sessions (a session made, a key refreshed), for the log. */
    public static void onE2eEvent(String event) {
        Timber.tag("E2EMessaging").i("e2e event: %s", event);
    }

    private void store(WSSingleMessage message, String fromUser, long groupId, boolean encrypted) {
        WSMessageBody body = message.getMsgData();
        if (body == null) {
            Timber.tag("E2EMessaging").w("e2e message %s without content", message.getMessageId());
            return;
        }
        if (encrypted) {
            HistoryFetchListeners decryptor = WebSocketManager.imHistoryFetchListener;
            if (decryptor == null) {
                // Without the app's side nothing can decrypt it; it is not stored as cipher text.
                Timber.tag("E2EMessaging").e("no decryptor registered: e2e message %s dropped", message.getMessageId());
                return;
            }
            String plain = groupId > 0
                    ? decryptor.getDecryptedMessageForGroup(body.getMessage(), String.valueOf(groupId))
                    : decryptor.getDecryptedMessageForUser(body.getMessage());
            body.setMessage(plain);
        }
        Integer multicast = message.getMulticast();
        MessageDispatcher.dispatch(fromUser,
                body,
                message.getMessageId(),
                "",
                0,
                message.getToUser(),
                encrypted ? 1 : 0,
                message.getEditCount(),
                groupId,
                multicast == null ? 0 : multicast,
                message.getTimeStamp(),
                DialerService.webSocketManager);
    }
}
