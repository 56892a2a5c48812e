package com.elvalio.itelmobiledialer.ui2.account;

import com.nurutalk.app.R;
import com.solnetro.base.data.api.voicemail.VoiceMailApi;
import com.solnetro.base.util.ToastHelper;

/**
 * The server's answer when EditMyAccountAlapActivity turns voicemail-only on (no case) or off (case
 * 0) for a status change: the progress closes, and the new status (description) is applied once
 * the server took the change; otherwise the old one (currentStatus) stays.
 */
public final class VoiceMailCallback implements VoiceMailApi.VoiceMailSetRequestListener {
    public final EditMyAccountAlapActivity activity;
    public final String description;
    public final String currentStatus;

    public VoiceMailCallback(EditMyAccountAlapActivity activity, String description, String currentStatus) {
        this.activity = activity;
        this.description = description;
        this.currentStatus = currentStatus;
    }

    public VoiceMailCallback(EditMyAccountAlapActivity activity, String description, String currentStatus, int caseNo) {
        this(activity, description, currentStatus);
    }

    @Override
    public void onResponse(boolean success) {
        activity.runOnUiThread(() -> {
            EditMyAccountAlapActivity.dismissProgressDialog(activity);
            if (success) {
                activity.applyPresenceStatus(description);
            } else {
                ToastHelper.toast(R.string.something_went_wrong);
            }
        });
    }
}
