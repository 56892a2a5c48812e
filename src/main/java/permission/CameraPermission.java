/*
 * Exposes the camera runtime permission through AppPermission. isGranted reads the current grant
 * state. request short-circuits to the listener when the permission is held and otherwise starts a
 * runtime request labelled CAMERA.
 */
package permission;

import android.app.Activity;
import android.content.Context;

import androidx.core.content.ContextCompat;
import permissionbase.AppPermission;

public final class CameraPermission extends AppPermission {
    public final Context context;

    public CameraPermission(Context context) {
        this.context = context;
    }

    /**
     * Static factory; it builds a new instance on every call.
     */
    public static CameraPermission create(Context context) {
        return new CameraPermission(context);
    }

    @Override
    public final boolean isGranted() {
        // 0 is PackageManager.PERMISSION_GRANTED, so any denial yields false.
        return ContextCompat.checkSelfPermission(this.context, "android.permission.CAMERA") == 0;
    }

    @Override
    public final void request(Activity activity, PermissionListener permissionListener) {
        // An existing grant calls back at once; otherwise RuntimePermissionRequests requests it.
        if (isGranted()) {
            permissionListener.onPermissionGranted();
        } else {
            RuntimePermissionRequests.requestPermissions(activity, "CAMERA", permissionListener, new String[]{"android.permission.CAMERA"});
        }
    }
}
