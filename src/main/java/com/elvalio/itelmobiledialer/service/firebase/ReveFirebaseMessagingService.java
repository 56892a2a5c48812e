/*
 * Handles Firebase push traffic. Each incoming message's data map becomes a JSONObject and goes to
 * a PushMessageHandler. A new registration token is saved to preferences with the type "GMS",
 * unless it is null or equals the stored id.
 */
package com.elvalio.itelmobiledialer.service.firebase;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.solnetro.base.data.preference.PreferenceDataManager;

import push.PushMessageHandler;

import org.json.JSONObject;

import timber.log.Timber;

public class ReveFirebaseMessagingService extends FirebaseMessagingService {
    public PushMessageHandler messageHandler;

    @Override
    public void onCreate() {
        super.onCreate();
        messageHandler = new PushMessageHandler(this);
    }

    @Override
    public void onMessageReceived(RemoteMessage message) {
        // The handler is normally created in onCreate; this check covers a message arriving
        // without one.
        if (messageHandler == null) {
            messageHandler = new PushMessageHandler(this);
        }
        Timber.d("getPriority: %s", message.getPriority());
        JSONObject object = new JSONObject(message.getData());
        message.getSentTime();
        messageHandler.handle(object);

    }

    @Override
    public void onDeletedMessages() {

    }

    @Override
    public void onNewToken(String registrationId) {
        Timber.i("onNewToken: %s", registrationId);
        // A null token or one equal to the stored id returns without writing, so the same token is
        // not saved twice.
        if (null == registrationId || registrationId.equals(PreferenceDataManager.quickGet("gcm_registration_id", ""))) {
            return;
        }
        PreferenceDataManager.forcePut("gcm_registration_id", registrationId);
        // The type is written next to the id to mark the stored token as a GMS registration.
        PreferenceDataManager.forcePut("gcm_registration_type", "GMS");
    }


}
