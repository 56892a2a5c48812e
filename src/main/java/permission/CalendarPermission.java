/*
 * Checks and requests the calendar read and write permissions as one unit: isGranted needs both,
 * and request asks for both through RuntimePermissionRequests unless they are already held.
 */
package permission;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import androidx.core.content.ContextCompat;
import permissionbase.AppPermission;

public final class CalendarPermission extends AppPermission {
    public final Context context;

    /**
     * The FragmentActivity is kept only as a Context for the grant checks.
     */
    public CalendarPermission(FragmentActivity fragmentActivity) {
        this.context = fragmentActivity;
    }

    @Override
    public final boolean isGranted() {
        Context context = this.context;
        // Both checks must return 0 (granted); holding only READ_CALENDAR still gives false, so
        // request asks for the pair again.
        return ContextCompat.checkSelfPermission(context, "android.permission.WRITE_CALENDAR") == 0 && ContextCompat.checkSelfPermission(context, "android.permission.READ_CALENDAR") == 0;
    }

    @Override
    public final void request(Activity activity, PermissionListener permissionListener) {
        if (isGranted()) {
            permissionListener.onPermissionGranted();
        } else {
            RuntimePermissionRequests.requestPermissions(activity, "CALENDER", permissionListener, new String[]{"android.permission.READ_CALENDAR", "android.permission.WRITE_CALENDAR"});
        }
    }
}
