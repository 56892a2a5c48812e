/*
 * Sends add, get and remove requests for caller IDs to a single server route through the shared
 * ApiClient, and reports each result to a listener the caller supplies. Every request carries a
 * params map with a type field, plus a nonce-fetch map held in static state that all calls share
 * and that tracks the currently stored user name. The "status" field of a JSON reply decides the
 * outcome, and get also turns the callerID field into a list of strings.
 */
package com.solnetro.base.data.api.accessNumberCallerId;

import android.text.TextUtils;

import androidx.camera.core.impl.s0_2;

import com.solnetro.base.apputil.arch.Supplier;
import com.solnetro.base.data.preference.PreferenceDataManager;
import com.elvalio.api.fileApi.ApiClient;
import com.elvalio.dialer.appdata.R;

import callback.ApiCallback;

import freemarker.core.y3_2;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

import timber.log.Timber;

public class CallerIdApi {
    /**
     * volatile lets the double-checked locking in getInstance publish a fully built instance to
     * other threads.
     */
    private static volatile CallerIdApi instance;
    /**
     * Shared by every instance and request; getNonceFetchParams changes it in place and returns
     * this same map.
     */
    private static final HashMap<String, String> nonceParams = new HashMap<>();
    private static final String userName = PreferenceDataManager.getUserName();

    /**
     * Public entry point to the JSON parsing; it returns null in the cases described on
     * parseCallerIds.
     */
    public static ArrayList parseCallerIdList(String response) {
        return parseCallerIds(response);
    }

    public static CallerIdApi getInstance() {
        if (instance == null) {
            synchronized (CallerIdApi.class) {
                if (instance == null) {
                    instance = new CallerIdApi();
                }
            }
        }
        return instance;
    }

    public void add(String callerId, CallerIdAddRemoveRequestListener listener) {
        HashMap<String, String> params = y3_2.i(
                "type", "add",
                "callerID", callerId);

        ApiClient.getInstance().requestAsync(getRoute(), params, getNonceFetchParams(), new ApiCallback() {
            @Override
            public void onSuccess(String s) {
                Timber.i("add onSuccess s " + s);
                // Success means the status field of the response is "0".
                if (isStatusSuccess(s)) {
                    listener.onDone(null);
                } else {
                    listener.onDone(new Exception("Unsuccessful"));
                }
            }

            @Override
            public void onFailed(String s) {
                Timber.i("add onFailed s " + s);
                // A body that mentions "status" and a "1" gets the unsuccessful message; other
                // failures pass the body on.
                if (!TextUtils.isEmpty(s) && s.contains("status") && s.contains("1")) {
                    listener.onDone(new Exception(Supplier.getString(R.string.unsuccessful)));
                } else {
                    listener.onDone(new Exception(s));
                }
                Timber.i(s);
            }

            @Override
            public void onFailed(Exception e, String s) {

            }
        });
    }

    public void get(CallerIdFetchListener listener) {
        HashMap<String, String> params = s0_2.u(
                "type", "get");

        ApiClient.getInstance().requestAsync(getRoute(), params, getNonceFetchParams(), new ApiCallback() {
            @Override
            public void onSuccess(String s) {
                Timber.i("get onSuccess s " + s);
                // The error argument is null here, so a reply whose status is not "0" reaches the
                // listener as (null, null) rather than as an exception.
                listener.onFetchCallerId(null, parseCallerIdList(s));
            }

            @Override
            public void onFailed(String s) {
                Timber.i("get onFailed s " + s);
                // On failure the list is null and the body text becomes the exception message.
                listener.onFetchCallerId(new Exception(s), null);
                Timber.i(s);
            }

            @Override
            public void onFailed(Exception e, String s) {

            }
        });
    }


    public void remove(String callerId, CallerIdAddRemoveRequestListener listener) {
        HashMap<String, String> params = y3_2.i(
                "type", "remove",
                "callerID", callerId);

        ApiClient.getInstance().requestAsync(getRoute(), params, getNonceFetchParams(), new ApiCallback() {
            @Override
            public void onSuccess(String s) {
                Timber.i("remove onSuccess " + s);
                if (isStatusSuccess(s)) {
                    listener.onDone(null);
                } else {
                    listener.onDone(new Exception("Unsuccessful"));
                }
            }

            @Override
            public void onFailed(String s) {
                Timber.i("remove onFailed " + s);
                // Unlike add, remove does not turn status-bearing failure bodies into the
                // localized message; the raw body becomes the message.
                listener.onDone(new Exception(s));
                Timber.i(s);
            }

            @Override
            public void onFailed(Exception e, String s) {

            }
        });
    }

    private HashMap<String, String> getNonceFetchParams() {
        String currentUser = PreferenceDataManager.getUserName();
        // The user entry is rewritten only when it differs from the stored one. If the stored user
        // name is null before any entry exists, both sides are null and the map stays empty.
        if (!TextUtils.equals(currentUser, nonceParams.get("user"))) {
            nonceParams.put("user", currentUser);
        }
        return nonceParams;
    }

    private static boolean isStatusSuccess(String s) {
        try {
            // optString gives an empty string when status is missing, so a reply without status
            // and text that fails to parse both count as failure.
            return "0".equals(new JSONObject(s).optString("status"));
        } catch (Exception e) {
            return false;
        }
    }

    private String getRoute() {
        return "/api/callerIDAPI.jsp";
    }

    /**
     * Returns null when status is missing or not "0", when callerID is missing, or when parsing
     * throws. A callerID that is a JSON array is read as an array:
     * {"status":"0","callerID":["a","b"]} gives [a, b], and {"status":"0","callerID":"123"} gives
     * [123].
     */
    private static ArrayList<String> parseCallerIds(String str) {
        Timber.i("parseCallerIds = " + str);
        try {
            JSONObject jSONObject = new JSONObject(str);
            if (!jSONObject.has("status") || !"0".equals(jSONObject.getString("status")) || !jSONObject.has("callerID")) {
                return null;
            }
            ArrayList<String> arrayList = new ArrayList<>();
            // An empty array gives an empty list rather than null: {"status":"0","callerID":[]}
            // gives [].
            if (jSONObject.optJSONArray("callerID") != null) {
                JSONArray optJSONArray = jSONObject.getJSONArray("callerID");
                if (optJSONArray == null) {
                    return arrayList;
                }
                for (int i = 0; i < optJSONArray.length(); i++) {
                    arrayList.add(optJSONArray.optString(i));
                }
                return arrayList;
            }
            // Any value that is not an array becomes a single entry.
            arrayList.add(jSONObject.getString("callerID"));
            return arrayList;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
