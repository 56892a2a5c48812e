/*
 * Refreshes push registration in the background. It initialises Firebase and asks for the current
 * messaging token. On success it logs the token; on failure it logs the exception and each
 * exception suppressed by it. The token arrives through an asynchronous listener, so
 * onHandleIntent returns before the result is known. On devices whose manufacturer is Huawei it
 * also submits a TaskDispatcher to Executor.
 */
package com.elvalio.itelmobiledialer.service.firebase;

import android.app.IntentService;
import android.content.Intent;
import android.os.Build;

import com.google.firebase.FirebaseApp;
import com.google.firebase.messaging.FirebaseMessaging;
import com.solnetro.base.data.db.Executor;

import app.dialer.events.TaskDispatcher;

import timber.log.Timber;

public class FCMRegistrationIntentService extends IntentService {

    public static final int DEFAULT_FLAGS = 0;

    public FCMRegistrationIntentService() {
        // The name given to the superclass names the IntentService worker thread.
        super("FCM_PUSH");
    }

    @Override
    public void onHandleIntent(Intent intent) {
        Timber.d("FCMRegistrationIntentService %s", "onHandleIntent called");
        // Only exceptions thrown while starting the token request are caught here; failures of the
        // request itself reach the listener below.
        try {
            FirebaseApp.initializeApp(this);
            FirebaseMessaging.getInstance()
                    .getToken()
                    .addOnCompleteListener(task -> {
                        if(task.isSuccessful()) {
                            // The token is only logged; this method does not store it.
                            Timber.d("FCMRegistrationIntentService %s", task.getResult());
                        } else {
                            Exception e = task.getException();
                            assert e != null;
                            Timber.e(e, "FCMRegistrationIntentService %s", e.getMessage());
                            Timber.e(e, "FCMRegistrationIntentService %s","Stack trace: ");
                            Timber.e(e);
                            Throwable[] throwables = e.getSuppressed();
                            if(null != throwables) {
                                for(Throwable throwable : throwables) {
                                    Timber.e(throwable, "FCMRegistrationIntentService %s", throwable.getMessage());
                                }
                            }
                        }
                    });
        } catch (Exception e) {
            Timber.e(e, "Failed to complete token refresh");
        }

        // This runs whether or not the Firebase request failed, because any exception above has
        // already been caught.
        if (Build.MANUFACTURER.equalsIgnoreCase("Huawei")) {
            Executor.ex(new TaskDispatcher(this, 15));
        }
    }


}
