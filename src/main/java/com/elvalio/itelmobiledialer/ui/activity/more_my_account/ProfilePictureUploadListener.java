package com.elvalio.itelmobiledialer.ui.activity.more_my_account;

import com.solnetro.base.data.preference.PreferenceDataManager;

import timber.log.Timber;

/**
 * Ends a profile picture upload of a profile screen. Mode 0 (the edit screen): the stored picture
 * path goes to the view model's profilePictureUpload, or an empty path when the upload failed.
 */
public final class ProfilePictureUploadListener implements com.solnetro.base.data.api.profile.ProfilePictureUploadListener {
    public final MyAccountViewModel viewModel;
    public final int mode;

    public ProfilePictureUploadListener(MyAccountViewModel viewModel, int mode) {
        this.viewModel = viewModel;
        this.mode = mode;
    }

    @Override
    public void onProfilePictureUploaded() {
        String path = PreferenceDataManager.getProfilePicturePath();
        viewModel.getProfilePictureUpload().postValue(path == null ? "" : path);
    }

    @Override
    public void onFailure(Exception e) {
        Timber.e(e, "profile picture upload failed (mode %d)", mode);
        viewModel.getProfilePictureUpload().postValue("");
    }
}
