package com.elvalio.itelmobiledialer.util;

import com.solnetro.base.data.db.entities.message.Message;
import com.solnetro.base.data.db.repo.MessageRepo;

/**
 * A message the open chat window showed: it no longer waits to be seen. Kind 0 is a system
 * message, 1 a received SMS, 2 a received chat message, whose sender is also told it was seen
 * (through the end-to-end engine for an encrypted message, else through the dialer service).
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
        if (kind == 2) {
            // Seen now: a message with a burn timer starts its countdown (DidActionRunnable 22).
            new com.solnetro.base.data.api.did.api.DidActionRunnable(message.callerId, 22).run();
        }
        MessageRepo.get().markMessageSeen(message.callerId);
        E2eCallbackHolder.Listener listener = E2eCallbackHolder.getInstance().listener;
        boolean isGroup = message.groupId != null && !message.groupId.isEmpty();
        if (kind == 2 && (listener == null || !message.isEncrypted)) {
            // A plain message: the dialer service tells its sender (or the group) through the server.
            android.content.Intent intent = new android.content.Intent("com.elvalio.itelmobiledialer.dialerguiintent");
            intent.putExtra("seen", isGroup ? message.groupId : message.number);
            intent.putExtra("callID", message.callerId);
            intent.putExtra("isGroup", isGroup);
            com.solnetro.base.apputil.broadcaster.SimpleBroadcaster.broadcast(intent);
        } else if (kind == 2) {
            long groupId = -1;
            try {
                groupId = message.groupId == null || message.groupId.isEmpty() ? -1 : Long.parseLong(message.groupId);
            } catch (NumberFormatException ignored) {
            }
            listener.sendMessageSeenStatus(message.callerId, message.isEncrypted, message.editCount, groupId);
        }
    }
}
