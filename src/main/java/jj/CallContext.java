package jj;

import app.audio.CallAudioState;
import calls.CallInfo;
import rh.CallRecorder;

/** The media side of a call: its recorder (which owns the RTP stream) and its audio state. */
public final class CallContext {
    public CallRecorder recorder;
    public CallAudioState audioState;

    public CallContext(CallInfo callInfo) {
        this.recorder = new CallRecorder(callInfo);
        this.audioState = new CallAudioState();
    }

    /** Stops the recorder, closes the stream and gives the audio back; for a call that ended. */
    public void close() {
        CallRecorder r = recorder;
        if (r != null) {
            r.stop();
            if (r.stream != null) {
                r.stream.close();
                r.stream = null;
            }
        }
        CallAudioState a = audioState;
        if (a != null) {
            a.stop();
            a.release();
        }
    }
}
