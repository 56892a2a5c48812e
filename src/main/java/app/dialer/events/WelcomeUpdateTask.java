package app.dialer.events;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.elvalio.itelmobiledialer.service.DialerService;
import com.nurutalk.app.R;

/**
 * Tells the user of the welcome message that a sign-up brought (saved in the chats already): a
 * notification from its sender, and a dialpad broadcast of the sender's number so the chat lists
 * refresh. The service keeps one and refills its fields for each message.
 */
public final class WelcomeUpdateTask implements Runnable {
    public static final String CHANNEL_ID = "welcome_message";

    public final DialerService service;
    public String displayName;
    public String number;
    public String chatId;
    /** When the message came (System.currentTimeMillis as text). */
    public String timeText;
    public String extraData;
    public int chatType;

    public WelcomeUpdateTask(DialerService service) {
        this.service = service;
    }

    @Override
    public void run() {
        service.sendDialpadIntent("com.elvalio.itelmobiledialer.message.update_number", number);
        NotificationManager manager = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager == null) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    service.getString(R.string.splash_welcome), NotificationManager.IMPORTANCE_DEFAULT));
        }
        long when;
        try {
            when = Long.parseLong(timeText);
        } catch (RuntimeException e) {
            when = System.currentTimeMillis();
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(service, CHANNEL_ID)
                .setSmallIcon(android.R.drawable.stat_notify_chat)
                .setContentTitle(displayName)
                .setContentText(service.getString(R.string.splash_welcome))
                .setWhen(when)
                .setShowWhen(true)
                .setAutoCancel(true);
        manager.notify(number == null ? 0 : number.hashCode(), builder.build());
    }
}
