/*
 * Stand-in for the Crowdsourcing of the Huawei location kit's crowdsourcing (R8 name g_2), which Maven
 * Central does not serve; only its handler (j), to which the merged receiver posts messages
 * (message 2 posts a SIM change).
 */
package com.huawei.location.crowdsourcing;

import android.os.Handler;

public final class g_2 {
    public final Handler j;

    public g_2(Handler handler) {
        this.j = handler;
    }
}
