package previewsupport;

import android.media.MediaPlayer;
import android.view.View;

import com.elvalio.itelmobiledialer.chat.preview.VideoPlayerActivity;

/**
 * Once the video is ready the loading placeholder goes, playback resumes at the saved position
 * and the controls are shown.
 */
public final class VideoPreparedListener implements MediaPlayer.OnPreparedListener {

    private final VideoPlayerActivity activity;
    private final View progressBar;

    public VideoPreparedListener(VideoPlayerActivity activity, View progressBar) {
        this.activity = activity;
        this.progressBar = progressBar;
    }

    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
        activity.videoView.seekTo(activity.savedPosition);
        activity.videoView.start();
        activity.mediaController.setAnchorView(activity.videoView);
        activity.mediaController.show();
    }
}
