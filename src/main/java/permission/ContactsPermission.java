/*
 * Treats contact read and write access as one permission. isGranted is true only when both are
 * held. request either calls back at once or asks RuntimePermissionRequests for both under the
 * label CONTACTS.
 */
package permission;

import android.app.Activity;
import android.content.Context;

import androidx.core.content.ContextCompat;
import permissionbase.AppPermission;

public final class ContactsPermission extends AppPermission {
    public final Context context;

    public ContactsPermission(Context context) {
        this.context = context;
    }

    /**
     * Static factory; it builds a new instance on every call.
     */
    public static ContactsPermission create(Context context) {
        return new ContactsPermission(context);
    }

    @Override
    public final boolean isGranted() {
        Context context = this.context;
        // Both grants are required; for example, READ granted and WRITE denied returns false and
        // leads request to prompt for both again.
        return ContextCompat.checkSelfPermission(context, "android.permission.READ_CONTACTS") == 0 && ContextCompat.checkSelfPermission(context, "android.permission.WRITE_CONTACTS") == 0;
    }

    @Override
    public final void request(Activity activity, PermissionListener permissionListener) {
        if (isGranted()) {
            permissionListener.onPermissionGranted();
        } else {
            RuntimePermissionRequests.requestPermissions(activity, "CONTACTS", permissionListener, new String[]{"android.permission.READ_CONTACTS", "android.permission.WRITE_CONTACTS"});
        }
    }
}
