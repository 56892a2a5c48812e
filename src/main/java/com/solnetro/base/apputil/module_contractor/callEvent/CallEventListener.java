package com.solnetro.base.apputil.module_contractor.callEvent;

/**
 * Receives the call events that an AbsCallEventHook dispatches.
 */
public interface CallEventListener {
    void performOnEvent(CallEventType callEventType, CallEventData callEventData);
}
