package com.google.android.gms.internal.mlkit_vision_common;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.content.pm.PackageManager;

import androidx.core.app.NotificationManagerCompat;

/**
 * App code that R8 placed in an ML Kit package: small checks on the device that the settings
 * screens show.
 */
public final class DeviceSettingsChecks {
    private DeviceSettingsChecks() {
    }

    /** Whether a package of that name is installed. */
    public static boolean isPackageInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** Whether the user lets this app post notifications. */
    public static boolean notificationsEnabled(Context context) {
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    /**
     * Opens the system's settings page of this app, where the user lets it run in the background;
     * ActivityNotFoundException when the device has no such page.
     */
    public static void openAppDetailsSettings(Context context) {
        context.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", context.getPackageName(), null)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
