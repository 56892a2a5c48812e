package com.solnetro.base.apputil.utils;

import android.content.pm.PackageManager;

/**
 * Checks the results that onRequestPermissionsResult hands back.
 */
public final class PermissionUtil {
    private PermissionUtil() {
    }

    /**
     * True when at least one result came back and every result is a grant. An empty array means
     * the request was interrupted, which counts as not granted.
     */
    public static boolean verifyPermissions(int[] grantResults) {
        if (grantResults == null || grantResults.length < 1) {
            return false;
        }
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }
}
