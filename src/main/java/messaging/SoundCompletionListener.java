/*
 * Releases a sound's MediaPlayer when playback completes, using the player held since construction
 * rather than the one passed to onCompletion.
 */
package messaging;

import android.media.MediaPlayer;

/** Frees a sound's player once it has played. */
public final class SoundCompletionListener implements MediaPlayer.OnCompletionListener {
    private final MediaPlayer player;
    private final int action;

    public SoundCompletionListener(MediaPlayer player, int action) {
        this.player = player;
        this.action = action;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        player.release();
    }
}
