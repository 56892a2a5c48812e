/*
 * Immutable event payload tying a caller id to a progress value. The progress is kept as a string,
 * so any parsing is left to whoever reads it.
 */
package com.solnetro.base.apputil.eventlistener;

import com.solnetro.base.apputil.dialer.EventData;

public final class ProgressData extends EventData {

    private final String callerID;

    private final String progress;

    public ProgressData(String callerID, String progress) {
        this.callerID = callerID;
        this.progress = progress;
    }

    public final String getCallerID() {
        return this.callerID;
    }

    public final String getProgress() {
        return this.progress;
    }
}
