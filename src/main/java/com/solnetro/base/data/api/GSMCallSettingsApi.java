/*
 * Turns GSM call forwarding on or off by posting a service type code to the server, or reports a
 * connection error through the callback when offline.
 */
package com.solnetro.base.data.api;

import com.solnetro.base.apputil.Util;
import com.solnetro.base.apputil.arch.AppContext;
import com.solnetro.base.apputil.arch.Supplier;
import com.elvalio.api.fileApi.ApiClient;
import com.elvalio.dialer.appdata.R;

import callback.ApiCallback;

import java.util.HashMap;

public class GSMCallSettingsApi {

    private static final String route = "api/gsmCallForwardingAPI.jsp";

    public static void setGsmCallForwarding(boolean isEnable, ApiCallback callback) {
        HashMap<String, String> post = new HashMap<>();
        // "1" enables and "2" disables; both branches assign it, so the initial value is never
        // used.
        String callType = "2";
        if(isEnable) {
            callType = "1";
        } else {
            callType = "2";
        }
        post.put("service_type", callType);
        if (Util.hasConnection(AppContext.getAccess().getContext())) 
            ApiClient.getInstance().requestAsync(route, post, null, callback);
        else
            callback.onFailed(Supplier.getString(R.string.error_connection_to_signup_server_failed));
    }
}
