/*
 * Started service whose behaviour is chosen by the intent action. ACTION_START_FOREGROUND_SERVICE
 * puts it in the foreground under notification id 1, ACTION_STOP_FOREGROUND_SERVICE removes that
 * notification and stops the service, and ACTION_PLAY and ACTION_PAUSE only show a toast. A null
 * intent or any other action does nothing, and binding throws, so it works only as a started
 * service.
 */
package com.elvalio.revechatsdk.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.util.Log;
import android.widget.Toast;

public class CallForeGroundService extends Service {

    public CallForeGroundService() {
    }

    @Override
    public final IBinder onBind(Intent intent) {
        throw new UnsupportedOperationException("Not yet implemented");
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        Log.d("FOREGROUND_SERVICE", "Call foreground service onCreate().");
    }

    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            String action = intent.getAction();

            // Switching on a null String throws NullPointerException, so a missing action is
            // mapped to the empty string and matches no case.
            switch (action == null ? "" : action) {
                case "ACTION_PLAY":
                    Toast.makeText(getApplicationContext(), "You click Play button.", Toast.LENGTH_LONG).show();
                    break;
                case "ACTION_PAUSE":
                    Toast.makeText(getApplicationContext(), "You click Pause button.", Toast.LENGTH_LONG).show();
                    break;
                case "ACTION_START_FOREGROUND_SERVICE":
                    Log.d("FOREGROUND_SERVICE", "Start foreground service.");

                    if (Build.VERSION.SDK_INT
                            >= Build.VERSION_CODES.O) {
                        // Channel id "2" and the name "ReveChatCall" are also used by
                        // VoiceVideoCallService; creating a channel that already exists is
                        // allowed, so this can run on every start.
                        String channelId = "2";
                        CharSequence name = "ReveChatCall";
                        int importance = NotificationManager.IMPORTANCE_DEFAULT;
                        NotificationChannel mChannel = new NotificationChannel(channelId, name, importance);
                        // Register the channel with the system
                        NotificationManager notificationManager =
                                getSystemService(NotificationManager.class);
                        notificationManager.createNotificationChannel(mChannel);
                        final Notification notification = new Notification.Builder(getApplicationContext(), channelId).setOngoing(true)
                                .setSmallIcon(android.R.drawable.ic_menu_call)
                                .setCategory(Notification.CATEGORY_SERVICE)
                                .setContentTitle("Call is ongoing")
                                .build();
                        startForeground(1, notification);
                    } else {
                        // Before Android O there are no channels, so a bare Notification is given.
                        startForeground(1, new Notification());
                    }

                    Toast.makeText(getApplicationContext(), "Call service started.", Toast.LENGTH_LONG).show();
                    break;
                case "ACTION_STOP_FOREGROUND_SERVICE":
                    Log.d("FOREGROUND_SERVICE", "Stop foreground service.");

                    // Stop foreground service and remove the notification.
                    stopForeground(true);

                    // Stop the foreground service.
                    stopSelf();
                    Toast.makeText(getApplicationContext(), "Call service stopped.", Toast.LENGTH_LONG).show();
                    break;
            }
        }

        // Service's default result is START_STICKY, so after being killed the system may restart
        // the service with a null intent, which the check above turns into a no-op.
        return super.onStartCommand(intent, flags, startId);
    }
}
