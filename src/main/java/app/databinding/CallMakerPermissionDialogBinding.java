package app.databinding;

import android.view.View;

/** Binding of the layout call_maker_permission_dialog; its screen looks its views up itself. */
public class CallMakerPermissionDialogBinding extends LayoutOnlyBinding {

    public CallMakerPermissionDialogBinding(View root) {
        super(root);
    }
}
