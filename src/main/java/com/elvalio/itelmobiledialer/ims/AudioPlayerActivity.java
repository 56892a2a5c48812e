package com.elvalio.itelmobiledialer.ims;

import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;

import com.nurutalk.app.R;
import com.elvalio.itelmobiledialer.base.BaseActivity;

import permission.DialogClickListener;

/**
 * Plays one audio file, given as the "file_path" extra (a path or a content URI), and closes when
 * it ends. A file that can't be played is reported in a dialog whose OK closes the screen.
 */
public class AudioPlayerActivity extends BaseActivity {
    public static final int REQUEST_CODE = 0;
    public static final String EXTRA_FILE_PATH = "file_path";

    private MediaPlayer mediaPlayer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String path = getIntent().getStringExtra(EXTRA_FILE_PATH);
        try {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setDataSource(this, Uri.parse(path));
            mediaPlayer.setOnCompletionListener(player -> finish());
            mediaPlayer.prepare();
            mediaPlayer.start();
        } catch (Exception e) {
            new AlertDialog.Builder(this)
                    .setMessage(R.string.audio_cannot_be_played)
                    .setCancelable(false)
                    .setPositiveButton(R.string.ok, new DialogClickListener(this, 3))
                    .create()
                    .show();
        }
    }

    @Override
    protected void onDestroy() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        super.onDestroy();
    }
}
