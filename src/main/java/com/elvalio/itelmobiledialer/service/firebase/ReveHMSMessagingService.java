/*
 * Handles Huawei push traffic in the same way as the Firebase service. Message data arrives as a
 * JSON string; it is parsed into a JSONObject and passed to a PushMessageHandler. A new token is
 * saved under HMS-specific preference keys together with its type. Token and send errors are only
 * logged after the base class has seen them.
 */
package com.elvalio.itelmobiledialer.service.firebase;

import com.huawei.hms.push.HmsMessageService;
import com.huawei.hms.push.RemoteMessage;
import com.solnetro.base.data.preference.PreferenceDataManager;

import push.PushMessageHandler;

import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

public class ReveHMSMessagingService extends HmsMessageService {
    public PushMessageHandler messageHandler;

    @Override
    public void onCreate() {
        super.onCreate();
        messageHandler = new PushMessageHandler(this);
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Timber.d("called...");
        if (messageHandler == null) {
            messageHandler = new PushMessageHandler(this);
        }
        try {
            // Parsing can throw JSONException, which the Map-based Firebase counterpart does not
            // face.
            JSONObject object = new JSONObject(remoteMessage.getData());
            remoteMessage.getSentTime();
            messageHandler.handle(object);
        } catch (JSONException e) {
            // A malformed payload never reaches the handler; it is rethrown unchecked and leaves
            // this callback.
            throw new RuntimeException(e);
        }
    }

    @Override
    public void onNewToken(String token) {
        super.onNewToken(token);
        Timber.d("onNewToken: %s", token);
        // The HMS keys are separate from the Firebase service's keys, so neither service
        // overwrites the other's token. A null or unchanged token causes no write.
        if(null != token && !token.equals(PreferenceDataManager.quickGet("hms_registration_id", ""))) {
            PreferenceDataManager.quickPut("hms_registration_id", token);
            PreferenceDataManager.quickPut("hms_registration_type", "HMS");
        }
    }

    @Override
    public void onTokenError(Exception e) {
        super.onTokenError(e);
        Timber.e("onTokenError: %s", e.getMessage());
    }

    @Override
    public void onSendError(String s, Exception e) {
        super.onSendError(s, e);
        Timber.e("onSendError: %s", e.getMessage());
    }
}
