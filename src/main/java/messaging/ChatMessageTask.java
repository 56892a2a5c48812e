/*
 * Keeps the chat area's lines in a shared static list and mirrors each new line, except types 9
 * and 10, into the chat table through the content resolver once a provider authority is set.
 * addMessage appends under the list's lock, updates the shared count, writes the row and then runs
 * the listener that the chat screen installed. showNotification builds one notification on a fixed
 * channel and id, so each new one replaces the last. Its overloads take the title from a message
 * or from an agent's name.
 */
package messaging;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.elvalio.revechatsdk.R;
import com.elvalio.revechatsdk.data.local.db.AppContentProvider;
import com.elvalio.revechatsdk.ui.activity.ReveChatActivity;
import com.google.firebase.crashlytics.internal.common.ChatSdkConfig;

import java.util.ArrayList;

import entities.ChatMessage;
import session.ChatConstants;
import storage.MessageStore;

/**
 * The support chat's message area: the lines in order, kept in the chat table (typing notices
 * aside), and the notifications shown while the chat screen is not in front.
 */
public final class ChatMessageTask {
    /** Lines of the chat area (ChatMessage), oldest first. */
    public static final ArrayList messages = new ArrayList();
    /** Told after each new line; the chat screen sets it while it shows. */
    public static Runnable listener;

    private static final String CHANNEL_ID = "revechat_messages";

    private ChatMessageTask() {
    }

    @SuppressWarnings("unchecked")
    public static void addMessage(Context context, ChatMessage message) {
        // The lock covers both the add and the count, so messageCount holds the size that this add
        // produced even when several callers add at once.
        synchronized (messages) {
            messages.add(message);
            ChatConstants.messageCount = messages.size();
        }
        if (message.type != 9 && message.type != 10 && AppContentProvider.authority != null) {
            ContentValues values = new ContentValues();
            values.put("message_id", message.id);
            values.put("type", message.type);
            values.put("content", message.content);
            values.put("text", message.text);
            values.put("sender", message.sender);
            values.put("time", message.time);
            // a visitor message whose send failed waits for the next ping acknowledgement
            values.put("status", MessageStore.pendingMessages.remove(message.id) ? 0 : 1);
            context.getContentResolver().insert(MessageStore.chatUri(), values);
        }
        // The listener is read once into a local, so a screen that clears it between the check and
        // the call cannot cause a run on null.
        Runnable l = listener;
        if (l != null) {
            l.run();
        }
    }

    public static void showNotification(Context context, String title, String text) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "ReveChat", NotificationManager.IMPORTANCE_DEFAULT));
        }
        // Tapping the notification opens the chat activity (request code 2, immutable), and
        // auto-cancel removes the notification.
        PendingIntent open = PendingIntent.getActivity(context, 2, new Intent(context, ReveChatActivity.class), PendingIntent.FLAG_IMMUTABLE);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.drawable.revechatsdk_ic_menu_voice)
                .setContentTitle(title != null ? title : ChatSdkConfig.appName(context))
                .setContentText(text)
                .setContentIntent(open)
                .setAutoCancel(true);
        // A fixed id taken from the channel name's hash means each notification replaces the
        // previous one instead of stacking.
        manager.notify(CHANNEL_ID.hashCode(), builder.build());
    }

    public static void showNotification(Context context, ChatMessage message) {
        showNotification(context, message.title, message.displayText());
    }

    public static void showAgentNotification(Context context, String agentName, String text) {
        showNotification(context, agentName, text);
    }
}
