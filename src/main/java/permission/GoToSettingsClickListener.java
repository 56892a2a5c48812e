package permission;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/**
 * Positive button of the plain permission dialog (action 0, the only one its callers use): closes
 * the dialog and opens this app's page in the system settings, where the permission named by
 * permissionName can be turned on.
 */
public final class GoToSettingsClickListener implements DialogInterface.OnClickListener {
    public final Context context;
    public final int action;
    public final String permissionName;

    public GoToSettingsClickListener(Context context, int action, String permissionName) {
        this.context = context;
        this.action = action;
        this.permissionName = permissionName;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", this.context.getPackageName(), null));
        this.context.startActivity(intent);
    }
}
