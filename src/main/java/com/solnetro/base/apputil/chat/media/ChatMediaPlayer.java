package com.solnetro.base.apputil.chat.media;

import android.media.MediaPlayer;

/**
 * The one player of the app's audio messages and voicemails: at most one plays at a time. The
 * audio rows start playback through it; screens pause it or finish it when they go away.
 */
public final class ChatMediaPlayer {
    private static final ChatMediaPlayer instance = new ChatMediaPlayer();

    /** The player of the audio that is playing or paused; null when none is. */
    private MediaPlayer mediaPlayer;

    private ChatMediaPlayer() {
    }

    public static ChatMediaPlayer getInstance() {
        return instance;
    }

    /** Pauses the audio that is playing, if any; it can go on from there. */
    public synchronized void pauseAudioMessage() {
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        }
    }

    /** Stops the audio and lets its player go. */
    public synchronized void finish() {
        if (mediaPlayer != null) {
            try {
                mediaPlayer.stop();
            } catch (IllegalStateException ignored) {
                // a player that never started can't stop; it is released all the same
            }
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }
}
