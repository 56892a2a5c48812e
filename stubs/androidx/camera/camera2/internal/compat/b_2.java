// Stand-in for camera-camera2's internal API-23 helper of the capture-session compat classes (an internal class); only the member the merged runnable i_2 uses.
package androidx.camera.camera2.internal.compat;

import android.hardware.camera2.CameraCaptureSession;
import android.view.Surface;

public final class b_2 {
    private b_2() {
    }

    /** Tells the callback that the surface of the session is prepared. */
    public static void a(CameraCaptureSession.StateCallback callback, CameraCaptureSession session, Surface surface) {
        callback.onSurfacePrepared(session, surface);
    }
}
