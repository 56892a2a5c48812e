package com.solnetro.base.apputil.module_contractor.callEvent;

/**
 * Call events passed through AbsCallEventHook. The two display events carry CallEventStatusData and
 * CallEventDurationData.
 */
public enum CallEventType {
    BROADCAST_MESSAGE_DISPLAY_STATUS_CALLID,
    BROADCAST_MESSAGE_DISPLAY_DURATION_CALLID,
    CALL_END
}
