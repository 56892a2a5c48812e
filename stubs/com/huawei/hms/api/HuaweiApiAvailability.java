/*
 * Stand-in for com.huawei.hms.api.HuaweiApiAvailability of Huawei HMS, which Maven Central does not
 * serve. There is no HMS Core on this host, so it answers SERVICE_MISSING (1), never SUCCESS (0).
 */
package com.huawei.hms.api;

import android.content.Context;

public class HuaweiApiAvailability {
    public static final int SERVICE_MISSING = 1;
    private static final HuaweiApiAvailability INSTANCE = new HuaweiApiAvailability();

    public static HuaweiApiAvailability getInstance() {
        return INSTANCE;
    }

    public int isHuaweiMobileServicesAvailable(Context context) {
        return SERVICE_MISSING;
    }
}
