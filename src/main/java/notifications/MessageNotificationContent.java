package notifications;

import android.content.Context;

import java.util.concurrent.PriorityBlockingQueue;

import notifier.MessageNotifier;

/** What a message notification is built from (MessageNotifier.newBuilder): the chat, its sender and its messages. */
public final class MessageNotificationContent {
    /** The messages to show (com.solnetro.base.data.model.MessagesToCallID), oldest first. */
    public PriorityBlockingQueue messages;
    public String number;
    public String groupId;
    public Context context;
    public String senderName;
    public boolean playSound;
    public boolean isMessage;

    public MessageNotifier build() {
        return new MessageNotifier(this);
    }
}
