/*
 * Immutable event payload carrying a caller id with three int statuses for mute, video and hold.
 * Their values are not checked here.
 */
package com.solnetro.base.apputil.eventlistener;

import com.solnetro.base.apputil.dialer.EventData;

public final class SendCallActionStatusUpdateEventData extends EventData {

    private final String callerID;

    private final int holdStatus;

    private final int muteStatus;

    private final int videoStatus;

    /**
     * Parameters arrive as mute, video, hold, while the fields are declared hold, mute, video. All
     * are ints, so a wrong order still compiles.
     */
    public SendCallActionStatusUpdateEventData(String callerID, int muteStatus, int videoStatus, int holdStatus) {
        this.callerID = callerID;
        this.muteStatus = muteStatus;
        this.videoStatus = videoStatus;
        this.holdStatus = holdStatus;
    }

    public final String getCallerID() {
        return this.callerID;
    }

    public final int getHoldStatus() {
        return this.holdStatus;
    }

    public final int getMuteStatus() {
        return this.muteStatus;
    }

    public final int getVideoStatus() {
        return this.videoStatus;
    }
}
