/*
 * A single Observer class whose eventType, fixed at construction, selects which of the activity's
 * live data it handles. Sync and download branches toggle the progress indicators and show
 * downloaded images. Upload branches chain the save steps: a successful NID upload starts the
 * profile picture upload, and a picture upload leads to the profile info upload or straight to the
 * next screen. A successful info upload then leaves the screen. A null value shows a spinner for
 * types 1, 2 and 4 and is ignored for the others.
 */
package com.elvalio.itelmobiledialer.ui.activity.profile_info_update;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import androidx.lifecycle.Observer;

import com.nurutalk.app.R;
import com.solnetro.base.apputil.utils.file.FileUtil;
import com.solnetro.base.data.api.profile.ProfileApi;
import com.solnetro.base.data.helper.ProfilePicUploadDownloadHelper;
import com.solnetro.base.util.ImageUtil;
import com.elvalio.itelmobiledialer.util.AppConstants;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import timber.log.Timber;

public final class ProfileInfoUpdateObserver implements Observer {

    /**
     * Matches the order of the observe calls in onCreate: 0 sync, 1 profile picture download, 2
     * NID download, 3 upload status, 4 profile info upload, 5 picture upload and 6 NID upload. Any
     * other value, including 7, means the picture upload after the NID.
     */
    public final int eventType;
    public final ProfileInfoUpdateActivity activity;

