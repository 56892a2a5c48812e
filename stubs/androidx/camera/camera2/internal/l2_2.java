// Stand-in for camera-camera2's internal ZoomControl (package-private); only the members the merged runnable i_2 uses.
package androidx.camera.camera2.internal;

import androidx.camera.core.ZoomState;
import androidx.lifecycle.MutableLiveData;

/** The zoom of a camera: whether the camera is active, its state, and the zoom applied. */
public final class l2_2 {
    /** Whether the camera is active. */
    public boolean b;
    /** The camera control (o_2). */
    public final Object c;
    /** The zoom state (t2_2). */
    public final Object d;
    /** The zoom implementation (s2_2). */
    public final Object f;
    /** The zoom state the app observes. */
    public final MutableLiveData<ZoomState> zoomLiveData = new MutableLiveData<>();

    public l2_2(o_2 cameraControl, t2_2 zoomState, s2_2 zoomImpl) {
        this.c = cameraControl;
        this.d = zoomState;
        this.f = zoomImpl;
    }

    /** Publishes the zoom state to its observers. */
    public void p(ZoomState zoomState) {
        zoomLiveData.postValue(zoomState);
    }
}
