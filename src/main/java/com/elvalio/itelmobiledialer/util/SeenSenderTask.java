package com.elvalio.itelmobiledialer.util;

import com.solnetro.base.data.db.entities.message.Message;
import com.solnetro.base.data.db.repo.MessageRepo;

/**
 * A message the open chat window showed: it no longer waits to be seen. Kind 0 is a system
 * message, 1 a received SMS, 2 a received chat message, whose sender is also told it was seen.
 */
public final class SeenSenderTask implements Runnable {
    private final Message message;
    private final int kind;

    public SeenSenderTask(Message message, int kind) {
        this.message = message;
        this.kind = kind;
    }

    @Override
    public void run() {
        MessageRepo.get().markMessageSeen(message.callerId);
        E2eCallbackHolder.Listener listener = E2eCallbackHolder.getInstance().listener;
        if (kind == 2 && listener != null) {
            long groupId = -1;
            try {
                groupId = message.groupId == null || message.groupId.isEmpty() ? -1 : Long.parseLong(message.groupId);
            } catch (NumberFormatException ignored) {
            }
            listener.sendMessageSeenStatus(message.callerId, message.isEncrypted, message.editCount, groupId);
        }
    }
}
