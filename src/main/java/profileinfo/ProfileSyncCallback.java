/*
 * Fills the profile step from the stored profile once the sync request ends. The bottom bar is
 * restored whatever the outcome. On an error the message is shown and nothing is filled. Otherwise
 * the name, NID and profile picture path are read from PreferenceDataManager and applied in one
 * post to the name field, so the views change on the main thread wherever the callback runs.
 */
package profileinfo;

import android.graphics.BitmapFactory;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.solnetro.base.data.api.profile.ProfileInfoSyncListener;
import com.solnetro.base.data.preference.PreferenceDataManager;

import java.io.File;

/**
 * The stored profile, fetched when the profile step opens: its name, NID and the profile picture
 * kept on this device fill the step's fields. The NID pictures are not fetched, so they are taken
 * again.
 */
public final class ProfileSyncCallback implements ProfileInfoSyncListener {
    private final ProfileInfoUpdateHelper helper;
    private final ProgressBar progressBar;
    private final TextView tvUpdating;
    private final TextView tvNext;
    private final EditText etName;
    private final EditText etNid;
    private final ImageView ivProfilePicture;

    public ProfileSyncCallback(ProfileInfoUpdateHelper helper, ProgressBar progressBar, TextView tvUpdating, TextView tvNext,
                               EditText etName, EditText etNid, ImageView ivProfilePicture, ImageView ivNidFront, ImageView ivNidBack) {
        this.helper = helper;
        this.progressBar = progressBar;
        this.tvUpdating = tvUpdating;
        this.tvNext = tvNext;
        this.etName = etName;
        this.etNid = etNid;
        this.ivProfilePicture = ivProfilePicture;
    }

    @Override
    public void onDone(Exception e) {
        // Runs before the error check, so the loading state ends on both paths.
        ProfileInfoUpdateHelper.setLoaded(progressBar, tvUpdating, tvNext);
        if (e != null) {
            helper.showError(progressBar, String.valueOf(e.getMessage()));
            return;
        }
        // Read outside the post; the lambda captures these values.
        String name = PreferenceDataManager.getFullName();
        String nid = PreferenceDataManager.getNid();
        String picture = PreferenceDataManager.getProfilePicturePath();
        etName.post(() -> {
            // Fields the user has already typed into keep their text. Only empty fields take the
            // stored value, and a null stored value leaves them as they are.
            if (name != null && etName.getText().length() == 0) {
                etName.setText(name);
            }
            if (nid != null && etNid.getText().length() == 0) {
                etNid.setText(nid);
            }
            // The picture counts only when the stored path names an existing file. In that case
            // the step sets the same flag that a successful upload sets in
            // ProfilePictureUploadCallback.
            if (picture != null && new File(picture).isFile()) {
                ivProfilePicture.setImageBitmap(BitmapFactory.decodeFile(picture));
                helper.isProfileInfoFilled = true;
            }
        });
    }
}
