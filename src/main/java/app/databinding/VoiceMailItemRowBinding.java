package app.databinding;

import android.view.View;

/** Binding of the layout voice_mail_item_row_alaap; its screen looks its views up itself. */
public class VoiceMailItemRowBinding extends databinding.VoiceMailItemBinding {

    public VoiceMailItemRowBinding(View root) {
        super(root);
    }
}
