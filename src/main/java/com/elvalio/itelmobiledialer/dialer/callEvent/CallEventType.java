/*
 * Lists four call event kinds: status display, duration display, call end, connection status.
 */
package com.elvalio.itelmobiledialer.dialer.callEvent;

public enum CallEventType {
    BROADCAST_MESSAGE_DISPLAY_STATUS_CALLID,
    BROADCAST_MESSAGE_DISPLAY_DURATION_CALLID,
    CALL_END,
    CONNECTION_STATUS
}
