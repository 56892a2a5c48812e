/*
 * Immutable event payload carrying an identifier, a status string and a group-call flag.
 */
package com.solnetro.base.apputil.eventlistener;

import com.solnetro.base.apputil.dialer.EventData;

public final class RunningCallData extends EventData {

    /**
     * One field holds either a number or a group id, with isGroupCall carried alongside. Nothing
     * here checks that the two agree.
     */
    private final String NumberOrGroupId;

    private final String status;

    private final boolean isGroupCall;

    public RunningCallData(String NumberOrGroupId, String status, boolean isGroupCall) {
        this.NumberOrGroupId = NumberOrGroupId;
        this.status = status;
        this.isGroupCall = isGroupCall;
    }

    public final String getNumberOrGroupId() {
        return this.NumberOrGroupId;
    }

    public final String getStatus() {
        return this.status;
    }

    public final boolean isGroupCall() {
        return this.isGroupCall;
    }
}
