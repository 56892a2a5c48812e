package com.google.android.gms.internal.mlkit_vision_face;

import android.content.Context;
import android.content.Intent;

import com.elvalio.api.fileApi.ApiClient;
import com.solnetro.base.apputil.arch.Supplier;

import java.util.HashMap;

/**
 * App code that R8 placed in an ML Kit package: finishes the parameters of an API request and
 * hands back the client that sends it; looks up the app's strings; sends the app's broadcasts.
 */
public final class a {

    private a() {
    }

    /** Puts key1=value1 and key2=value2 into params and returns the API client. */
    public static ApiClient e(HashMap<String, String> params, String key1, String value1, String key2, String value2) {
        params.put(key1, value1);
        params.put(key2, value2);
        return ApiClient.getInstance();
    }

    /** The app's string with this resource id. */
    public static String g(int resId) {
        return Supplier.getString(resId);
    }

    /** String.format(format, the first count of args); the last argument only names the call. */
    public static String j(Object[] args, int count, String format, String call) {
        return String.format(format, java.util.Arrays.copyOf(args, count));
    }

    /** Keeps the broadcast inside the app (target's package = this app) and sends intent. */
    public static void o(Context context, Intent target, Intent intent) {
        target.setPackage(context.getPackageName());
        context.sendBroadcast(intent);
    }
}
