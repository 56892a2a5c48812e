// Stand-in for camera-camera2's internal capture-callback set of Camera2CameraControlImpl (package-private); only the members the merged runnable i_2 uses.
package androidx.camera.camera2.internal;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/** Capture callbacks (b) and the executor of each (c). */
public final class m_2 {
    public final Set<Object> b = new HashSet<>();
    public final Map<Object, Object> c = new HashMap<>();
}
