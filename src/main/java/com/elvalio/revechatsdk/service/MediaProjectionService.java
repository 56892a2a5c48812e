/*
 * Foreground service that turns a screen-capture consent result into a MediaProjection and tells
 * the app through a local broadcast once it is ready. Each non-null start first posts the
 * screen-sharing notification: a tap opens ReveChatActivity, and the hang-up action broadcasts the
 * incoming call_type to CallIntentReceiver. The service then builds the projection from the
 * resultCode and data extras and sends BROADCAST_REQUEST_PROCESSED with the message
 * START_SCREEN_SHARE. The projection is kept until onDestroy stops it.
 */
package com.elvalio.revechatsdk.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ServiceInfo;
import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionManager;
import android.os.Build;
import android.os.IBinder;

import com.elvalio.revechatsdk.ui.activity.ReveChatActivity;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.elvalio.revechatsdk.R;

import androidx.core.app.NotificationCompat;

public class MediaProjectionService extends Service {
    public LocalBroadcastManager localBroadcastManager;
    private MediaProjection mediaProjection;

    @Override
    public final IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public final void onCreate() {
        super.onCreate();

        // Local broadcasts reach only receivers registered in this process, and this instance must
        // exist before onStartCommand sends through it.
        localBroadcastManager = LocalBroadcastManager.getInstance(this);

    }

    @Override
    public void onDestroy() {
        if (mediaProjection != null) {
            mediaProjection.stop();
            mediaProjection = null;
        }
        super.onDestroy();
    }

    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            if (Build.VERSION.SDK_INT
                    >= Build.VERSION_CODES.O) {
                String channelId = "1";
                CharSequence name = "Reve Screen Sharing";
                int importance = NotificationManager.IMPORTANCE_LOW;
                NotificationChannel mChannel = new NotificationChannel(channelId, name, importance);
                // Register the channel with the system

                NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                notificationManager.createNotificationChannel(mChannel);


                Intent revechatIntent = new Intent(this, CallIntentReceiver.class);
                revechatIntent.putExtra("call_type", intent.getStringExtra("call_type"));
                // Without FLAG_UPDATE_CURRENT, an existing PendingIntent with the same target and
                // request code 1 is reused with its old extras, so call_type from an earlier start
                // can remain.
                PendingIntent hangUpPendingIntent = PendingIntent.getBroadcast(this, 1, revechatIntent,  PendingIntent.FLAG_IMMUTABLE);


                Intent activityIntent = new Intent(this, ReveChatActivity.class);
                // Activity and broadcast PendingIntents are kept apart by kind, so sharing request
                // code 1 with the hang-up intent does not make them collide.
                PendingIntent activityPendingIntent = PendingIntent.getActivity(this, 1, activityIntent, PendingIntent.FLAG_IMMUTABLE);

                NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, channelId);
                notificationBuilder.setContentTitle("Screen Share");
                notificationBuilder.setContentText("Screen sharing is ongoing");
                notificationBuilder.setSmallIcon(R.drawable.ic_screen_share);
                notificationBuilder.setCategory("service");
                notificationBuilder.setContentIntent(activityPendingIntent);
                notificationBuilder.addAction(R.drawable.ic_baseline_stop_24, getString(R.string.revechatsdk_common_hang_up), hangUpPendingIntent);


                Notification notification = notificationBuilder.build();

                // From Android Q, the foreground service type is passed so the service is marked
                // for media projection, and it must agree with the type declared in the manifest.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    startForeground(1, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PROJECTION);
                } else {
                    startForeground(1, notification);
                }
            } else {
                startForeground(1, new Notification());
            }

            int resultCode = intent.getIntExtra("resultCode", -1);
            Intent data = intent.getParcelableExtra("data");

            // Going foreground before this call matters, as newer Android versions refuse a
            // projection unless a media projection foreground service is running.
            MediaProjectionManager mediaProjectionManager = (MediaProjectionManager) getSystemService(Context.MEDIA_PROJECTION_SERVICE);
            mediaProjection = mediaProjectionManager.getMediaProjection(resultCode, data);


            // Receivers learn only that sharing may start; the projection itself stays in this
            // service.
            Intent localIntent = new Intent("BROADCAST_REQUEST_PROCESSED");
            localIntent.putExtra("BROADCAST_MSG", "START_SCREEN_SHARE");
            localBroadcastManager.sendBroadcast(localIntent);
        }

        return super.onStartCommand(intent, flags, startId);
    }
}
