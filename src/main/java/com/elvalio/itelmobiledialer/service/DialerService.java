package com.elvalio.itelmobiledialer.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.elvalio.itelmobiledialer.signalling.SIPProvider;
import com.solnetro.base.data.db.Executor;
import com.solnetro.base.data.db.repo.MessageRepo;

import timber.log.Timber;

/**
 * The dialer's background service: it is started by the splash and stays running (restarted by
 * the system after it is killed) to carry the signalling of calls and messages.
 */
public class DialerService extends Service implements DialerServiceCallback {
    /** Read by the splash at start, which loads this class before the service is started. */
    public static String cachedValue = "";

    /** The operator build the dialer is made for; each has its own server behaviour. */
    public enum DialerVariant {
        SALAM,
        SALUTE,
        CYBTEL,
        RCELL,
        RUSSIAN_CHAT,
        AGNI,
        ADDA
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Timber.i("DialerService created");
        SIPProvider.services.callback = this;
        SIPProvider.services.serviceHolder = this;
    }

    @Override
    public void onDestroy() {
        SIPProvider.services.callback = null;
        SIPProvider.services.serviceHolder = null;
        super.onDestroy();
    }

    /** Marks the message failed (delivery status 404) in the database. */
    @Override
    public void onMessageFailed(String callId) {
        Executor.ex(() -> MessageRepo.get().updateMessageDeliveryStatus(callId, 404));
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Timber.i("DialerService started %s", intent != null && intent.hasExtra("service_restart") ? "(restart)" : "");
        return START_STICKY;
    }

    /** The service is started, not bound. */
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
