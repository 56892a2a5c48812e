/*
 * Handles a playback error by logging the error codes and file path, telling the user, and
 * finishing VideoPlayerActivity.
 */
package previewsupport;

import android.media.MediaPlayer;
import android.widget.Toast;

import com.nurutalk.app.R;
import com.elvalio.itelmobiledialer.chat.preview.VideoPlayerActivity;

import timber.log.Timber;

/**
 * A video that fails to play is reported with a toast and the player closes.
 */
public final class VideoErrorListener implements MediaPlayer.OnErrorListener {

    private final VideoPlayerActivity activity;

    public VideoErrorListener(VideoPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
        Timber.e("video error %s %s for %s", what, extra, activity.filePath);
        Toast.makeText(activity, R.string.failedtoPlay, Toast.LENGTH_SHORT).show();
        activity.finish();
        // Returning true marks the error as handled, so MediaPlayer does not go on to call its
        // completion listener.
        return true;
    }
}
