/*
 * Holds a ComponentActivity whose result registry carries the permission request. request() checks
 * the permission on a separate Activity and runs the callback once the camera is allowed. If the
 * permission is already granted, the callback runs at once and nothing is registered. Otherwise a
 * one-shot launcher is registered under a fixed key and launched, then unregistered inside its own
 * result callback. A refusal runs nothing.
 */
package ag;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;

import an.CameraPermissionGrant;

import java.util.concurrent.atomic.AtomicReference;

/** Asks for the camera for a screen, and tells the screen's callback once it is granted. */
public final class CameraPermissionRequest {
    private final ComponentActivity activity;

    private CameraPermissionRequest(ComponentActivity activity) {
        this.activity = activity;
    }

    public static CameraPermissionRequest with(ComponentActivity activity) {
        return new CameraPermissionRequest(activity);
    }

    public void request(Activity requester, CameraPermissionGrant callback) {
        if (ContextCompat.checkSelfPermission(requester, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            callback.onGranted();
            return;
        }
        // The result callback needs its own launcher to unregister it, but that launcher exists
        // only after register returns. It is therefore passed through an AtomicReference that is
        // filled right after registration.
        AtomicReference<ActivityResultLauncher<String>> launcher = new AtomicReference<>();
        launcher.set(activity.getActivityResultRegistry()
                .register("camera_permission", new ActivityResultContracts.RequestPermission(), granted -> {
                    ActivityResultLauncher<String> registered = launcher.get();
                    if (registered != null) {
                        registered.unregister();
                    }
                    if (granted) {
                        callback.onGranted();
                    }
                }));
        launcher.get().launch(Manifest.permission.CAMERA);
    }
}
