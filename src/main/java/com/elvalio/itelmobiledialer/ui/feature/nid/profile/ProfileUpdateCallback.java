package com.elvalio.itelmobiledialer.ui.feature.nid.profile;

import com.solnetro.base.data.preference.PreferenceDataManager;

import org.json.JSONObject;

import callback.ApiCallback;
import timber.log.Timber;

/**
 * The answer to the profile update sent after the selfie upload: on success the name and date of
 * birth are stored and the view model reports 1; an error answer reports -1, no answer 0.
 */
public final class ProfileUpdateCallback implements ApiCallback {

    private final String fullName;
    private final long dateOfBirth;
    private final ProfileViewModel viewModel;

    public ProfileUpdateCallback(String fullName, long dateOfBirth, ProfileViewModel viewModel) {
        this.fullName = fullName;
        this.dateOfBirth = dateOfBirth;
        this.viewModel = viewModel;
    }

    @Override
    public void onSuccess(String response) {
        try {
            if (new JSONObject(response).optInt("statusCode", -1) != 0) {
                viewModel.getUploadProfileInfoResponse().getValue().postValue(-1);
                return;
            }
        } catch (Exception e) {
            Timber.e(e);
            viewModel.getUploadProfileInfoResponse().getValue().postValue(-1);
            return;
        }
        PreferenceDataManager.setFullName(fullName);
        PreferenceDataManager.setUserDOB(dateOfBirth);
        viewModel.getUploadProfileInfoResponse().getValue().postValue(1);
    }

    @Override
    public void onFailed(String error) {
        Timber.e("profile update failed: %s", error);
        viewModel.getUploadProfileInfoResponse().getValue().postValue(error == null || error.isEmpty() ? 0 : -1);
    }
}
