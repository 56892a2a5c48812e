/*
 * Both handlers work through ProfileActivity's ProfileViewModel: Next hands the stored picture's
 * path to ProfileApi, and the answer comes back to the same view model through
 * SelfieUploadCallback.
 */
package com.elvalio.itelmobiledialer.ui.feature.nid.profile;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.nurutalk.app.R;
import com.solnetro.base.data.api.profile.ProfileApi;
import com.elvalio.itelmobiledialer.ui.feature.nid.selfie.SelfieCaptureActivity;

import upload.UploadCounter;

/**
 * The profile photo screen's buttons: the photo opens the selfie camera (its picture comes back
 * to ProfileActivity.onActivityResult as request 103), and Next sends the selfie taken for
 * verification.
 */
public final class ProfileClickListener {

    public static final int SELFIE_REQUEST_CODE = 103;

    private final ProfileActivity activity;

    public ProfileClickListener(ProfileActivity activity) {
        this.activity = activity;
    }

    public void onTakePhotoClick(View view) {
        activity.startActivityForResult(new Intent(activity, SelfieCaptureActivity.class), SELFIE_REQUEST_CODE);
    }

    public void onNextClick(View view) {
        ProfileViewModel model = activity.getViewModel();
        Uri pictureUri = model.getProfilePictureUri();
        if (pictureUri == null) {
            // With no selfie, -1 is set at once on the live data that SelfieUploadCallback later
            // posts 1 or 0 to, so -1 means no picture, 1 accepted and 0 refused; nothing is
            // uploaded or counted.
            model.getUploadProfilePicToServerResponse().getValue().setValue(-1);
            return;
        }
        activity.showProgress(activity.getString(R.string.validating_nid_please_wait));
        UploadCounter.selfieUploadCount++;
        // Next is disabled before the request goes out, and the counter is raised before the
        // answer is known, so it counts attempts.
        model.getNextEnabled().getValue().setValue(false);
        ProfileApi.uploadSelfiePicture(pictureUri.getPath(), new SelfieUploadCallback(pictureUri, model));
    }
}
