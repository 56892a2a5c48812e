package com.solnetro.base.apputil.chat.media;

import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

/**
 * One audio row handed to ChatMediaPlayer: the audio's id and local file, and the row's play
 * button, seek bar and duration text that show its playback.
 */
public final class AudioMessage {
    public final String id;
    public final String localFilePath;
    public final View playButton;
    public final SeekBar seekBar;
    public final TextView durationText;

    public AudioMessage(String id, String localFilePath, View playButton, SeekBar seekBar, TextView durationText) {
        this.id = id;
        this.localFilePath = localFilePath;
        this.playButton = playButton;
        this.seekBar = seekBar;
        this.durationText = durationText;
    }

    public AudioMessage(String id, String localFilePath, SeekBar seekBar, TextView durationText, View playButton) {
        this(id, localFilePath, playButton, seekBar, durationText);
    }
}