    public ProfileInfoUpdateObserver(ProfileInfoUpdateActivity activity, int type) {
        eventType = type;
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (eventType) {
            case 0: {
                Object[] args = new Object[1];
                args[0] = (Boolean) obj;
                boolean isProfilePictureTarget = ProfileInfoUpdateActivity.isProfilePictureTarget;
                this.activity.getClass();
                Timber.d("getSyncUserNameAndEmailResponse: %s", args);
                Boolean result = (Boolean) obj;
                if (result != null) {
                    // The spinner is shown while the value is false and hidden once it is true. A
                    // null value changes nothing.
                    activity.setProgressVisible(!result.booleanValue());
                    return;
                }
                return;
            }
            case 1: {
                Object[] args = new Object[1];
                args[0] = (DownloadProfilePictureState) obj;
                boolean isProfilePictureTarget = ProfileInfoUpdateActivity.isProfilePictureTarget;
                this.activity.getClass();
                Timber.d("getDownLoadProfilePictureResponse: %s", args);

                DownloadProfilePictureState downLoadProfilePictureState = (DownloadProfilePictureState) obj;

                // A null state shows the spinner and any other state hides it. For example, a
                // progress-only state made with mask 3 has a null path, so it hides the spinner
                // and leaves the image unchanged.
                if (downLoadProfilePictureState == null) {
                    activity.setProfilePictureProgressVisible(true);
                } else {
                    if (downLoadProfilePictureState.filePath != null) {
                        ImageUtil.setImageButDefaultOnException(
                                activity, downLoadProfilePictureState.filePath, activity.profilePictureView, R.drawable.person
                        );
                    }
                    activity.setProfilePictureProgressVisible(false);
                }
                return;
            }
            case 2: {
                Object[] args = new Object[1];
                args[0] = (DownloadProfilePictureState) obj;
                boolean isProfilePictureTarget = ProfileInfoUpdateActivity.isProfilePictureTarget;
                this.activity.getClass();
                Timber.d("getDownLoadNidPictureResponse: %s", args);

                DownloadProfilePictureState downLoadProfilePictureState = (DownloadProfilePictureState) obj;

                // Same rule for the NID view, but it goes through the view model's
                // nidPictureProgressVisible instead of an activity helper.
                if (downLoadProfilePictureState == null) {
                    activity.viewModel.nidPictureProgressVisible.setValue(true);
                } else {
                    if (downLoadProfilePictureState.filePath != null) {
                        ImageUtil.setImageButDefaultOnException(
                                activity, downLoadProfilePictureState.filePath, activity.nidImageView, R.drawable.ic_nid_front_reg
                        );
                    }
                    activity.viewModel.nidPictureProgressVisible.setValue(false);
                }
                return;
            }
            case 3: {
                Boolean result = (Boolean) obj;
                boolean isProfilePictureTarget = ProfileInfoUpdateActivity.isProfilePictureTarget;
                activity.getClass();
                // Only an explicit false shows the failure toast; true and null do nothing.
                if (result != null && !result.booleanValue()) {
                    activity.toastLong(activity.getString(R.string.cannot_upload_profile_pic));
                    return;
                }
                return;
            }
            case 4: {
                UploadProfileInfo uploadProfileInfo = (UploadProfileInfo) obj;
                boolean isProfilePictureTarget = ProfileInfoUpdateActivity.isProfilePictureTarget;
                // A null value shows the general spinner, and any result hides it again after it
                // is handled.
                if (uploadProfileInfo == null) {
                    activity.setProgressVisible(true);

                } else {
                    activity.getClass();
                    Boolean isSuccess = uploadProfileInfo.isSuccess;
                    // A success that also has isSuccessException set to true still shows the
                    // generic error and stays on this screen; a plain success moves on. The event
                    // below is sent in both success cases.
                    if (Boolean.TRUE.equals(isSuccess)) {
                        if (Boolean.TRUE.equals(uploadProfileInfo.isSuccessException)) {
                            activity.alert(activity.getString(R.string.something_went_wrong));
                        } else {
                            activity.goToNextScreen();
                        }
                        try {
                            // The event payload is the JSON object built from this one-entry map.
                            // A failure to send it is only printed.
                            Map<String, Integer> map = new HashMap<>();
                            map.put("pup", 1);
                            JSONObject json = new JSONObject(map);
                            AppConstants.sendEventJson(activity, json.toString());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        activity.alert(activity.getString(R.string.something_went_wrong));
                    }
                    activity.setProgressVisible(false);
                }
                return;
            }
            case 5: {
                Boolean result = (Boolean) obj;
                boolean isProfilePictureTarget = ProfileInfoUpdateActivity.isProfilePictureTarget;
                final ProfileInfoUpdateActivity activity = this.activity;
                activity.getClass();
                if (result != null) {
                    if (result) {
                        // The image is copied into the local profile picture file before the
                        // broadcast, so showSavedProfilePicture below decodes the new image.
                        FileUtil.copyFile(activity, activity.profilePictureUri, ProfilePicUploadDownloadHelper.getProfilePictureFile(null));
                        Intent intent = new Intent("com.elvalio.itelmobiledialer.dashboardintent");
                        intent.putExtra("TYPE_SOMEONE_HAS_CHANGED_PROFILE_PICTURE", true);
                        // setPackage limits the broadcast to receivers in this app.
                        intent.setPackage(activity.getPackageName());
                        activity.sendBroadcast(intent);
                        ProfileInfoUpdateActivity.showSavedProfilePicture(activity.profilePictureView);
                        try {
                            Map<String, Integer> map = new HashMap<>();
                            map.put("pup", 1);
                            JSONObject json = new JSONObject(map);
                            AppConstants.sendEventJson(activity, json.toString());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        activity.toastLong(activity.getString(R.string.cannot_upload_profile_pic));
                    }
                    // Whether or not the picture uploaded, a non-empty name leads to the profile
                    // info upload, and an empty name skips it and leaves the screen.
                    if (!TextUtils.isEmpty((CharSequence) activity.viewModel.nameText.getValue())) {
                        activity.viewModel.uploadProfileInfo();
                    } else {
                        activity.goToNextScreen();
                    }
                }
                return;
            }
            case 6: {
                Boolean result = (Boolean) obj;
                boolean isProfilePictureTarget = ProfileInfoUpdateActivity.isProfilePictureTarget;
                ProfileInfoUpdateActivity activity = this.activity;
                activity.getClass();
                if (result != null) {
                    if (result) {
                        ProfileInfoUpdateViewModel viewModel = activity.viewModel;
                        Uri uri = viewModel.profileImageUri;

                        // A successful NID upload chains into uploading the picture at the view
                        // model's profileImageUri path. A failed one only shows a toast.
                        ProfileApi.uploadProfilePicture(uri.getPath(), new ProfilePictureUploadCallback(1, viewModel));
                        return;
                    }
                    activity.toastLong(activity.getString(R.string.cannot_upload_nid));
                    return;
                }
                return;
            }
            default: {
                Boolean result = (Boolean) obj;
                boolean isProfilePictureTarget = ProfileInfoUpdateActivity.isProfilePictureTarget;
                final ProfileInfoUpdateActivity activity = this.activity;
                activity.getClass();
                if (result != null) {
                    if (result) {
                        // After the NID step, the profile info upload runs on both success and
                        // failure. Only success copies the picture, broadcasts the change and
                        // sends the event.
                        activity.viewModel.uploadProfileInfo();
                        FileUtil.copyFile(activity, activity.profilePictureUri, ProfilePicUploadDownloadHelper.getProfilePictureFile(null));
                        Intent intent = new Intent("com.elvalio.itelmobiledialer.dashboardintent");
                        intent.putExtra("TYPE_SOMEONE_HAS_CHANGED_PROFILE_PICTURE", true);
                        intent.setPackage(activity.getPackageName());
                        activity.sendBroadcast(intent);
                        ProfileInfoUpdateActivity.showSavedProfilePicture(activity.profilePictureView);
                        try {
                            Map<String, Integer> map = new HashMap<>();
                            map.put("pup", 1);
                            JSONObject json = new JSONObject(map);
                            AppConstants.sendEventJson(activity, json.toString());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        activity.toastLong(activity.getString(R.string.cannot_upload_profile_pic));
                        activity.viewModel.uploadProfileInfo();
                    }
                    return;
                }
                return;
            }
        }
    }
}
