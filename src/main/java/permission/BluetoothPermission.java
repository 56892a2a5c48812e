/*
 * Wraps the Bluetooth connect runtime permission behind the AppPermission contract. isGranted asks
 * ContextCompat for the current grant state. request either reports an existing grant to the
 * listener at once or passes the permission name to RuntimePermissionRequests under the label
 * BLUETOOTH.
 */
package permission;

import android.app.Activity;
import android.content.Context;

import androidx.core.content.ContextCompat;
import permissionbase.AppPermission;

public final class BluetoothPermission extends AppPermission {
    public final Context context;

    public BluetoothPermission(Context context) {
        this.context = context;
    }

    @Override
    public final boolean isGranted() {
        // A result of 0 equals PackageManager.PERMISSION_GRANTED, so any denied state returns
        // false.
        return ContextCompat.checkSelfPermission(this.context, "android.permission.BLUETOOTH_CONNECT") == 0;
    }

    @Override
    public final void request(Activity activity, PermissionListener permissionListener) {
        // An existing grant calls back at once with no prompt; otherwise RuntimePermissionRequests handles
        // the request.
        if (isGranted()) {
            permissionListener.onPermissionGranted();
        } else {
            RuntimePermissionRequests.requestPermissions(activity, "BLUETOOTH", permissionListener, new String[]{"android.permission.BLUETOOTH_CONNECT"});
        }
    }
}
