package com.elvalio.itelmobiledialer.ui2.account;

import android.view.View;

import com.nurutalk.app.R;
import com.solnetro.base.data.api.voicemail.VoiceMailApi;
import com.solnetro.base.util.ToastHelper;

import viewids.ViewIds;

/**
 * The server's answer when AddaProfileActivityKT turns voicemail-only on (case 0) or off (case 1)
 * for a status change: the status button comes back, and the new status (changeStatus) is applied
 * once the server took the change; otherwise the old one (currentStatus) stays.
 */
public final class AddaVoiceMailStatusAnswer implements VoiceMailApi.VoiceMailSetRequestListener {
    public final AddaProfileActivityKT activity;
    public final String changeStatus;
    public final String currentStatus;
    public final int caseNo;

    public AddaVoiceMailStatusAnswer(AddaProfileActivityKT activity, String changeStatus, String currentStatus, int caseNo) {
        this.activity = activity;
        this.changeStatus = changeStatus;
        this.currentStatus = currentStatus;
        this.caseNo = caseNo;
    }

    @Override
    public void onResponse(boolean success) {
        activity.runOnUiThread(() -> {
            activity._$_findCachedViewById(ViewIds.statusProgress).setVisibility(View.GONE);
            activity._$_findCachedViewById(ViewIds.statusButton).setVisibility(View.VISIBLE);
            if (success) {
                activity.applyPresenceStatus(changeStatus);
            } else {
                ToastHelper.toast(R.string.something_went_wrong);
            }
        });
    }
}
