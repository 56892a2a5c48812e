/*
 * Stand-in for the status-code table of the Huawei location kit (R8 name lc.a), which Maven
 * Central does not serve; a gives the text of a code (10000: Wi-Fi scan failed).
 */
package lc;

public final class a {
    private a() {
    }

    public static String a(int code) {
        if (code == 10000) {
            return "wifi scan fail";
        }
        return "unknown status " + code;
    }
}
