// Stand-in for a class of Huawei's HMS framework-common library, which is not served here; only the member the notification channel task (androidx.camera.camera2.internal.i_2) calls.
package com.huawei.hms.framework.common;

/**
 * The HMS helper the channel task calls before it builds a channel. Without HMS Core (the case
 * on every device this build runs on) it has nothing to do.
 */
public final class a {

    private a() {
    }

    public static void o() {
    }
}
