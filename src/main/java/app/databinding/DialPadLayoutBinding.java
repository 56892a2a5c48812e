package app.databinding;

import android.view.View;

/** Binding of the layout dial_pad_layout; its screen looks its views up itself. */
public class DialPadLayoutBinding extends LayoutOnlyBinding {

    public DialPadLayoutBinding(View root) {
        super(root);
    }
}
