/*
 * Stand-in for the Recorder of the Huawei location kit's crowdsourcing (R8 name d_2), which Maven
 * Central does not serve; only its handler (a_3), to which the merged receiver posts messages
 * (message 0 posts a check of the Wi-Fi network).
 */
package com.huawei.location.crowdsourcing;

import android.os.Handler;

public final class d_2 {
    public final Handler a_3;

    public d_2(Handler handler) {
        this.a_3 = handler;
    }
}
