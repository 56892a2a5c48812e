package previewsupport;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.core.content.FileProvider;

import com.elvalio.itelmobiledialer.chat.preview.VideoPlayerActivity;

import java.io.File;
import java.net.URLConnection;

import timber.log.Timber;

/**
 * The buttons of the video player: 0 opens the video in another app, 1 closes the player.
 */
public final class VideoButtonClickListener implements View.OnClickListener {

    private final VideoPlayerActivity activity;
    private final int button;

    public VideoButtonClickListener(VideoPlayerActivity activity, int button) {
        this.activity = activity;
        this.button = button;
    }

    @Override
    public void onClick(View view) {
        if (button == 0) {
            openWith();
        } else {
            activity.finish();
        }
    }

    private void openWith() {
        File file = new File(activity.filePath);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // The MIME type is guessed from the file extension; an unknown extension offers video apps.
        String type = URLConnection.guessContentTypeFromName(file.getName());
        try {
            Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".provider", file);
            intent.setDataAndType(uri, type != null ? type : "video/*");
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            activity.startActivity(Intent.createChooser(intent, null));
        } catch (Exception e) {
            Timber.e(e);
        }
    }
}
