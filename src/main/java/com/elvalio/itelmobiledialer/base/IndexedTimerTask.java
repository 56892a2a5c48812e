/*
 * Turns the call service's elapsed-second counter into an hh:mm:ss string for WebRTCHandler on
 * each run; any other action does nothing.
 */
package com.elvalio.itelmobiledialer.base;

import com.elvalio.revechatsdk.service.VoiceVideoCallService;
import com.elvalio.revechatsdk.webrtc.WebRTCHandler;

import java.util.Locale;
import java.util.TimerTask;

/** 13: each second of a call, its duration (hh:mm:ss) from VoiceVideoCallService's count. */
public final class IndexedTimerTask extends TimerTask {
    private final Object target;
    private final int action;

    public IndexedTimerTask(Object target, int action) {
        this.target = target;
        this.action = action;
    }

    @Override
    public void run() {
        if (action == 13) {
            // The target is cast to the service only for action 13.
            VoiceVideoCallService service = (VoiceVideoCallService) target;
            // The count is read and then incremented, so the first run shows 00:00:00, and a count
            // of 3725 gives 01:02:05.
            long seconds = service.elapsedTime++;
            WebRTCHandler.INSTANCE.setCallDuration(String.format(Locale.US, "%02d:%02d:%02d",
                    seconds / 3600, seconds / 60 % 60, seconds % 60));
        }
    }
}
