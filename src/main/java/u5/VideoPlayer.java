package u5;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.ui.PlayerView;

/**
 * The advertisement video player: an ExoPlayer shown in the screen's player view, playing the
 * ad's video from its URL. Its commands go through exoPlayer.internalPlayer.handler on the main
 * thread; message 5 stops the playback.
 */
public final class VideoPlayer {
    public static final int MSG_STOP = 5;

    public final Engine exoPlayer;

    public VideoPlayer(Context context, PlayerView view, String url) {
        SimpleExoPlayer player = new SimpleExoPlayer.Builder(context).build();
        view.setPlayer(player);
        player.setMediaItem(MediaItem.fromUri(url));
        player.prepare();
        player.play();
        exoPlayer = new Engine(player);
    }

    public long getCurrentPosition() {
        return exoPlayer.player.getCurrentPosition();
    }

    public long getDuration() {
        return exoPlayer.player.getDuration();
    }

    /** The player, with the part that takes its commands. */
    public static final class Engine {
        public final SimpleExoPlayer player;
        public final Internal internalPlayer;

        Engine(SimpleExoPlayer player) {
            this.player = player;
            this.internalPlayer = new Internal(player);
        }
    }

    /** Takes the player's commands on the main thread. */
    public static final class Internal {
        public final Handler handler;

        Internal(SimpleExoPlayer player) {
            handler = new Handler(Looper.getMainLooper(), message -> {
                if (message.what == MSG_STOP) {
                    player.stop();
                }
                return true;
            });
        }
    }
}
