package freemarker.core;

import android.content.Context;
import android.content.Intent;

import java.util.List;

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

    /** Logs text followed by value at debug level under tag. */
    public static void r(String text, int value, String tag) {
        android.util.Log.d(tag, text + value);
    }

    /** The item fromEnd places from the end of list: 1 gives the last. */
    public static Object b(List<?> list, int fromEnd) {
        return list.get(list.size() - fromEnd);
    }

    /** String.format(locale, format, the first count of args); the last argument only names the call. */
    public static String g(Object[] args, int count, java.util.Locale locale, String format, String call) {
        return String.format(locale, format, java.util.Arrays.copyOf(args, count));
    }

    /** A map of the two key/value pairs. */
    public static java.util.HashMap<String, String> i(String key1, String value1, String key2, String value2) {
        java.util.HashMap<String, String> map = new java.util.HashMap<>();
        map.put(key1, value1);
        map.put(key2, value2);
        return map;
    }
}
