/*
 * Stand-in for com.huawei.hms.push.HmsMessageService of Huawei HMS push, which Maven Central does not
 * serve; only the members the app's push service overrides. There is no HMS Core on this host, so
 * nothing delivers messages or tokens: the callbacks run only when called, and do nothing here.
 */
package com.huawei.hms.push;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class HmsMessageService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public void onMessageReceived(RemoteMessage message) {
    }

    public void onNewToken(String token) {
    }

    public void onTokenError(Exception e) {
    }

    public void onSendError(String msgId, Exception e) {
    }
}
