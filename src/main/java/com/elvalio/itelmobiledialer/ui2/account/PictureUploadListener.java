package com.elvalio.itelmobiledialer.ui2.account;

import android.net.Uri;
import android.view.View;

import com.elvalio.itelmobiledialer.customview.RoundedImageView;
import com.nurutalk.app.R;
import com.solnetro.base.data.preference.PreferenceDataManager;
import com.solnetro.base.util.ImageUtil;
import com.solnetro.base.util.ToastHelper;

import timber.log.Timber;

/**
 * The end of a profile screen's picture upload, by case number (0: AddaProfileActivityKT, through
 * ProfilePictureUploadCallback; 1: EditProfileActivityKT): the progress row goes, and the stored
 * picture (the uploaded one on success, the earlier one on failure) is shown.
 */
public class PictureUploadListener implements com.solnetro.base.data.api.profile.ProfilePictureUploadListener {
    public final android.app.Activity activity;
    public final Uri imageUri;
    public final int caseNo;

    public PictureUploadListener(android.app.Activity activity, Uri imageUri, int caseNo) {
        this.activity = activity;
        this.imageUri = imageUri;
        this.caseNo = caseNo;
    }

    @Override
    public void onProfilePictureUploaded() {
        activity.runOnUiThread(this::showStored);
    }

    @Override
    public void onFailure(Exception e) {
        Timber.w(e, "profile picture upload failed: %s", imageUri);
        activity.runOnUiThread(() -> {
            showStored();
            ToastHelper.toast(R.string.something_went_wrong);
        });
    }

    private void showStored() {
        activity.findViewById(R.id.profileImageUploadingProgress).setVisibility(View.GONE);
        ImageUtil.setImageButDefaultOnException(activity, PreferenceDataManager.getProfilePicturePath(), (RoundedImageView) activity.findViewById(R.id.ivProfileImage), R.drawable.person);
    }
}
