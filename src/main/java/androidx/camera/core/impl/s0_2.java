package androidx.camera.core.impl;

/** The app's shared string helpers. */
public final class s0_2 {

    private s0_2() {
    }

    /** label1 + value1 + label2 + value2, e.g. ("type: ", 5, " length: ", 2) gives "type: 5 length: 2". */
    public static String m(String label1, int value1, String label2, int value2) {
        return label1 + value1 + label2 + value2;
    }

    /** The text followed by the value, e.g. ("Received: ", tag). */
    public static String p(String text, Object value) {
        return text + value;
    }

    /** A new map holding key mapped to value. */
    public static java.util.HashMap<String, String> u(String key, String value) {
        java.util.HashMap<String, String> map = new java.util.HashMap<>();
        map.put(key, value);
        return map;
    }

    /** The five texts joined. */
    public static String r(String a, String b, String c, String d, String e) {
        return a + b + c + d + e;
    }

    /** The four texts joined. */
    public static String q(String a, String b, String c, String d) {
        return a + b + c + d;
    }
}
