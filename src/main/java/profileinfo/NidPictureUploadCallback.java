/*
 * Records in the shared ProfileInfoUpdateHelper whether one side of the NID card reached the
 * server. Side 0 sets or clears isNidFrontSet, and any other value sets or clears isNidBackSet.
 * Both outcomes restore the bottom bar through setLoaded, which posts to the main thread. A
 * failure also puts the side's placeholder drawable back and shows a message naming the picked
 * file and the error, both posted, so the callback may arrive on any thread.
 */
package profileinfo;

import android.net.Uri;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.nurutalk.app.R;
import com.solnetro.base.data.api.profile.ProfilePictureUploadListener;

/** The upload of one side of the NID card (side 0 the front, 1 the back): the side counts as given once the server holds it. */
public final class NidPictureUploadCallback implements ProfilePictureUploadListener {
    private final ProfileInfoUpdateHelper helper;
    private final ImageView imageView;
    private final ProgressBar progressBar;
    private final TextView tvUpdating;
    private final TextView tvNext;
    private final Uri uri;
    private final int side;

    public NidPictureUploadCallback(ProfileInfoUpdateHelper helper, ImageView imageView, ProgressBar progressBar,
                                    TextView tvUpdating, TextView tvNext, Uri uri, int side) {
        this.helper = helper;
        this.imageView = imageView;
        this.progressBar = progressBar;
        this.tvUpdating = tvUpdating;
        this.tvNext = tvNext;
        this.uri = uri;
        this.side = side;
    }

    @Override
    public void onProfilePictureUploaded() {
        if (side == 0) {
            helper.isNidFrontSet = true;
        } else {
            helper.isNidBackSet = true;
        }
        ProfileInfoUpdateHelper.setLoaded(progressBar, tvUpdating, tvNext);
    }

    @Override
    public void onFailure(Exception e) {
        if (side == 0) {
            helper.isNidFrontSet = false;
        } else {
            helper.isNidBackSet = false;
        }
        // Posted so the view changes on the main thread; side 0 gets nid_front and every other
        // side gets nid_back.
        imageView.post(() -> imageView.setImageResource(side == 0 ? R.drawable.nid_front : R.drawable.nid_back));
        ProfileInfoUpdateHelper.setLoaded(progressBar, tvUpdating, tvNext);
        // The URI's last path segment names the picture; String.valueOf turns a null exception
        // message into the text "null".
        helper.showError(progressBar, helper.context.getString(R.string.nid_upload_failed, uri.getLastPathSegment(), String.valueOf(e.getMessage())));
    }
}
