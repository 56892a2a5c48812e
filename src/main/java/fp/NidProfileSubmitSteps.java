/*
 * Chains the NID profile submit as callbacks, each step creating the next instance. The front
 * upload's success starts the back upload with side 1, and that success saves the profile with
 * side 2, whose JSON answer decides completion. A failure at any step shows the error, hides the
 * progress bar and brings back the submit layout. The same class serves picture downloads, storing
 * the file's Uri on the activity for the given side and showing it in that side's image view.
 */
package fp;

import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.elvalio.api.fileApi.FileApiError;
import com.elvalio.itelmobiledialer.ui2.bdNIDVerify.ProfileInfoUpdateWithNidActivity;
import com.nurutalk.app.R;
import com.solnetro.base.data.api.profile.ProfileApi;
import com.solnetro.base.data.api.profile.ProfilePictureUploadListener;
import com.solnetro.base.util.ImageUtil;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;

import callback.ApiCallback;
import transfer.DownloadListener;

/**
 * The steps of ProfileInfoUpdateWithNidActivity's submit and picture downloads. Side 0: the NID's
 * front (uploaded, then the back goes up; or downloaded and shown); side 1: its back (uploaded, then
 * the profile with the fields typed is saved; or downloaded and shown); side 2: the server's answer to
 * that save, which completes the profile step.
 */
public final class NidProfileSubmitSteps implements ProfilePictureUploadListener, DownloadListener, ApiCallback {
    private final ProfileInfoUpdateWithNidActivity activity;
    private final int side;

    public NidProfileSubmitSteps(ProfileInfoUpdateWithNidActivity activity, int side) {
        this.activity = activity;
        this.side = side;
    }

    @Override
    public void onProfilePictureUploaded() {
        // Side 0 means the front has just gone up; any other side reaching here is the back's
        // upload, so the profile save follows.
        if (side == 0) {
            ProfileApi.uploadNidBackPicture(activity.backImageUri.getPath(), new NidProfileSubmitSteps(activity, 1));
        } else {
            ProfileApi.updateUserProfileInfo(activity.fullName, null, null, activity.birthday, activity.nidNumber,
                    new NidProfileSubmitSteps(activity, 2));
        }
    }

    @Override
    public void onFailure(Exception e) {
        // The exception's message may be null; String.valueOf turns that into the text "null"
        // instead of failing.
        onFailed(String.valueOf(e.getMessage()));
    }

    @Override
    public void onSuccess(String response) {
        try {
            // Success needs a statusCode of exactly 0; a missing key gives -1 and unparsable JSON
            // falls through the catch, and both are reported as failures carrying the raw
            // response.
            if (new JSONObject(response).optInt("statusCode", -1) == 0) {
                activity.runOnUiThread(() -> ProfileInfoUpdateWithNidActivity.completeProfileUpdate(activity));
                return;
            }
        } catch (JSONException ignored) {
            // told below as a failure
        }
        onFailed(response);
    }

    @Override
    public void onFailed(String error) {
        // The views are changed on the main thread because these callbacks may arrive on another
        // thread.
        activity.runOnUiThread(() -> {
            activity.binding.progressBar.setVisibility(View.GONE);
            activity.binding.statusText.setText(activity.getString(R.string.profile_update_failed, error));
            activity.binding.submitLayout.setVisibility(View.VISIBLE);
        });
    }

    @Override
    public void onDownloadFinished(String filePath) {
        activity.runOnUiThread(() -> {
            Uri uri = Uri.fromFile(new File(filePath));
            if (side == 0) {
                // Stored on the activity so the submit uploads the downloaded file; backImageUri
                // set below is the path that the front upload's success sends as the back.
                activity.frontImageUri = uri;
                ImageUtil.setImageButDefaultOnException(activity, uri, activity.binding.nidFrontImage, R.drawable.nid_front);
            } else {
                activity.backImageUri = uri;
                ImageUtil.setImageButDefaultOnException(activity, uri, activity.binding.nidBackImage, R.drawable.nid_back);
            }
        });
    }

    @Override
    public void onDownloadError(FileApiError error) {
        activity.runOnUiThread(() -> Toast.makeText(activity, String.valueOf(error.getMessage()), Toast.LENGTH_SHORT).show());
    }

    @Override
    public void onDownloadProgress(int progress) {
    }
}
