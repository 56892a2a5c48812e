/*
 * Plays one local video file full screen in a VideoView with a custom media controller, plus
 * open-with and back buttons. onCreate reads FILE_PATH and closes on a null path. It checks the
 * file with MediaMetadataRetriever and closes with a toast if that throws, then sets layout,
 * listeners and keep-screen-on. The playback position lives in savedPosition: onPause records it
 * and stops playback, onSaveInstanceState stores it under the position key, and
 * onRestoreInstanceState reads it back.
 */
package com.elvalio.itelmobiledialer.chat.preview;

import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;
import android.widget.VideoView;

import com.nurutalk.app.R;
import com.elvalio.itelmobiledialer.base.BaseActivity;

import previewsupport.VideoButtonClickListener;
import previewsupport.VideoErrorListener;
import previewsupport.VideoMediaController;
import previewsupport.VideoPreparedListener;

import timber.log.Timber;

public class VideoPlayerActivity extends BaseActivity {

    public final static int startIndex = 0;
    public String filePath = "";
    public VideoView videoView;
    public VideoMediaController mediaController;
    public ImageView openWithButton, backButton;
    public DisplayMetrics metrics;
    /**
     * Milliseconds as reported by VideoView.getCurrentPosition; starts at 0.
     */
    public int savedPosition = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(1024, 1024);
        setContentView(R.layout.video_player_activity_layout);
        Bundle bundle = getIntent().getExtras();
        if (null != bundle) {
            filePath = bundle.getString("FILE_PATH");
            Timber.d("path:  %s", filePath);
            // finish() only schedules the close, so onCreate returns here. With no
            // extras at all, filePath stays as initialised and nothing closes here.
            if (filePath == null) {
                finish();
                return;
            }
        }

        View progressBar = findViewById(R.id.placeholder);
        openWithButton = (ImageView) findViewById(R.id.open_with_button);
        backButton = (ImageView) findViewById(R.id.back_button);
        videoView = (VideoView) findViewById(R.id.video_player_view);
        // Both buttons share one listener class, told apart by the second argument: 0 for
        // open-with, 1 for back.
        openWithButton.setOnClickListener(new VideoButtonClickListener(this, 0));
        backButton.setOnClickListener(new VideoButtonClickListener(this, 1));

        mediaController = new VideoMediaController(this, this);
        metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);

        // The minimum size is the full display in pixels, read on the line above.
        videoView.setMinimumWidth(metrics.widthPixels);
        videoView.setMinimumHeight(metrics.heightPixels);
        // Attach the media controller and the video path
        videoView.setMediaController(mediaController);
        // The path is set before the check below, so a failing check closes the screen after the
        // view already holds the path.
        videoView.setVideoPath(filePath);
        MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
        // Only tests that the file opens as a data source; no metadata is read from it.
        try {
            mediaMetadataRetriever.setDataSource(filePath);
        } catch (Exception e) {
            Toast.makeText(VideoPlayerActivity.this, R.string.failedtoPlay, Toast.LENGTH_SHORT).show();
            finish();
            e.printStackTrace();
        } finally {
            // release() has its own try, so an error there cannot hide the outcome above or escape
            // onCreate.
            try {
                mediaMetadataRetriever.release();
            } catch (Exception ignored) {
            }
        }
        // MATCH_PARENT centred in a FrameLayout, replacing the layout params from the XML.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT);
        layoutParams.gravity = Gravity.CENTER;
        videoView.setLayoutParams(layoutParams);
        videoView.setKeepScreenOn(true);
        videoView.setOnPreparedListener(new VideoPreparedListener(this, progressBar));
        videoView.setOnErrorListener(new VideoErrorListener(this));
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // A zero reading keeps the value recorded earlier, for example by onPause.
        if (videoView != null && videoView.getCurrentPosition() != 0) {
            savedPosition = videoView.getCurrentPosition();
        }
        outState.putInt("position", savedPosition);
    }

    @Override
    public final void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        savedPosition = savedInstanceState.getInt("position");
        // Seeks only when the view already reports a non-zero position; a fresh view at 0 keeps
        // the restored value in savedPosition without applying it.
        if (videoView != null && videoView.getCurrentPosition() != 0) {
            videoView.seekTo(savedPosition);
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        Timber.d("onPause");
        // Only a playing video has its position recorded; a paused one keeps the previous
        // savedPosition.
        if (videoView != null && videoView.isPlaying()) {
            savedPosition = videoView.getCurrentPosition();
            // After this the video does not play again on return, since onResume only logs.
            videoView.stopPlayback();
            videoView.suspend();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        Timber.d("onResume");
    }

}
