package com.elvalio.itelmobiledialer.util;

import com.solnetro.base.data.db.repo.MessageRepo;

/**
 * Hands message events to the rest of the app. A status dispatch writes a message's new
 * delivery status (200 delivered, 3210 seen) to its row and lets the chat screens reload.
 */
public final class MessageDispatcher {

    private MessageDispatcher() {
    }

    /** groupId is the message's group, or null/empty for a one-to-one message. */
    public static void dispatch(int status, String groupId, String callerId) {
        MessageRepo.get().updateMessageDeliveryStatus(callerId, status);
        MessageRepo.get().notifyChatListChanged();
    }
}
