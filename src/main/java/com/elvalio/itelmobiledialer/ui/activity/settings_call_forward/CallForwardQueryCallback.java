package com.elvalio.itelmobiledialer.ui.activity.settings_call_forward;

import com.solnetro.base.data.api.btcl.BTCLCallForwardingApi;
import com.solnetro.base.data.preference.PreferenceDataManager;

import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

/**
 * The operator server's answer to the status query (QueryServiceStatus): statusCode 0 with
 * "status" ("1" or true when its call forwarding is on) and "serviceCode" (the condition). The
 * state is stored and handed to btclCallForwardingActiveStatus; a failed query changes nothing.
 */
public final class CallForwardQueryCallback implements BTCLCallForwardingApi.BTCLCallForwardingApiListener {
    public final CallForwardingViewModel viewModel;

    public CallForwardQueryCallback(CallForwardingViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onSuccess(String response) {
        Timber.d("btcl queryCallForwardStatus answer %s", response);
        try {
            JSONObject json = new JSONObject(response);
            if (json.optInt("statusCode", -1) != 0) {
                onFailed(response);
                return;
            }
            String state = json.optString("status", "0");
            boolean active = "1".equals(state) || "true".equalsIgnoreCase(state);
            String condition = json.optString("serviceCode", "");
            PreferenceDataManager.setBTCLCallForwardingStatus(active);
            if (condition.length() > 0) {
                PreferenceDataManager.setBTCLCallForwardingCondition(condition);
            }
            viewModel.btclLoading.postValue(Boolean.FALSE);
            viewModel.btclCallForwardingActiveStatus.postValue(active);
        } catch (JSONException e) {
            onFailed(response);
        }
    }

    @Override
    public void onFailed(String response) {
        Timber.d("btcl queryCallForwardStatus failed %s", response);
        viewModel.btclLoading.postValue(Boolean.FALSE);
    }
}
