/*
 * Opens the file shown on the preview pager's current page in an app the user picks. The current
 * item's index selects an ImagePreviewInfo from the activity's media list. Its path is wrapped in
 * a content URI from the app's FileProvider, and a chooser is started for a view intent that
 * carries that URI with read permission granted.
 */
package previewsupport;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.core.content.FileProvider;

import com.elvalio.itelmobiledialer.chat.preview.ImagePreviewAndDownloadActivity;
import com.solnetro.base.data.db.entities.chat.ImagePreviewInfo;

import java.io.File;
import java.net.URLConnection;

import timber.log.Timber;

/** Opens the file of the preview's current page in another app chosen by the user. */
public final class OpenWithClickListener implements View.OnClickListener {
    private final ImagePreviewAndDownloadActivity activity;

    public OpenWithClickListener(ImagePreviewAndDownloadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        try {
            // The cast assumes the entry at the pager's index is an ImagePreviewInfo; another
            // type, or an index past the list, ends in the catch below.
            File file = new File(((ImagePreviewInfo) activity.mediaList.get(activity.mediaPager.getCurrentItem())).filePath);
            String type = URLConnection.guessContentTypeFromName(file.getName());
            // The authority is the package name plus ".provider"; getUriForFile throws when the
            // file lies outside the paths that provider declares.
            Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".provider", file);
            Intent intent = new Intent(Intent.ACTION_VIEW).setDataAndType(uri, type != null ? type : "image/*")
                    .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            activity.startActivity(Intent.createChooser(intent, null));
        } catch (Exception e) {
            // Every failure is only logged, and the user sees nothing.
            Timber.e(e);
        }
    }
}
