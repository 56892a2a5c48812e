/*
 * Wraps the audio recording runtime permission. isGranted reads the current grant state. request
 * calls the listener at once when the permission is held, or starts a runtime request labelled
 * MICROPHONE.
 */
package permission;

import android.app.Activity;
import android.content.Context;

import androidx.core.content.ContextCompat;
import permissionbase.AppPermission;

public final class MicrophonePermission extends AppPermission {
    public final Context context;

    public MicrophonePermission(Context context) {
        this.context = context;
    }

    /**
     * Static factory; it builds a new instance on every call.
     */
    public static MicrophonePermission create(Context context) {
        return new MicrophonePermission(context);
    }

    @Override
    public final boolean isGranted() {
        // 0 is PackageManager.PERMISSION_GRANTED; any other result means not granted.
        return ContextCompat.checkSelfPermission(this.context, "android.permission.RECORD_AUDIO") == 0;
    }

    @Override
    public final void request(Activity activity, PermissionListener permissionListener) {
        // An existing grant calls back at once; otherwise RuntimePermissionRequests requests it.
        if (isGranted()) {
            permissionListener.onPermissionGranted();
        } else {
            RuntimePermissionRequests.requestPermissions(activity, "MICROPHONE", permissionListener, new String[]{"android.permission.RECORD_AUDIO"});
        }
    }
}
