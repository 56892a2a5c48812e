/*
 * Observes two LiveData values of EditMyAccountAccountActivity, with mode choosing how each value
 * is read. Mode 0 takes a Boolean upload result. On true it copies the picked image at imageUri
 * into the profile picture file, deletes the picked file, broadcasts a profile-changed intent to
 * this package and calls updateProfileInfo; on false it shows a toast. Other modes take an
 * UpdateProfileInfo and show its message in a non-cancelable dialog. Null values are ignored in
 * both modes.
 */
package com.elvalio.itelmobiledialer.ui.activity.more_my_account;

import android.content.Intent;

import androidx.lifecycle.Observer;

import com.nurutalk.app.R;
import com.solnetro.base.apputil.utils.file.FileUtil;
import com.solnetro.base.data.helper.ProfilePicUploadDownloadHelper;
import com.elvalio.itelmobiledialer.base.DialogClickHandler;

public final class ProfileUpdateObserver implements Observer {

    public final EditMyAccountAccountActivity activity;
    public final int mode;

    public ProfileUpdateObserver(EditMyAccountAccountActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object o) {
        final EditMyAccountAccountActivity host = activity;

        switch (mode) {
            case 0:
                Boolean status = (Boolean) o;

                if (status != null) {
                    if (status) {
                        host.dismissProgress();

                        // The copy must come before the delete, because the delete removes the
                        // source; imageUri is the one ImagePickerCallback stored.
                        FileUtil.copyFile(host, host.imageUri, ProfilePicUploadDownloadHelper.getProfilePictureFile(null));

                        FileUtil.deleteFile(host.imageUri.getPath());

                        // setPackage limits delivery of this broadcast to receivers in this app.
                        host.sendBroadcast(new Intent("com.elvalio.itelmobiledialer.dashboardintent")
                                .putExtra("TYPE_SOMEONE_HAS_CHANGED_PROFILE_PICTURE", true)
                                .setPackage(host.getPackageName()));

                        host.updateProfileInfo();
                    } else {
                        host.dismissProgress();
                        host.toastShort(R.string.cannot_upload_profile_pic);
                    }
                }
                break;
            default:

                UpdateProfileInfo response = (UpdateProfileInfo) o;

                if (response == null) {
                    return;
                }

                host.dismissProgress();

                // setCancelable(false) leaves OK as the way to close the dialog, so its
                // DialogClickHandler, built with the success flag and mode 2, handles the close.
                host.getDialogBuilder()
                        .setMessage(response.message)
                        .setPositiveButton(host.getString(R.string.ok), new DialogClickHandler(host, response.isSuccess, 2))
                        .setCancelable(false)
                        .create().show();

                break;
        }
    }
}
