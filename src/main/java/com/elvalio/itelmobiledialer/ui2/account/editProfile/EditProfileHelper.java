package com.elvalio.itelmobiledialer.ui2.account.editProfile;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.elvalio.itelmobiledialer.signalling.data.PresenceState;
import com.nurutalk.app.R;
import com.solnetro.base.apputil.utils.image.ImagePickerListener;
import com.solnetro.base.apputil.utils.image.ImagePickerWithCrop;
import com.solnetro.base.data.api.profile.ProfileApi;
import com.solnetro.base.data.api.profile.ProfileApiUpdateBuilder;
import com.solnetro.base.data.api.profile.ProfilePictureUploadListener;
import com.solnetro.base.data.preference.PreferenceDataManager;
import com.solnetro.base.util.ImageUtil;

import org.json.JSONException;
import org.json.JSONObject;

import callback.ApiCallback;
import timber.log.Timber;

/**
 * The presenter of the edit-profile screens (EditProfileActivity, AmberEditProfileActivity). It
 * reads the profile from the preferences when the screen opens, keeps the values that the screen's
 * dialogs edit, sends the name and email to the server (updateProfile), and lets the user pick a new
 * profile or national id picture (changeImage): a profile picture goes up to the server, a national
 * id picture is kept on the device. The screen hands it the views that it updates and forwards its
 * activity results.
 */
public class EditProfileHelper {
    public final Activity activity;

    public String phoneNumber;
    public String fullName;
    public String email;
    public String presenceNote;
    public String presenceStatus;
    public String presenceStatusLabel;
    public String nid;
    /** The line under the number on the Amber screen: the email, when one is stored. */
    public String secondaryInfo;
    public String profileImagePath;
    public String nidImagePath;

    public ImageView profileImageView;
    public ImageView nidImageView;
    public TextView fullNameView;
    public TextView emailView;
    public TextView nidView;
    public TextView presenceStatusView;

    /** Shown by the screen while an update runs; closed here when it ends. */
    public ProgressDialog progressDialog;

    public final ImagePickerWithCrop imagePicker;
    /** Which picture the running pick is for. */
    public ImageUploadType pendingUpload = ImageUploadType.PROFILE_PICTURE;

    public EditProfileHelper(Activity activity) {
        this.activity = activity;
        String number = PreferenceDataManager.getUserPhoneNo();
        phoneNumber = TextUtils.isEmpty(number) ? "" : "+" + number;
        fullName = PreferenceDataManager.getFullName();
        email = PreferenceDataManager.getEmail();
        presenceNote = PreferenceDataManager.getPresenceNote();
        presenceStatus = PreferenceDataManager.getPresenceStatus();
        presenceStatusLabel = presenceLabel(activity, presenceStatus);
        nid = PreferenceDataManager.getNid();
        secondaryInfo = email;
        profileImagePath = PreferenceDataManager.getProfilePicturePath();
        nidImagePath = PreferenceDataManager.getNidImagePath();
        imagePicker = new ImagePickerWithCrop(activity, new PickListener());
    }

    /** The label shown for a stored presence status such as "available". */
    public static String presenceLabel(Context context, String status) {
        switch (PresenceState.getState(status)) {
            case Online:
                return context.getString(R.string.online);
            case Away:
                return context.getString(R.string.away);
            case Busy:
                return context.getString(R.string.busy);
            default:
                return context.getString(R.string.offline);
        }
    }

    /** Lets the user pick the picture of the given kind from the gallery. */
    public void changeImage(ImageUploadType type) {
        pendingUpload = type;
        imagePicker.pickImage();
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        imagePicker.processActivityResult(requestCode, resultCode, data);
    }

    /**
     * Sends the name, and the email when one is set, to the server; on success both are stored. The
     * progress dialog that the screen opened is closed when the answer comes.
     */
    public void updateProfile(String name) {
        final String newEmail = email == null ? "" : email;
        ProfileApiUpdateBuilder builder = ProfileApi.getBuilder().setFullName(name);
        if (!TextUtils.isEmpty(newEmail)) {
            builder.setEmailAddress(newEmail);
        }
        ProfileApi.updateWithBuilder(builder, new ApiCallback() {
            @Override
            public void onSuccess(String response) {
                boolean taken;
                try {
                    taken = new JSONObject(response).optInt("statusCode", -1) == 0;
                } catch (JSONException e) {
                    Timber.w(e, "profile update answer");
                    taken = false;
                }
                if (taken) {
                    PreferenceDataManager.setFullName(name);
                    PreferenceDataManager.setEmail(newEmail);
                    fullName = name;
                }
                finishUpdate(taken);
            }

            @Override
            public void onFailed(String error) {
                Timber.e("profile update failed: %s", error);
                finishUpdate(false);
            }
        });
    }

    private void finishUpdate(boolean success) {
        activity.runOnUiThread(() -> {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            if (activity.isFinishing()) {
                return;
            }
            if (success) {
                Toast.makeText(activity, R.string.upload_success, Toast.LENGTH_SHORT).show();
                if (activity instanceof ProfileView) {
                    ((ProfileView) activity).sendPresenceNoteIfChanged();
                }
            } else {
                Toast.makeText(activity, R.string.something_went_wrong, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /** A picked profile picture goes up to the server; a national id picture is kept here. */
    private final class PickListener implements ImagePickerListener {
        @Override
        public void onImagePicked(Uri uri) {
            String path = uri.getPath();
            if (pendingUpload == ImageUploadType.NID_IMAGE) {
                PreferenceDataManager.setNidImagePath(path);
                nidImagePath = path;
                if (nidImageView != null) {
                    ImageUtil.setImageButDefaultOnException(activity, path, nidImageView, R.drawable.ic_nid);
                }
                return;
            }
            ProfileApi.uploadProfilePicture(path, new ProfilePictureUploadListener() {
                @Override
                public void onProfilePictureUploaded() {
                    profileImagePath = PreferenceDataManager.getProfilePicturePath();
                    activity.runOnUiThread(() -> {
                        if (profileImageView != null) {
                            ImageUtil.setImageButDefaultOnException(activity, profileImagePath, profileImageView, R.drawable.person);
                        }
                        if (activity instanceof ProfileView) {
                            ((ProfileView) activity).sendPresenceNoteIfChanged();
                        }
                    });
                }

                @Override
                public void onFailure(Exception e) {
                    Timber.w(e, "profile picture upload failed");
                    activity.runOnUiThread(() -> Toast.makeText(activity, R.string.something_went_wrong, Toast.LENGTH_SHORT).show());
                }
            });
        }

        @Override
        public void onError(String message) {
            Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
        }
    }
}
