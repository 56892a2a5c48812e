/*
 * Immutable event payload like RunningCallData but without a status. It holds an identifier that
 * may be a number or a group id, plus the group-call flag.
 */
package com.solnetro.base.apputil.eventlistener;

import com.solnetro.base.apputil.dialer.EventData;

public final class RunningCallNotificationData extends EventData {

    private final String NumberOrGroupId;

    private final boolean isGroupCall;

    public RunningCallNotificationData(String NumberOrGroupId, boolean isGroupCall) {
        this.NumberOrGroupId = NumberOrGroupId;
        this.isGroupCall = isGroupCall;
    }

    public final String getNumberOrGroupId() {
        return this.NumberOrGroupId;
    }

    public final boolean isGroupCall() {
        return this.isGroupCall;
    }
}
