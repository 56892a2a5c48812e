package com.elvalio.itelmobiledialer.ui2.account.editProfile;

import com.solnetro.base.data.api.profile.ProfilePictureUploadListener;

import timber.log.Timber;

/**
 * The end of ProfileInfoUpdateActivityRussianChat's profile photo upload: once the photo is up, the
 * name and email that the user confirmed go up too; a failed upload stops the save and shows why.
 */
public final class PictureUploadCallback implements ProfilePictureUploadListener {
    public final ProfileInfoUpdateActivityRussianChat activity;
    public final String name;
    public final String email;

    public PictureUploadCallback(ProfileInfoUpdateActivityRussianChat activity, String name, String email) {
        this.activity = activity;
        this.name = name;
        this.email = email;
    }

    @Override
    public void onProfilePictureUploaded() {
        activity.runOnUiThread(() -> activity.uploadProfileInfo(name, email, null));
    }

    @Override
    public void onFailure(Exception e) {
        Timber.w(e, "profile photo upload failed");
        activity.runOnUiThread(() -> {
            activity.hideProgress();
            activity.alert(e.getMessage() == null ? e.toString() : e.getMessage());
        });
    }
}
