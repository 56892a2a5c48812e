package com.solnetro.base.data.api.callerid_v2;

import com.elvalio.api.fileApi.ApiClient;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;

import callback.ApiCallback;

/** The caller id route: makes a verified number the caller id of the account. */
public final class CallerIdV2Api {
    private static CallerIdV2Api instance;

    /** Told whether the update was made. */
    public interface UpdateListener {
        void onDone(boolean success);
    }

    public static synchronized CallerIdV2Api getInstance() {
        if (instance == null) {
            instance = new CallerIdV2Api();
        }
        return instance;
    }

    /** Makes callerId the caller id of the account of number (asPrimary is sent with it). */
    public void updateCallerId(String callerId, String number, boolean asPrimary, UpdateListener listener) {
        HashMap<String, String> params = new HashMap<>();
        params.put("type", "update");
        params.put("callerID", String.valueOf(callerId));
        params.put("number", String.valueOf(number));
        params.put("primary", String.valueOf(asPrimary));
        ApiClient.getInstance().requestAsync("/api/v2/callerIdAPI.jsp", params, null, new ApiCallback() {
            @Override
            public void onSuccess(String response) {
                try {
                    listener.onDone(new JSONObject(response).optInt("statusCode", -1) == 0);
                } catch (JSONException e) {
                    listener.onDone(false);
                }
            }

            @Override
            public void onFailed(String error) {
                listener.onDone(false);
            }
        });
    }
}
