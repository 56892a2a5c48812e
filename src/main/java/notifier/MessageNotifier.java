/*
 * Builds and posts one notification per chat from a MessageNotificationContent. show() picks the
 * chat key, which is the group id when set and otherwise the number, adds each queued message as
 * an inbox line, and posts under an id derived from that key. The notification id and the tap
 * intent's request code both come from the key, so a later call for the same chat replaces the
 * earlier notification and its tap target.
 */
package notifier;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;

import java.util.PriorityQueue;

import androidx.core.app.NotificationCompat;

import com.solnetro.base.data.model.MessagesToCallID;
import com.solnetro.base.im.theWindow.ChatWindowActivity;

import notifications.MessageNotificationContent;

/**
 * The notification of a chat's new messages: the sender's name (or number) as its title, each
 * message a line, one notification per chat; tapping it opens the chat window.
 */
public final class MessageNotifier {
    /**
     * Channel id used both when the channel is created on Android 8 and later and when each
     * notification is built.
     */
    public static final String CHANNEL_ID = "messages";

    private final MessageNotificationContent params;

    public MessageNotifier(MessageNotificationContent params) {
        this.params = params;
    }

    public static MessageNotificationContent newBuilder() {
        return new MessageNotificationContent();
    }

    public void show() {
        NotificationManager manager = (NotificationManager) params.context.getSystemService(android.content.Context.NOTIFICATION_SERVICE);
        if (manager == null) {
            return;
        }
        // Channels exist only from Android 8, and creating one that already exists is allowed, so
        // this runs on every call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "Messages", NotificationManager.IMPORTANCE_HIGH));
        }
        boolean isGroup = !TextUtils.isEmpty(params.groupId);
        String chat = isGroup ? params.groupId : params.number;
        NotificationCompat.InboxStyle lines = new NotificationCompat.InboxStyle();
        String last = "";
        // A copy is polled so the content's own queue keeps its messages; the copy orders them by
        // their natural ordering. last ends as the final message polled, which is the collapsed
        // text; with no messages there are no lines and the text stays empty.
        PriorityQueue<Object> ordered = new PriorityQueue<Object>(params.messages);
        while (!ordered.isEmpty()) {
            last = ((MessagesToCallID) ordered.poll()).message;
            lines.addLine(last);
        }
        Intent open = new Intent(params.context, ChatWindowActivity.class)
                .putExtra(isGroup ? "KEY_GROUP_ID" : "KEY_NUMBER", chat)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        NotificationCompat.Builder notification = new NotificationCompat.Builder(params.context, CHANNEL_ID)
                .setSmallIcon(android.R.drawable.stat_notify_chat)
                .setContentTitle(TextUtils.isEmpty(params.senderName) ? params.number : params.senderName)
                .setContentText(last)
                .setStyle(lines)
                .setAutoCancel(true)
                .setSilent(!params.playSound)
                .setContentIntent(PendingIntent.getActivity(params.context, chat == null ? 0 : chat.hashCode(), open,
                        PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        // A null chat, meaning no group id and no number, falls back to id 0.
        manager.notify(chat == null ? 0 : chat.hashCode(), notification.build());
    }
}
