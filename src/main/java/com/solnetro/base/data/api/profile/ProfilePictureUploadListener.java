package com.solnetro.base.data.api.profile;

/** Told how an upload of the user's profile picture ended. */
public interface ProfilePictureUploadListener {
    void onProfilePictureUploaded();

    void onFailure(Exception e);
}
