package app.databinding;

import android.view.View;

/** Binding of the layout calling_pption_slideup_dialog; its screen looks its views up itself. */
public class CallingOptionSlideUpDialogBinding extends LayoutOnlyBinding {

    public CallingOptionSlideUpDialogBinding(View root) {
        super(root);
    }
}
