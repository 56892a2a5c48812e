package com.solnetro.base.data.api.call_log;

import com.solnetro.base.apputil.Util;
import com.solnetro.base.apputil.arch.AppContext;
import com.solnetro.base.data.db.mapper.CallLogEntry;
import com.solnetro.base.data.db.repo.CallLogRepo;
import com.elvalio.api.fileApi.ApiClient;

import callback.ApiCallback;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.HashMap;

import timber.log.Timber;

/**
 * Fetches the user's call history kept on the server and writes each call into the local call
 * log. The answer holds "callLogs", an array of calls with callId, number, time (ms),
 * duration, callType, type (0 dialed, 1 received, 2 missed) and isVideo.
 */
public final class CallLogFetchingApi {

    private static final String route = "api/callLogAPI.jsp";

    private CallLogFetchingApi() {
    }

    /** Without a connection nothing is requested. */
    public static void fetchCallLog() {
        if (!Util.hasConnection(AppContext.getAccess().getContext())) {
            return;
        }
        ApiClient.getInstance().requestAsync(route, new HashMap<>(), null, new ApiCallback() {
            @Override
            public void onSuccess(String response) {
                try {
                    JSONArray calls = new JSONObject(response).optJSONArray("callLogs");
                    if (calls == null) {
                        return;
                    }
                    for (int i = 0; i < calls.length(); i++) {
                        JSONObject call = calls.getJSONObject(i);
                        CallLogEntry entry = new CallLogEntry();
                        entry.callID = call.optString("callId");
                        entry.number = call.optString("number");
                        entry.time = call.optLong("time");
                        entry.duration = call.optLong("duration");
                        entry.callType = call.optInt("callType");
                        entry.type = (short) call.optInt("type");
                        entry.isVideoCall = call.optBoolean("isVideo");
                        CallLogRepo.get().createCallLog(entry);
                    }
                } catch (Exception e) {
                    Timber.e(e);
                }
            }

            @Override
            public void onFailed(String error) {
                Timber.e("call log fetch failed: %s", error);
            }
        });
    }
}
