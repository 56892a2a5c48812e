package app.dialer.events;

import com.solnetro.base.data.db.repo.MessageRepo;

import messages.FileMessageParams;

/**
 * Stores a chat entry that the dialer service made (mode 3: a welcome message) in the message
 * log, on the executor: from the other party (direction 1 is incoming) under the entry's unique
 * key, unread when its status is 1.
 */
public final class MessageSaveTask implements Runnable {
    public final FileMessageParams params;
    public final int mode;

    public MessageSaveTask(FileMessageParams params, int mode) {
        this.params = params;
        this.mode = mode;
    }

    @Override
    public void run() {
        app.messagelog.FileMessageParams row = new app.messagelog.FileMessageParams();
        boolean outgoing = params.direction != 1;
        row.isOutgoing = outgoing;
        row.fromNumber = outgoing ? null : params.number;
        row.toNumber = outgoing ? params.number : null;
        row.senderNumber = params.number;
        row.applicationName = params.displayName;
        row.messageType = params.messageType;
        row.timestamp = params.timestamp;
        row.readStatus = params.status == 1 ? 0 : 1;
        row.callId = params.uniqueKey;
        row.groupId = params.chatId;
        MessageRepo.get().createMessageLog(row);
    }
}
