/*
 * Treats external storage read and write as one permission. isGranted requires both grants.
 * request reports an existing grant to the listener straight away or asks
 * RuntimePermissionRequests for both under the label STORAGE.
 */
package permission;

import android.app.Activity;
import android.content.Context;

import androidx.core.content.ContextCompat;
import permissionbase.AppPermission;

public final class StoragePermission extends AppPermission {
    public final Context context;

    public StoragePermission(Context context) {
        this.context = context;
    }

    /**
     * Static factory; it builds a new instance on every call.
     */
    public static StoragePermission create(Context context) {
        return new StoragePermission(context);
    }

    @Override
    public final boolean isGranted() {
        Context context = this.context;
        // Both checks must return 0 (PackageManager.PERMISSION_GRANTED); read without write gives
        // false, so request asks for the pair again.
        return ContextCompat.checkSelfPermission(context, "android.permission.READ_EXTERNAL_STORAGE") == 0 && ContextCompat.checkSelfPermission(context, "android.permission.WRITE_EXTERNAL_STORAGE") == 0;
    }

    @Override
    public final void request(Activity activity, PermissionListener permissionListener) {
        if (isGranted()) {
            permissionListener.onPermissionGranted();
        } else {
            RuntimePermissionRequests.requestPermissions(activity, "STORAGE", permissionListener, new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"});
        }
    }
}
