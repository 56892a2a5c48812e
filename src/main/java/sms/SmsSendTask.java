package sms;

import com.solnetro.base.data.db.entities.sms.SmsLogEntry;

/**
 * An SMS to be sent later, as its log entry says (numbers, content, request id, group); run()
 * sends it through SmsGroupSender when the sender exists (it logs the SMS again as unsent).
 */
public final class SmsSendTask implements Runnable {
    /** The SMS and its log entry. */
    public static final class Message {
        public final SmsLogEntry logEntry;

        public Message(SmsLogEntry logEntry) {
            this.logEntry = logEntry;
        }
    }

    public final Message message;

    public SmsSendTask(SmsLogEntry logEntry) {
        this.message = new Message(logEntry);
    }

    @Override
    public void run() {
        SmsGroupSender sender = SmsGroupSender.instance;
        if (sender != null && sender.sipProvider != null) {
            SmsLogEntry entry = message.logEntry;
            sender.send(entry.number, entry.content, entry.groupId, entry.request_id);
        }
    }
}
