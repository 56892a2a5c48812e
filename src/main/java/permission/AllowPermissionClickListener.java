package permission;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;

/**
 * Allow button of the permission settings dialog (action 0, the only one its callers use): closes
 * the dialog and opens this app's page in the system settings, where the permission named by
 * permissionName can be turned on.
 */
public final class AllowPermissionClickListener implements View.OnClickListener {
    public final Dialog dialog;
    public final int action;
    public final String permissionName;
    public final Context context;

    public AllowPermissionClickListener(Dialog dialog, int action, String permissionName, Context context) {
        this.dialog = dialog;
        this.action = action;
        this.permissionName = permissionName;
        this.context = context;
    }

    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", this.context.getPackageName(), null));
        this.context.startActivity(intent);
    }
}
