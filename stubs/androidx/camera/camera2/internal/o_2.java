// Stand-in for camera-camera2's internal Camera2CameraControlImpl, whose capture-callback set is private; only the members the merged runnable i_2 uses.
package androidx.camera.camera2.internal;

/** The camera control: its capture callbacks and its requests for a new session configuration. */
public final class o_2 {
    /** The session's capture callbacks, each with the executor it runs on. */
    public final m_2 w = new m_2();
    /** How many session configuration updates were requested. */
    public int sessionConfigUpdates;

    /** Asks for the capture session's configuration to be built again. */
    public void t() {
        sessionConfigUpdates++;
    }
}
