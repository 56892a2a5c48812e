package com.elvalio.itelmobiledialer.util;

import androidx.lifecycle.MutableLiveData;

import com.solnetro.base.apputil.Util;
import com.solnetro.base.apputil.arch.AppContext;
import com.elvalio.api.fileApi.ApiClient;

import callback.ApiCallback;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import timber.log.Timber;

/**
 * One search of the national-ID directory, started from a detail entry of a contact: its label,
 * whether the entry is shown, and the people found so far (each a JSON object as the server gave
 * it). Each name or number of the entry is searched on its own (search) and the finds collect in
 * results.
 */
public final class NidSearchRequest {

    private static final String route = "api/nidSearch.jsp";

    public final String label;
    public final boolean visible;
    public final MutableLiveData<List<String>> results = new MutableLiveData<>(new ArrayList<>());
    private List<String> lastPosted;

    public NidSearchRequest(String label, boolean visible) {
        this.label = label;
        this.visible = visible;
    }

    /** Searches key (a name or a number) for request; without a connection nothing is asked. */
    public static void search(NidSearchRequest request, String key) {
        if (!Util.hasConnection(AppContext.getAccess().getContext())) {
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("key", key);
        ApiClient.getInstance().requestAsync(route, params, null, new ApiCallback() {
            @Override
            public void onSuccess(String response) {
                try {
                    JSONArray found = new JSONObject(response).optJSONArray("results");
                    if (found == null || found.length() == 0) {
                        return;
                    }
                    synchronized (request) {
                        List<String> current = request.lastPosted != null ? request.lastPosted : request.results.getValue();
                        List<String> updated = current == null ? new ArrayList<>() : new ArrayList<>(current);
                        for (int i = 0; i < found.length(); i++) {
                            updated.add(found.get(i).toString());
                        }
                        request.lastPosted = updated;
                        request.results.postValue(updated);
                    }
                } catch (Exception e) {
                    Timber.e(e);
                }
            }

            @Override
            public void onFailed(String error) {
                Timber.e("nid search failed: %s", error);
            }
        });
    }
}
