/*
 * Stand-in for the WifiCollector of the Huawei location kit's crowdsourcing (R8 name h_2), which Maven
 * Central does not serve; only its handler (b), to which the merged receiver posts messages
 * (message 0 posts a Wi-Fi scan with its time).
 */
package com.huawei.location.crowdsourcing;

import android.os.Handler;

public final class h_2 {
    public final Handler b;

    public h_2(Handler handler) {
        this.b = handler;
    }
}
