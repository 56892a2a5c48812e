/*
 * Foreground service that keeps a voice or video call alive and runs a once-a-second task while
 * the call lasts. A start whose service_flag extra is 1, or absent, posts the call notification on
 * channel "2" with a title and icon chosen from call_type, a tap that opens ReveChatActivity and a
 * hang-up action that broadcasts to CallIntentReceiver. It then resets elapsedTime and restarts
 * the timer. Any other flag leaves the notification and timer as they were, and onDestroy cancels
 * the timer.
 */
package com.elvalio.revechatsdk.service;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.util.Log;

import com.elvalio.itelmobiledialer.base.IndexedTimerTask;
import com.elvalio.revechatsdk.ui.activity.ReveChatActivity;

import java.util.Timer;

import com.elvalio.revechatsdk.R;

import androidx.core.app.NotificationCompat;

public class VoiceVideoCallService extends Service {
    public final String tag = getClass().getSimpleName();
    public Timer timer;
    public Intent callIntent;
    public PendingIntent activityPendingIntent;
    public PendingIntent hangUpPendingIntent;
    public long elapsedTime;


    public VoiceVideoCallService() {
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (timer != null) {
            timer.cancel();
        }

        Log.d(tag, "onDestroy: ");

    }

    @Override
    public final IBinder onBind(Intent intent) {
        Log.d(tag, "onBind: ");
        return null;
    }


    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        Log.d(tag, "onStartCommand: ");
        // This is stored on every start, even a null one or one with another flag.
        callIntent = intent;
        if (intent != null && intent.getIntExtra("service_flag", 1) == 1) {

            Log.d(tag, "createNotificationChannel: ");

            if (Build.VERSION.SDK_INT
                    >= Build.VERSION_CODES.O) {
                String channelId = "2";
                CharSequence name = "ReveChatCall";
                int importance = NotificationManager.IMPORTANCE_DEFAULT;
                NotificationChannel mChannel = new NotificationChannel(channelId, name, importance);
                // Register the channel with the system
                NotificationManager notificationManager =
                        getSystemService(NotificationManager.class);
                notificationManager.createNotificationChannel(mChannel);
            }

            Intent activityIntent = new Intent(this, ReveChatActivity.class);
            activityPendingIntent = PendingIntent.getActivity(this, 1, activityIntent, PendingIntent.FLAG_IMMUTABLE);

            Intent intentTemp = new Intent(this, CallIntentReceiver.class);
            intentTemp.putExtra("call_type", callIntent.getStringExtra("call_type"));
            // Request code 0 keeps this PendingIntent apart from MediaProjectionService's code 1
            // to the same receiver. With FLAG_UPDATE_CURRENT, an existing match takes the new
            // extras.
            hangUpPendingIntent = PendingIntent.getBroadcast(this, 0, intentTemp,  PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

            // Channel id "2" must match the one created above for Android O and later.
            NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, "2");
            // call_type must be present or this throws NullPointerException; for example, "Voice"
            // or "voice" gives the voice title and icon, while "video" or any other value gives
            // the video ones.
            notificationBuilder.setContentTitle(callIntent.getStringExtra("call_type").equalsIgnoreCase("voice") ? getString(R.string.revechatsdk_voice_call) : getString(R.string.revechatsdk_video_call));
            notificationBuilder.setContentText(getString(R.string.revechatsdk_call_is_ongoing));
            notificationBuilder.setSmallIcon(callIntent.getStringExtra("call_type").equalsIgnoreCase("voice") ? R.drawable.revechatsdk_ic_menu_voice : R.drawable.revechatsdk_ic_menu_video);
            notificationBuilder.setContentIntent(activityPendingIntent);
            notificationBuilder.addAction(R.drawable.ic_baseline_stop_24, getString(R.string.revechatsdk_common_hang_up), hangUpPendingIntent);
            startForeground(1, notificationBuilder.build());

            elapsedTime = 0;
            // Cancelling first keeps repeated starts from leaving two timers ticking against the
            // same service.
            if (timer != null) {
                timer.cancel();
            }
            timer = new Timer();
            // The first run is immediate, then one runs every 1000 ms at a fixed rate, so runs
            // delayed by a busy timer thread are caught up in a burst.
            timer.scheduleAtFixedRate(new IndexedTimerTask(this,13), 0, 1000);
        }
        // START_NOT_STICKY means the system does not recreate the service after killing it unless
        // new starts are pending.
        return Service.START_NOT_STICKY;
    }
}
