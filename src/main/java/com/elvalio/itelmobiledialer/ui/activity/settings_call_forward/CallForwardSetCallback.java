/*
 * Turns the operator server's reply to a set request into screen state. onSuccess hands anything
 * but statusCode 0 to onFailed, so every path ends with btclLoading false. The state that is
 * stored comes from the status and condition given at construction, not from the response. Values
 * are posted, so the answer may arrive on any thread.
 */
package com.elvalio.itelmobiledialer.ui.activity.settings_call_forward;

import com.solnetro.base.data.api.btcl.BTCLCallForwardingApi;
import com.solnetro.base.data.preference.PreferenceDataManager;

import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

/**
 * The operator server's answer to turning its call forwarding on (status "1") or off ("0") with
 * condition. Accepted (statusCode 0): the new state is stored and shown. Refused or failed: the
 * screen goes back to the stored state.
 */
public final class CallForwardSetCallback implements BTCLCallForwardingApi.BTCLCallForwardingApiListener {
    public final String status;
    public final CallForwardingViewModel viewModel;
    public final String condition;

    public CallForwardSetCallback(String status, CallForwardingViewModel viewModel, String condition) {
        this.status = status;
        this.viewModel = viewModel;
        this.condition = condition;
    }

    @Override
    public void onSuccess(String response) {
        Timber.d("btcl setCallForward answer %s", response);
        boolean accepted;
        try {
            // A missing statusCode reads as -1 and invalid JSON as false, so both count as
            // refused: {"statusCode":0} is accepted, {"statusCode":2} or {} is not.
            accepted = new JSONObject(response).optInt("statusCode", -1) == 0;
        } catch (JSONException e) {
            accepted = false;
        }
        if (!accepted) {
            onFailed(response);
            return;
        }
        // Only "1" means on; any other status, null included, is stored as off.
        boolean enabled = "1".equals(status);
        PreferenceDataManager.setBTCLCallForwardingStatus(enabled);
        // When turned off, the stored condition and the shown one are left as they were.
        if (enabled) {
            PreferenceDataManager.setBTCLCallForwardingCondition(condition);
            viewModel.btclCondition.postValue(condition);
        }
        viewModel.btclLoading.postValue(Boolean.FALSE);
        viewModel.btclCallForwardingStatus.postValue(enabled);
        viewModel.btclConditionVisible.postValue(enabled);
    }

    @Override
    public void onFailed(String response) {
        Timber.d("btcl setCallForward failed %s", response);
        // This callback only writes the stored state after acceptance, so reading it here sends
        // the switch and the condition row back to where they were before the request.
        boolean enabled = PreferenceDataManager.getBTCLCallForwardingStatus();
        viewModel.btclLoading.postValue(Boolean.FALSE);
        viewModel.btclCallForwardingStatus.postValue(enabled);
        viewModel.btclConditionVisible.postValue(enabled);
        viewModel.btclCondition.postValue(PreferenceDataManager.getBTCLCallForwardingCondition());
    }
}
