/*
 * Handles both prompt buttons by the case number fixed at construction, so the pressed button
 * (which) is never read. For a save, the four values are read once before the request, and those
 * same captured values are both sent and later stored, so edits made while the request runs do not
 * change what is stored.
 */
package com.elvalio.itelmobiledialer.ui2.account;

import android.content.DialogInterface;
import android.widget.TextView;

import com.nurutalk.app.R;
import com.solnetro.base.data.api.profile.ProfileApi;
import com.solnetro.base.data.preference.PreferenceDataManager;
import com.solnetro.base.util.ToastHelper;

import org.json.JSONException;
import org.json.JSONObject;

import callback.ApiCallback;
import viewids.ViewIds;

/**
 * The buttons of AddaProfileActivityKT's unsaved-changes prompt. Case 1 closes without saving.
 * Case 0 sends the name, email, date of birth and gender shown to the server's profile; when it
 * is taken (statusCode 0) they are stored and the screen closes, otherwise it stays and says so.
 */
public final class UnsavedChangesListener implements DialogInterface.OnClickListener {
    public final AddaProfileActivityKT activity;
    public final int caseNo;

    public UnsavedChangesListener(AddaProfileActivityKT activity, int caseNo) {
        this.activity = activity;
        this.caseNo = caseNo;
    }

    private String text(int id) {
        return ((TextView) activity._$_findCachedViewById(id)).getText().toString();
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (caseNo == 1) {
            activity.finish();
            return;
        }
        String name = text(ViewIds.etUserFullName);
        String email = text(ViewIds.etEmailAddress);
        String gender = text(ViewIds.tvGender);
        // The date of birth comes from the activity's calendar, which the date picker sets, not
        // from the shown text; it is sent as epoch milliseconds.
        long dateOfBirth = activity.calendar.getTimeInMillis();
        ProfileApi.updateWithBuilder(ProfileApi.getBuilder().setFullName(name).setEmailAddress(email).setDataOfBirth(dateOfBirth).setGender(gender), new ApiCallback() {
            @Override
            public void onSuccess(String response) {
                try {
                    // A missing statusCode reads as -1, so an answer without one counts as
                    // refused, as does text that is not JSON; both go to onFailed with the raw
                    // answer.
                    if (new JSONObject(response).optInt("statusCode", -1) != 0) {
                        onFailed(response);
                        return;
                    }
                } catch (JSONException e) {
                    onFailed(response);
                    return;
                }
                PreferenceDataManager.setFullName(name);
                PreferenceDataManager.setEmail(email);
                PreferenceDataManager.setUserDOB(dateOfBirth);
                PreferenceDataManager.setGender(gender);
                // Nothing is stored unless statusCode was 0; only closing the screen is posted to
                // the UI thread.
                activity.runOnUiThread(activity::finish);
            }

            @Override
            public void onFailed(String error) {
                activity.runOnUiThread(() -> ToastHelper.toast(R.string.something_went_wrong));
            }
        });
    }
}
