/*
 * Sets isProfileInfoFilled in the shared helper from the outcome of the profile picture's upload
 * and restores the bottom bar either way. On failure the flag is cleared, the image view falls
 * back to the person drawable, and profile_update_failed is shown with the error's message. The
 * view change and the message are both posted to the main thread.
 */
package profileinfo;

import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.nurutalk.app.R;
import com.solnetro.base.data.api.profile.ProfilePictureUploadListener;

/** The profile picture's upload: once the server holds it the photo step is filled; a failure clears the picture shown. */
public final class ProfilePictureUploadCallback implements ProfilePictureUploadListener {
    private final ImageView ivProfilePicture;
    private final ProgressBar progressBar;
    private final TextView tvUpdating;
    private final TextView tvNext;
    private final ProfileInfoUpdateHelper helper;

    public ProfilePictureUploadCallback(ImageView ivProfilePicture, ProgressBar progressBar, TextView tvUpdating, TextView tvNext, ProfileInfoUpdateHelper helper) {
        this.ivProfilePicture = ivProfilePicture;
        this.progressBar = progressBar;
        this.tvUpdating = tvUpdating;
        this.tvNext = tvNext;
        this.helper = helper;
    }

    @Override
    public void onProfilePictureUploaded() {
        helper.isProfileInfoFilled = true;
        ProfileInfoUpdateHelper.setLoaded(progressBar, tvUpdating, tvNext);
    }

    @Override
    public void onFailure(Exception e) {
        helper.isProfileInfoFilled = false;
        ivProfilePicture.post(() -> ivProfilePicture.setImageResource(R.drawable.person));
        ProfileInfoUpdateHelper.setLoaded(progressBar, tvUpdating, tvNext);
        // String.valueOf turns a null exception message into "null", so the format argument always
        // has a value.
        helper.showError(progressBar, helper.context.getString(R.string.profile_update_failed, String.valueOf(e.getMessage())));
    }
}
