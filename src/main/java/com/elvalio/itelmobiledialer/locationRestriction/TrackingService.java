/*
 * Runs as a foreground service that asks the fused location provider for high-accuracy location
 * updates for as long as it lives. onCreate puts up an ongoing notification and moves the service
 * to the foreground. It then builds a Geocoder, registers providerChangeReceiver for
 * provider-change broadcasts, and calls requestLocationUpdates. Updates go to a single
 * TrackingLocationCallback held in locationCallback, which is created only when fine location
 * permission is granted. onDestroy unregisters the receiver, removes the updates for that callback
 * and clears it, so a later request starts with a new callback.
 */
package com.elvalio.itelmobiledialer.locationRestriction;

import android.Manifest;
import android.app.Notification;
import android.app.Service;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.location.Geocoder;
import android.os.IBinder;

import androidx.appcompat.app.i0_2;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.nurutalk.app.R;

import timber.log.Timber;

import locationcallback.TrackingLocationCallback;

public class TrackingService extends Service {
    private static final int NOTIF_ID = 1001;
    public static final int defaultFlag = 0;

    /**
     * Registered in onCreate and unregistered in onDestroy, so the same instance has to be kept
     * for both calls.
     */
    public final i0_2 providerChangeReceiver = new i0_2(this, 27);
    public final LocationRequest locationRequest = new LocationRequest();
    public Geocoder geocoder;
    private TrackingLocationCallback locationCallback;

    /**
     * Returning null means clients cannot bind; the service only runs when it is started.
     */
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        {
            NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "location_search_notification_channel");
            builder.setSmallIcon(R.drawable.ic_location_tracking);
            builder.setPriority(Notification.PRIORITY_HIGH);
            builder.setCategory("progress");
            builder.setContentTitle("Tracking...");
            builder.setOngoing(true);

            Notification notification = builder.build();
            // Promotes the service to the foreground with the ongoing notification built above;
            // NOTIF_ID identifies that notification.
            startForeground(NOTIF_ID, notification);
            geocoder = new Geocoder(this);
        }

        // Both provider-change actions are routed to providerChangeReceiver.
        IntentFilter filter = new IntentFilter("android.location.PROVIDERS_CHANGED");
        filter.addAction("android.intent.action.PROVIDER_CHANGED");

        this.registerReceiver(providerChangeReceiver, filter);

        requestLocationUpdates();
    }

    public void requestLocationUpdates() {
        Timber.i("requestLocationUpdates ++");
        LocationRequest locationRequest = this.locationRequest;


        locationRequest.getClass();
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        // the value read here is not used
        int apiValue = android.os.Build.VERSION.SDK_INT;

        FusedLocationProviderClient fusedLocationProviderClient =
                LocationServices.getFusedLocationProviderClient(this);

        this.getString(R.string.firebase_path);

        // Without fine location permission, no callback is created and no updates are requested;
        // the method only logs and returns.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            // A provider change calls this again; re-requesting with the same callback replaces
            // its earlier request instead of adding a second one.
            if (locationCallback == null) {
                locationCallback = new TrackingLocationCallback(this);
            }
            // A null Looper makes the client deliver results on the calling thread's looper.
            fusedLocationProviderClient.requestLocationUpdates(locationRequest,
                    locationCallback,
                    null);
        }
        Timber.i("requestLocationUpdates --");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Unregisters without checking, which relies on onCreate having registered the receiver.
        unregisterReceiver(providerChangeReceiver);
        // locationCallback is null when permission was never granted, so there are no updates to
        // remove.
        if (locationCallback != null) {
            LocationServices.getFusedLocationProviderClient(this).removeLocationUpdates(locationCallback);
            locationCallback = null;
        }
    }


}
