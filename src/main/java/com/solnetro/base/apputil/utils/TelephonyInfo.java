package com.solnetro.base.apputil.utils;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.util.ArrayList;

/** What the phone's SIM tells of the user: its line numbers. */
public final class TelephonyInfo {
    private final Context context;

    private TelephonyInfo(Context context) {
        this.context = context.getApplicationContext();
    }

    public static TelephonyInfo getInstance(Context context) {
        return new TelephonyInfo(context);
    }

    /**
     * The SIM's line numbers; empty when the SIM gives none. Without the phone-number permission
     * the telephony service throws a SecurityException.
     */
    public ArrayList<String> getNumbers() {
        ArrayList<String> numbers = new ArrayList<>();
        String line = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getLine1Number();
        if (!TextUtils.isEmpty(line)) {
            numbers.add(line);
        }
        return numbers;
    }
}
