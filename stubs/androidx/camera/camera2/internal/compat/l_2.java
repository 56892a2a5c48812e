// Stand-in for camera-camera2's internal capture-session state-callback wrapper (an internal class of its compat package); only the members the merged runnable i_2 uses.
package androidx.camera.camera2.internal.compat;

import android.hardware.camera2.CameraCaptureSession;

/** Wraps the app's capture session state callback (a). */
public final class l_2 {
    public final CameraCaptureSession.StateCallback a;

    public l_2(CameraCaptureSession.StateCallback callback) {
        this.a = callback;
    }
}
