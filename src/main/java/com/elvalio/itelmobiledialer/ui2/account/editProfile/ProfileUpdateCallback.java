package com.elvalio.itelmobiledialer.ui2.account.editProfile;

import com.elvalio.api.fileApi.ApiClient;
import com.nurutalk.app.R;
import com.solnetro.base.data.preference.PreferenceDataManager;
import com.solnetro.base.util.ToastHelper;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;

import callback.ApiCallback;
import mm.AdListFragment;
import timber.log.Timber;

/**
 * The server's answer to ProfileInfoUpdateActivityRussianChat's profile update: when it is taken
 * (statusCode 0) the name and email are stored and the screen closes; otherwise the screen stays,
 * with its confirm button enabled again, and shows the server's message.
 * Run as a task, it is the advertisement player's watch report instead: the ad's id and the share
 * of it watched, in percent, go to the advertisement service, whose answer goes to reportCallback.
 */
public final class ProfileUpdateCallback implements ApiCallback, Runnable {
    public final ProfileInfoUpdateActivityRussianChat activity;
    public final String name;
    public final String email;

    public ProfileUpdateCallback(ProfileInfoUpdateActivityRussianChat activity, String name, String email) {
        this.activity = activity;
        this.name = name;
        this.email = email;
    }

    private String adId;
    private String watchedPercent;
    private ApiCallback reportCallback;

    public ProfileUpdateCallback(String adId, String watchedPercent, ApiCallback reportCallback) {
        this((ProfileInfoUpdateActivityRussianChat) null, null, null);
        this.adId = adId;
        this.watchedPercent = watchedPercent;
        this.reportCallback = reportCallback;
    }

    @Override
    public void run() {
        HashMap<String, String> post = new HashMap<>();
        post.put("Video", adId);
        post.put("WatchedPercent", watchedPercent);
        ApiClient.getInstance().requestAsyncFlagged(AdListFragment.ROUTE, post, null, reportCallback, true);
    }

    @Override
    public void onSuccess(String response) {
        String message;
        try {
            JSONObject json = new JSONObject(response);
            if (json.optInt("statusCode", -1) == 0) {
                PreferenceDataManager.setFullName(name);
                PreferenceDataManager.setEmail(email);
                activity.runOnUiThread(() -> {
                    activity.hideProgress();
                    ToastHelper.toast(activity.getString(R.string.upload_success));
                    activity.finish();
                });
                return;
            }
            message = json.optString("message", response);
        } catch (JSONException e) {
            Timber.w(e, "profile update answer");
            message = response;
        }
        showFailure(message);
    }

    @Override
    public void onFailed(String error) {
        Timber.e("profile update failed: %s", error);
        showFailure(error);
    }

    private void showFailure(String message) {
        activity.runOnUiThread(() -> {
            activity.hideProgress();
            activity.alert(message == null || message.isEmpty() ? activity.getString(R.string.something_went_wrong) : message);
        });
    }
}
