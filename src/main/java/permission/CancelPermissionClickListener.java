package permission;

import android.app.Dialog;
import android.view.View;

/**
 * Cancel button of the permission settings dialog: reports the rejection to the listener, then
 * closes the dialog.
 */
public final class CancelPermissionClickListener implements View.OnClickListener {
    public final PermissionListener permissionListener;
    public final Dialog dialog;

    public CancelPermissionClickListener(PermissionListener permissionListener, Dialog dialog) {
        this.permissionListener = permissionListener;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        this.permissionListener.onPermissionRejected();
        this.dialog.cancel();
    }
}
