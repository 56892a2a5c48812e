/*
 * Stand-in for com.huawei.hms.push.RemoteMessage of Huawei HMS push, which Maven Central does not
 * serve; only the members the app's push service reads: the data payload (a JSON text, as HMS
 * gives it) and the send time.
 */
package com.huawei.hms.push;

public class RemoteMessage {

    private final String data;
    private final long sentTime;

    public RemoteMessage(String data, long sentTime) {
        this.data = data;
        this.sentTime = sentTime;
    }

    public String getData() {
        return data;
    }

    public long getSentTime() {
        return sentTime;
    }
}
