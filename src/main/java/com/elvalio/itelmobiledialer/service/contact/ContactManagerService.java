/*
 * Keeps local contact data in step with the device contacts. On creation it sends two broadcasts
 * and, if contact permission is granted, registers one observer on both the phone and the contacts
 * content URIs. Loads run as ContactLoadTask instances, in two ways: on a new thread through
 * loadContactData, or posted to the main-thread handler one second after a start intent carries
 * "reload_contacts". Both ways are skipped while the volatile loading flag is set. The service is
 * sticky and schedules its own restart when its task is removed.
 */
package com.elvalio.itelmobiledialer.service.contact;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.SystemClock;
import android.provider.ContactsContract;

import com.elvalio.itelmobiledialer.util.AppConstants;

import contacts.ContactLoadTask;

import observer.ContactObserver;

import permission.ContactsPermission;

import timber.log.Timber;

public class ContactManagerService extends Service {
    public static final int FLAG_NONE = 0;
    public Handler handler;
    /**
     * Both load paths read this flag to avoid starting a second load; nothing in this class sets
     * it after initialisation.
     */
    public volatile boolean loading = false;
    public final ContactObserver contactObserver = new ContactObserver(this, null, 3);

    public void loadContactData() {
        Timber.d("[new_buddy_add] loadContactDataInLocalDB");
        if (loading) {
            Timber.d("[new_buddy_add] isLoading true return");
            return;
        }
        new Thread(new ContactLoadTask(this, 1)).start();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        ContactManagerService activity = this;
        // Created in onCreate, so it is bound to the main thread's looper; onStartCommand relies
        // on it already existing.
        activity.handler = new Handler();
        sendBroadcast(AppConstants.buildSignalIntent(activity.getPackageName(), "TYPE_CONTACT_INFO_LOADED_SIGNAL"));
        sendBroadcast(AppConstants.buildContactIntent(activity.getPackageName()));
        // Without contact permission no observer is registered, so contact changes do not lead to
        // reloads from here.
        if (ContactsPermission.create(this).isGranted()) {
            Timber.i("[new_buddy_add] registerContentObserver");
            getContentResolver().registerContentObserver(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, true, contactObserver);
            // The same observer is registered for both URIs, so the single unregister call in
            // onDestroy removes both registrations.
            getContentResolver().registerContentObserver(ContactsContract.Contacts.CONTENT_URI, true, contactObserver);
        }
    }

    @Override
    public void onDestroy() {
        try {
            getContentResolver().unregisterContentObserver(contactObserver);
            new Intent(getApplicationContext(), getClass()).setPackage(getPackageName());
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Reloads only when the start intent asks for it and no load is running. The null intent
        // that a sticky service gets when the system restarts it does nothing here.
        if(null != intent
                && intent.getExtras() != null
                && intent.getExtras().containsKey("reload_contacts")
                && !loading) {
            // The task runs on the main thread after one second, unlike loadContactData, which
            // starts a new thread at once.
            handler.postDelayed(new ContactLoadTask(this, 0), 1000);
        }
        return Service.START_STICKY;
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        // Schedule a restart of this service shortly after the task is removed
        Intent restartService = new Intent(getApplicationContext(), getClass());
        restartService.setPackage(getPackageName());
        // FLAG_ONE_SHOT lets the pending intent fire only once, so each task removal schedules at
        // most one restart.
        PendingIntent restartServicePI = PendingIntent.getService(getApplicationContext(), 1, restartService, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_MUTABLE);
        AlarmManager alarmService = (AlarmManager)getApplicationContext().getSystemService(Context.ALARM_SERVICE);
        // ELAPSED_REALTIME does not wake the device, so on a sleeping device the restart happens
        // about 100 ms after the next wake rather than at once.
        alarmService.set(AlarmManager.ELAPSED_REALTIME, SystemClock.elapsedRealtime() + 100, restartServicePI);
        super.onTaskRemoved(rootIntent);
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported; the service is only started.
        return null;
    }

}
