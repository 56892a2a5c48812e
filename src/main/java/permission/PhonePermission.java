/*
 * Treats reading phone state and placing calls as one permission. isGranted needs both, and
 * request either calls the listener at once or asks RuntimePermissionRequests for the pair under
 * the label PHONE.
 */
package permission;

import android.app.Activity;
import android.content.Context;

import androidx.core.content.ContextCompat;
import permissionbase.AppPermission;

public final class PhonePermission extends AppPermission {
    public final Context context;

    public PhonePermission(Context context) {
        this.context = context;
    }

    /**
     * Static factory; it builds a new instance on every call.
     */
    public static PhonePermission create(Context context) {
        return new PhonePermission(context);
    }

    @Override
    public final boolean isGranted() {
        Context context = this.context;
        // Both must be granted; READ_PHONE_STATE without CALL_PHONE returns false and leads
        // request to prompt for both again.
        return ContextCompat.checkSelfPermission(context, "android.permission.READ_PHONE_STATE") == 0 && ContextCompat.checkSelfPermission(context, "android.permission.CALL_PHONE") == 0;
    }

    @Override
    public final void request(Activity activity, PermissionListener permissionListener) {
        if (isGranted()) {
            permissionListener.onPermissionGranted();
        } else {
            RuntimePermissionRequests.requestPermissions(activity, "PHONE", permissionListener, new String[]{"android.permission.READ_PHONE_STATE", "android.permission.CALL_PHONE"});
        }
    }
}
