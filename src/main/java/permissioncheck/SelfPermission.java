package permissioncheck;

import android.content.Context;

import androidx.core.content.ContextCompat;

/**
 * Whether this app holds a runtime permission: PackageManager.PERMISSION_GRANTED or
 * PERMISSION_DENIED.
 */
public final class SelfPermission {
    private SelfPermission() {
    }

    public static int check(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission);
    }
}
