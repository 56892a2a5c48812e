/*
 * Holds the views of one voicemail row. Each view is looked up once by id under the row's root, so
 * the adapter and the player reach every view of the row through a final field.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import app.databinding.LayoutOnlyBinding;

/**
 * Binding of a voicemail row (voice_mail_item_row_alaap), written out by hand: the views that
 * VoiceMailAdapter fills and the player drives. The mapper builds its subclass
 * VoiceMailItemRowBinding.
 */
public abstract class VoiceMailItemBinding extends LayoutOnlyBinding {
    public final TextView name;
    public final ImageView profileImage;
    public final TextView dateTime;
    public final View playButton;
    public final ImageView playIcon;
    public final ImageView downloadIcon;
    public final SeekBar seekBar;
    public final TextView durationText;
    public final View shareButton;
    public final View deleteButton;

    protected VoiceMailItemBinding(View root) {
        // The superclass takes the root first. The lookups below search only within that root, and
        // an id that is missing from the layout leaves its field null.
        super(root);
        name = root.findViewById(com.nurutalk.app.R.id.voiceMailName);
        profileImage = root.findViewById(com.nurutalk.app.R.id.voiceMailProfileImage);
        dateTime = root.findViewById(com.nurutalk.app.R.id.voiceMailDateTime);
        playButton = root.findViewById(com.nurutalk.app.R.id.voiceMailPlayButton);
        playIcon = root.findViewById(com.nurutalk.app.R.id.voiceMailPlayIcon);
        downloadIcon = root.findViewById(com.nurutalk.app.R.id.voiceMailDownloadIcon);
        seekBar = root.findViewById(com.nurutalk.app.R.id.voiceMailSeekBar);
        durationText = root.findViewById(com.nurutalk.app.R.id.voiceMailDuration);
        shareButton = root.findViewById(com.nurutalk.app.R.id.voiceMailShare);
        deleteButton = root.findViewById(com.nurutalk.app.R.id.voiceMailDelete);
    }
}
