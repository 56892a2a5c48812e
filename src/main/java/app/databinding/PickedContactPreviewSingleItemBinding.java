package app.databinding;

import android.view.View;

/** Binding of the layout picked_contact_preview_single_item; its screen looks its views up itself. */
public class PickedContactPreviewSingleItemBinding extends LayoutOnlyBinding {

    public PickedContactPreviewSingleItemBinding(View root) {
        super(root);
    }
}
