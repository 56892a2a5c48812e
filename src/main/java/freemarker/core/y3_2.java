package freemarker.core;

import android.content.Context;
import android.content.Intent;

/** The app's shared string and broadcast helpers. */
public final class y3_2 {

    private y3_2() {
    }

    /** The builder's text followed by value's. */
    public static String d(Object value, StringBuilder builder) {
        builder.append(value);
        return builder.toString();
    }

    /** The three texts joined. */
    public static String f(String first, String second, String third) {
        return first + second + third;
    }

    /** Sends the broadcast to this app only: target is limited to the app's package, then intent is sent. */
    public static void q(Context context, Intent target, Intent intent) {
        target.setPackage(context.getPackageName());
        context.sendBroadcast(intent);
    }
}
