package rh;

import calls.CallInfo;
import ei.StreamHandle;

/**
 * The recording state of a call and the owner of its RTP stream. Recording keeps the app's own
 * state (whether it runs, where the file goes, since when); no audio engine is behind it.
 */
public final class CallRecorder {
    /** Where new recordings go; set by DialerService.initializeMediaRecorder. */
    public static volatile String recordingPath = "";

    public final CallInfo callInfo;
    /** The call's RTP stream; null once closed. */
    public StreamHandle stream;
    /** Set when the social-network bypass of the call has ended, so its stream may close. */
    public volatile boolean bypassEnded;
    public volatile boolean recording;
    public volatile long recordingStartedAt;
    public volatile String path = "";

    public CallRecorder(CallInfo callInfo) {
        this.callInfo = callInfo;
    }

    /** Starts recording into recordingPath; a running recording goes on. */
    public synchronized void start() {
        if (!recording) {
            recording = true;
            path = recordingPath;
            recordingStartedAt = System.currentTimeMillis();
        }
    }

    public synchronized void stop() {
        recording = false;
    }
}
