package com.elvalio.itelmobiledialer.ui2.account;

import android.net.Uri;
import android.view.View;

import com.elvalio.itelmobiledialer.customview.RoundedImageView;
import com.nurutalk.app.R;
import com.solnetro.base.data.api.profile.ProfilePictureUploadListener;
import com.solnetro.base.data.preference.PreferenceDataManager;
import com.solnetro.base.util.ImageUtil;
import com.solnetro.base.util.ToastHelper;

import timber.log.Timber;
import viewids.ViewIds;

/**
 * The end of AddaProfileActivityKT's picture upload (case 0): the progress row goes, and the
 * stored picture (the uploaded one on success, the earlier one on failure) is shown.
 */
public final class ProfilePictureUploadCallback implements ProfilePictureUploadListener {
    public final AddaProfileActivityKT activity;
    public final Uri imageUri;
    public final int caseNo;

    public ProfilePictureUploadCallback(AddaProfileActivityKT activity, Uri imageUri, int caseNo) {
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
        activity._$_findCachedViewById(ViewIds.profileImageUploadingProgress).setVisibility(View.GONE);
        ImageUtil.setImageButDefaultOnException(activity, PreferenceDataManager.getProfilePicturePath(), (RoundedImageView) activity._$_findCachedViewById(ViewIds.ivProfileImage), R.drawable.person);
    }
}
