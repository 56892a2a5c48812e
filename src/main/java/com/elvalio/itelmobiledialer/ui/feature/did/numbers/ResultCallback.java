/*
 * Handles the server's reply to a profile save: onSuccess checks the response with
 * ApiCallback.refusal and either sends a refusal to onFailed or stores the edited values through
 * saved. Both paths get the screen through screen(), which accepts only case 5 and casts the
 * stored Object to EditProfileActivityKT. Each path then does its view work inside runOnUiThread,
 * and each hides the saving indicators.
 */
package com.elvalio.itelmobiledialer.ui.feature.did.numbers;

import android.view.View;

import com.elvalio.itelmobiledialer.ui2.account.editProfile.EditProfileActivityKT;
import com.nurutalk.app.R;
import com.solnetro.base.data.preference.PreferenceDataManager;
import com.solnetro.base.util.ToastHelper;

import callback.ApiCallback;
import sp.ViewIds;
import timber.log.Timber;

/**
 * The server's answer to a profile screen's update, by case number. 5: EditProfileActivityKT's
 * save; when it is taken (statusCode 0) the name, email, date of birth and gender (value) are
 * stored, the screen counts as saved and closes; otherwise it stays and says why.
 */
public final class ResultCallback implements ApiCallback {
    public final int caseNo;
    public final Object screen;
    public final String value;

    public ResultCallback(int caseNo, Object screen, String value) {
        this.caseNo = caseNo;
        this.screen = screen;
        this.value = value;
    }

    @Override
    public void onSuccess(String response) {
        // A non-null refusal counts as a failure even though the request itself came back.
        String refusal = ApiCallback.refusal(response);
        if (refusal != null) {
            onFailed(refusal);
            return;
        }
        saved();
    }

    @Override
    public void onFailed(String error) {
        Timber.e("profile update failed: %s", error);
        EditProfileActivityKT activity = screen();
        activity.runOnUiThread(() -> {
            hideProgress(activity);
            // A null or empty error shows the generic something_went_wrong text, so the toast is
            // never blank.
            ToastHelper.toast(error == null || error.isEmpty() ? activity.getString(R.string.something_went_wrong) : error);
        });
    }

    private EditProfileActivityKT screen() {
        if (caseNo != 5) {
            // Any case other than 5 throws, so a new case needs its own branch here before either
            // callback can serve it.
            throw new IllegalStateException("ResultCallback: unknown case " + caseNo);
        }
        return (EditProfileActivityKT) screen;
    }

    private void saved() {
        EditProfileActivityKT activity = screen();
        // The values are read from the screen's views, so this runs on the UI thread. The screen
        // is stored and marked saved before progress is hidden, and finish comes last.
        activity.runOnUiThread(() -> {
            PreferenceDataManager.setFullName(((android.widget.EditText) activity._$_findCachedViewById(ViewIds.etUserFullName)).getText().toString());
            PreferenceDataManager.setEmail(((android.widget.EditText) activity._$_findCachedViewById(ViewIds.etEmailAddress)).getText().toString());
            // The date of birth is stored as the epoch milliseconds of the activity's calendar.
            PreferenceDataManager.setUserDOB(activity.calendar.getTimeInMillis());
            PreferenceDataManager.setGender(value);
            activity.isSaved = true;
            hideProgress(activity);
            activity.finish();
        });
    }

    private static void hideProgress(EditProfileActivityKT activity) {
        // Both the progress bar and its label are hidden together.
        activity._$_findCachedViewById(ViewIds.pbSaving).setVisibility(View.GONE);
        activity._$_findCachedViewById(ViewIds.tvSaving).setVisibility(View.GONE);
    }
}
