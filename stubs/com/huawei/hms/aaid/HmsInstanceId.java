/*
 * Stand-in for com.huawei.hms.aaid.HmsInstanceId of Huawei HMS push, which Maven Central does not
 * serve. There is no HMS Core on this host, so no push token is issued: getToken answers an empty
 * token, as HMS does when the token is not handed back at once.
 */
package com.huawei.hms.aaid;

import android.content.Context;

public class HmsInstanceId {

    private HmsInstanceId() {
    }

    public static HmsInstanceId getInstance(Context context) {
        return new HmsInstanceId();
    }

    public String getToken(String appId, String scope) {
        return "";
    }
}
