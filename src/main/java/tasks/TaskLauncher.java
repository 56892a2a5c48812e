/*
 * The builder only collects inputs. build reads the tasks once, keeps the MessagesToCallID items,
 * sorts them with their own compareTo and copies their message texts, so later changes to the
 * queue do not reach a built launcher. enqueue then posts one inbox-style notification with a line
 * per message.
 */
package tasks;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.solnetro.base.data.model.MessagesToCallID;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

/**
 * Tells the user about the messages still waiting to be sent: a builder takes the context, the
 * notification title and the queue of pending messages; enqueue posts one notification that
 * lists them (nothing when the queue is empty). The queue itself is left as it is.
 */
public final class TaskLauncher {

    /**
     * The channel is created under this id from Android O on; the notification id stays fixed, so
     * each post replaces the one shown before.
     */
    static final String CHANNEL_ID = "pending_messages";
    static final int NOTIFICATION_ID = 4711;

    private final Context context;
    private final String title;
    private final List<String> lines;

    private TaskLauncher(Builder builder) {
        this.context = builder.context;
        this.title = builder.title;
        this.lines = new ArrayList<>();
        // A null task collection leaves no lines, and enqueue then posts nothing.
        if (builder.tasks != null) {
            List<MessagesToCallID> ordered = new ArrayList<>();
            // The collection is locked while it is read, so a writer holding the same lock cannot
            // change it mid-iteration; items of any other type are skipped.
            synchronized (builder.tasks) {
                for (Object task : builder.tasks) {
                    if (task instanceof MessagesToCallID) {
                        ordered.add((MessagesToCallID) task);
                    }
                }
            }
            // In time order: a priority queue's iterator is in no particular order.
            Collections.sort(ordered);
            for (MessagesToCallID task : ordered) {
                lines.add(task.message);
            }
        }
    }

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        private Context context;
        private String title;
        private Collection<?> tasks;

        public Context getContext() {
            return context;
        }

        public void setContext(Context context) {
            this.context = context;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public Collection<?> getTasks() {
            return tasks;
        }

        public void setTasks(Collection<?> tasks) {
            this.tasks = tasks;
        }

        public TaskLauncher build() {
            return new TaskLauncher(this);
        }
    }

    /** Posts the notification of the pending messages. */
    public void enqueue() {
        // Nothing is posted without lines or a context; the lines.get(0) below relies on the list
        // not being empty.
        if (lines.isEmpty() || context == null) {
            return;
        }
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager == null) {
            return;
        }
        // Channels exist only from Android O; creating the channel again on each post is allowed,
        // and the title becomes the channel's name.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, title, NotificationManager.IMPORTANCE_LOW));
        }
        NotificationCompat.InboxStyle style = new NotificationCompat.InboxStyle();
        for (String line : lines) {
            style.addLine(line);
        }
        // Collapsed, the notification shows the first message and the count, so three pending
        // messages show the first text and the number 3. Expanded, the inbox style lists each
        // line. Auto-cancel removes it when tapped.
        NotificationCompat.Builder notification = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(android.R.drawable.stat_notify_chat)
                .setContentTitle(title)
                .setContentText(lines.get(0))
                .setNumber(lines.size())
                .setStyle(style)
                .setAutoCancel(true);
        manager.notify(NOTIFICATION_ID, notification.build());
    }
}
