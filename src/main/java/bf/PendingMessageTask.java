package bf;

import com.elvalio.itelmobiledialer.service.DialerService;
import com.elvalio.itelmobiledialer.signalling.SIPProvider;
import com.solnetro.base.data.db.entities.message.Message;

import java.util.List;

import timber.log.Timber;

/**
 * Sends again the outgoing messages that are still pending (ConnectionTask case 2, once the
 * dialer is connected): each goes out as it was stored, under its own call id, so the server's
 * answer updates the stored message. mode is the caller's code.
 */
public final class PendingMessageTask implements Runnable {
    public final List<Message> messages;
    public final int mode;

    public PendingMessageTask(List<Message> messages, int mode) {
        this.messages = messages;
        this.mode = mode;
    }

    @Override
    public void run() {
        SIPProvider provider = DialerService.sipProvider;
        if (provider == null || messages == null) {
            return;
        }
        for (Message message : messages) {
            boolean isGroup = message.groupId != null && !message.groupId.isEmpty();
            Timber.i("resending pending message %s", message.callerId);
            provider.sendMessage(isGroup ? message.groupId : message.number, message.content, message.callerId,
                    message.date == null ? System.currentTimeMillis() : message.date.getTime(), message.editCount,
                    isGroup, message.isEncrypted ? 1 : 0, message.filePath, message.burnTimerMillis);
        }
    }
}
