package webrtc;

import android.content.Context;

/**
 * Stand-in: the WebRTC peer of AlaapDashboardActivity's video streaming. WebRTC's native library
 * does not load on this host, so start() makes no peer connection; it only records that the
 * dashboard asked for it (the streaming page stays empty, see streaming.VideoStreamingFragment).
 */
public final class WebRTCManager {
    private static WebRTCManager instance;

    public final Context context;
    public boolean started;

    private WebRTCManager(Context context) {
        this.context = context;
    }

    public static synchronized WebRTCManager getInstance(Context context) {
        if (instance == null) {
            instance = new WebRTCManager(context.getApplicationContext());
        }
        return instance;
    }

    public void start() {
        started = true;
    }
}
