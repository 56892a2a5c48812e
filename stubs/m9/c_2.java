/*
 * Stand-in for camera-camera2's Camera2ImplConfig (R8 name m9.c_2; camera-camera2 is not in the
 * build): a read-only camera2 capture config over the options it was built from.
 */
package m9;

import androidx.camera.core.impl.Config;

public final class c_2 {
    public final Config a;

    public c_2(Config config, int kind) {
        this.a = config;
    }
}
