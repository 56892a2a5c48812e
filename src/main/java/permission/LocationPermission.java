/*
 * Handles fine and coarse location as one permission. isGranted needs both. request calls back at
 * once or asks for both under the label LOCATION. requestPermission adds a long toast carrying the
 * caller's text before a request that will prompt.
 */
package permission;

import android.app.Activity;
import android.content.Context;

import androidx.core.content.ContextCompat;
import permissionbase.AppPermission;

public final class LocationPermission extends AppPermission {
    public final Context context;

    public LocationPermission(Context context) {
        this.context = context;
    }

    /**
     * Static factory; it builds a new instance on every call.
     */
    public static LocationPermission create(Context context) {
        return new LocationPermission(context);
    }

    /**
     * Each call delegates to create and returns a new object, not a shared one.
     */
    public static LocationPermission getInstance(Context context) {
        return create(context);
    }

    /** Asks for the permission, first telling the user why (rationale) when it is not granted yet. */
    public final void requestPermission(Activity activity, PermissionListener permissionListener, String rationale) {
        // The toast appears only when a prompt will follow; when the permission is granted,
        // request calls the listener straight away.
        if (!isGranted()) {
            android.widget.Toast.makeText(activity, rationale, android.widget.Toast.LENGTH_LONG).show();
        }
        request(activity, permissionListener);
    }

    @Override
    public final boolean isGranted() {
        Context context = this.context;
        // Both must be granted; coarse alone gives false, so request asks for both again.
        return ContextCompat.checkSelfPermission(context, "android.permission.ACCESS_FINE_LOCATION") == 0 && ContextCompat.checkSelfPermission(context, "android.permission.ACCESS_COARSE_LOCATION") == 0;
    }

    @Override
    public final void request(Activity activity, PermissionListener permissionListener) {
        if (isGranted()) {
            permissionListener.onPermissionGranted();
        } else {
            RuntimePermissionRequests.requestPermissions(activity, "LOCATION", permissionListener, new String[]{"android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"});
        }
    }
}
