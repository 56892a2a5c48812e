/*
 * Stand-in for the report sink of the Huawei location kit (R8 name b_2), which Maven Central does
 * not serve; e and f report an event to the operations and the maintenance log. There is no report
 * server on this host, so both go to the platform log.
 */
package com.huawei.location.lite.common.report;

import android.util.Log;

public final class b_2 {
    private static final b_2 INSTANCE = new b_2();

    private b_2() {
    }

    public static b_2 c() {
        return INSTANCE;
    }

    public void e(ReportBuilder builder) {
        Log.i("LocationReport", "event " + builder);
    }

    public void f(ReportBuilder builder) {
        Log.i("LocationReport", "maintenance " + builder);
    }
}
