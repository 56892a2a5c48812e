package com.solnetro.base.data.api;

import com.elvalio.api.fileApi.ApiClient;

import callback.ApiCallback;

import java.util.HashMap;

/** The user's recharge history at the server: a list of entries (see ReportObj). */
public final class RechargeApi {

    private static final String route = "api/rechargeHistory.jsp";

    private RechargeApi() {
    }

    public static void getRechargeHistory(ApiCallback callback) {
        ApiClient.getInstance().requestAsync(route, new HashMap<>(), null, callback);
    }
}
