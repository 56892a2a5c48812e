// Stand-in for camera-camera2's internal ZoomImpl (package-private); only the members the merged runnable i_2 uses.
package androidx.camera.camera2.internal;

import androidx.concurrent.futures.CallbackToFutureAdapter;

/** Applies a zoom ratio to the capture requests. */
public final class s2_2 {
    /** The ratio applied last. */
    public float zoomRatio = 1.0f;

    /** Applies the ratio and completes the caller's future once it is in place. */
    public void b(float ratio, CallbackToFutureAdapter.Completer<Void> completer) {
        zoomRatio = ratio;
        completer.set(null);
    }
}
