package media;

import android.media.MediaPlayer;

/**
 * The app's one media player, for playing back recordings such as voice mail and call records.
 * stop ends and releases the current playback.
 */
public final class MediaManager {

    private static volatile MediaManager instance;

    /** The player of the current playback, or null when nothing plays. */
    public MediaPlayer player;

    private MediaManager() {
    }

    public static MediaManager getInstance() {
        if (instance == null) {
            synchronized (MediaManager.class) {
                if (instance == null) {
                    instance = new MediaManager();
                }
            }
        }
        return instance;
    }

    public synchronized void stop() {
        MediaPlayer current = player;
        player = null;
        if (current != null) {
            try {
                current.stop();
            } catch (IllegalStateException ignored) {
                // never started, or already stopped
            }
            current.release();
        }
    }
}
