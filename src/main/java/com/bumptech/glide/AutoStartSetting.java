package com.bumptech.glide;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

/**
 * App code that R8 placed in a Glide package: the auto-start setting that some device makers add
 * (without it, the system may stop the app in the background and calls and messages arrive late).
 * preferences and editor hold the preference "autoStart" ("yes" once the user has been sent to the setting);
 * t fills them.
 */
public final class AutoStartSetting {
    public static SharedPreferences preferences;
    public static SharedPreferences.Editor editor;

    /** The makers' auto-start screens, as package and activity. */
    private static final String[][] AUTO_START_SCREENS = {
            {"com.miui.securitycenter", "com.miui.permcenter.autostart.AutoStartManagementActivity"},
            {"com.letv.android.letvsafe", "com.letv.android.letvsafe.AutobootManageActivity"},
            {"com.huawei.systemmanager", "com.huawei.systemmanager.startupmgr.ui.StartupNormalAppListActivity"},
            {"com.huawei.systemmanager", "com.huawei.systemmanager.optimize.process.ProtectActivity"},
            {"com.coloros.safecenter", "com.coloros.safecenter.permission.startup.StartupAppListActivity"},
            {"com.coloros.safecenter", "com.coloros.safecenter.startupapp.StartupAppListActivity"},
            {"com.oppo.safe", "com.oppo.safe.permission.startup.StartupAppListActivity"},
            {"com.iqoo.secure", "com.iqoo.secure.ui.phoneoptimize.AddWhiteListActivity"},
            {"com.vivo.permissionmanager", "com.vivo.permissionmanager.activity.BgStartUpManagerActivity"},
            {"com.asus.mobilemanager", "com.asus.mobilemanager.entry.FunctionActivity"},
    };

    private AutoStartSetting() {
    }

    /** Whether this device has an auto-start screen; also loads the stored answer into preferences and editor. */
    public static boolean hasAutoStartScreen(Activity activity) {
        preferences = activity.getSharedPreferences("autoStart", Context.MODE_PRIVATE);
        editor = preferences.edit();
        return autoStartIntent(activity) != null;
    }

    /** Opens the device's auto-start screen; does nothing on a device without one. */
    public static void openAutoStartScreen(Activity activity) {
        Intent intent = autoStartIntent(activity);
        if (intent != null) {
            activity.startActivity(intent);
        }
    }

    private static Intent autoStartIntent(Context context) {
        for (String[] screen : AUTO_START_SCREENS) {
            Intent intent = new Intent().setComponent(new ComponentName(screen[0], screen[1]));
            if (context.getPackageManager().resolveActivity(intent, 0) != null) {
                return intent;
            }
        }
        return null;
    }
}
