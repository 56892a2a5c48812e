package com.solnetro.base.apputil.chat.media;

import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;

import java.util.Locale;

import timber.log.Timber;

/**
 * The one player of the app's audio messages and voicemails: at most one plays at a time. A click
 * on an audio row plays it, or pauses and resumes it when it is the one playing; the row's seek
 * bar and duration text follow the playback and its play button is selected while it plays.
 * Screens pause it or finish it when they go away.
 */
public final class ChatMediaPlayer {
    private static final ChatMediaPlayer instance = new ChatMediaPlayer();
    private static final long PROGRESS_INTERVAL_MS = 200;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable progressUpdater = this::updateProgress;

    /** The player of the audio that is playing or paused; null when none is. */
    private MediaPlayer mediaPlayer;
    /** The row of that audio. */
    private AudioMessage current;

    private ChatMediaPlayer() {
    }

    public static ChatMediaPlayer getInstance() {
        return instance;
    }

    /** Plays the row's audio, or pauses or resumes it when it is the current one. */
    public synchronized void handleAudioClick(AudioMessage message) {
        if (current != null && mediaPlayer != null && current.id != null && current.id.equals(message.id)) {
            if (mediaPlayer.isPlaying()) {
                pauseAudioMessage();
            } else {
                mediaPlayer.start();
                message.playButton.setSelected(true);
                handler.post(progressUpdater);
            }
            return;
        }
        finish();
        try {
            MediaPlayer player = new MediaPlayer();
            player.setDataSource(message.localFilePath);
            player.setOnCompletionListener(p -> finish());
            player.prepare();
            mediaPlayer = player;
            current = message;
            message.seekBar.setMax(player.getDuration());
            player.start();
            message.playButton.setSelected(true);
            handler.post(progressUpdater);
        } catch (Exception e) {
            Timber.w(e, "audio %s can't be played", message.localFilePath);
            finish();
        }
    }

    /** Pauses the audio that is playing, if any; it can go on from there. */
    public synchronized void pauseAudioMessage() {
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        }
        if (current != null) {
            current.playButton.setSelected(false);
        }
        handler.removeCallbacks(progressUpdater);
    }

    /** Stops the audio and lets its player go; its row goes back to the start. */
    public synchronized void finish() {
        handler.removeCallbacks(progressUpdater);
        if (mediaPlayer != null) {
            try {
                mediaPlayer.stop();
            } catch (IllegalStateException ignored) {
                // a player that never started can't stop; it is released all the same
            }
            mediaPlayer.release();
            mediaPlayer = null;
        }
        if (current != null) {
            current.playButton.setSelected(false);
            current.seekBar.setProgress(0);
            current = null;
        }
    }

    private synchronized void updateProgress() {
        if (mediaPlayer == null || current == null) {
            return;
        }
        int position = mediaPlayer.getCurrentPosition();
        current.seekBar.setProgress(position);
        int seconds = position / 1000;
        current.durationText.setText(String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60));
        if (mediaPlayer.isPlaying()) {
            handler.postDelayed(progressUpdater, PROGRESS_INTERVAL_MS);
        }
    }
}
