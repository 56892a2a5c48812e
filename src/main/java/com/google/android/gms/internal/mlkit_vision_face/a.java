package com.google.android.gms.internal.mlkit_vision_face;

import com.elvalio.api.fileApi.ApiClient;

import java.util.HashMap;

/**
 * App code that R8 placed in an ML Kit package: finishes the parameters of an API request and
 * hands back the client that sends it.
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
}
