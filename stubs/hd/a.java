/*
 * Stand-in for the log helper of Huawei's secure component library (R8 name hd.a), which Maven
 * Central does not serve; only what the app's lines use: the pattern a (digits, masked in log
 * text), a(text, keep) (text with digits masked unless keep) and c (an error line).
 */
package hd;

import android.util.Log;

import java.util.regex.Pattern;

public final class a {
    public static final Pattern a = Pattern.compile("[0-9]");

    private a() {
    }

    public static String a(String text, boolean keep) {
        if (keep || text == null) {
            return text;
        }
        return a.matcher(text).replaceAll("*");
    }

    public static void c(String tag, String message) {
        Log.e("SecurityComp10200303: " + tag, a(message, false));
    }
}
