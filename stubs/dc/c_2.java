/*
 * Stand-in for the log helper of the Huawei location kit (R8 name dc.c_2), which Maven Central does
 * not serve; only the calls the app's lines make: c (error), e (info) and a (a received broadcast).
 */
package dc;

import android.util.Log;

public final class c_2 {
    private c_2() {
    }

    public static void a() {
        Log.d("HwLocation", "broadcast received");
    }

    public static void c(String tag, String message) {
        Log.e("HwLocation", tag + ": " + message);
    }

    public static void e(String tag, String message) {
        Log.i("HwLocation", tag + ": " + message);
    }
}
