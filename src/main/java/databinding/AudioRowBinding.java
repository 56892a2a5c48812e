package databinding;

import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import app.databinding.LayoutOnlyBinding;

/**
 * Binding of the layout audio_row, written out by hand: a call recording's player in a call log
 * row. The loading view shows while the recording is fetched; then the play button and the player
 * (seek bar, and the info line with the duration) show, and ChatMediaPlayer drives them.
 */
public class AudioRowBinding extends LayoutOnlyBinding {
    public final View loadingView;
    public final View playButton;
    public final View playerContainer;
    public final View playerInfoView;
    public final SeekBar seekBar;
    public final TextView durationText;

    public AudioRowBinding(View root) {
        super(root);
        loadingView = root.findViewById(com.nurutalk.app.R.id.audioRowLoading);
        playButton = root.findViewById(com.nurutalk.app.R.id.audioRowPlayButton);
        playerContainer = root.findViewById(com.nurutalk.app.R.id.audioRowPlayerContainer);
        playerInfoView = root.findViewById(com.nurutalk.app.R.id.audioRowPlayerInfo);
        seekBar = root.findViewById(com.nurutalk.app.R.id.audioRowSeekBar);
        durationText = root.findViewById(com.nurutalk.app.R.id.audioRowDuration);
    }
}
