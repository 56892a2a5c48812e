package com.elvalio.itelmobiledialer.ui.feature.nid.profile;

import android.net.Uri;

import com.solnetro.base.data.api.profile.ProfilePictureUploadListener;

import timber.log.Timber;

/**
 * The answer to the NID verification selfie upload: accepted, the selfie becomes the profile
 * picture (reported through uploadProfilePictureResponse); refused, the view model reports 0
 * (the "selfie upload error" alert).
 */
public final class SelfieUploadCallback implements ProfilePictureUploadListener {

    private final Uri pictureUri;
    private final ProfileViewModel viewModel;

    public SelfieUploadCallback(Uri pictureUri, ProfileViewModel viewModel) {
        this.pictureUri = pictureUri;
        this.viewModel = viewModel;
    }

    @Override
    public void onProfilePictureUploaded() {
        Timber.d("selfie uploaded: %s", pictureUri);
        viewModel.getUploadProfilePicToServerResponse().getValue().postValue(1);
        viewModel.uploadProfilePictureResponse.getValue().postValue(true);
    }

    @Override
    public void onFailure(Exception e) {
        Timber.e(e, "selfie upload failed");
        viewModel.getUploadProfilePicToServerResponse().getValue().postValue(0);
    }
}
