/*
 * Stand-in for com.huawei.hms.maps.MapsInitializer of Huawei's map kit (not served): with no HMS
 * Core there is no map engine to set up.
 */
package com.huawei.hms.maps;

import android.content.Context;

public final class MapsInitializer {
    public static void initialize(Context context) {
    }
}
