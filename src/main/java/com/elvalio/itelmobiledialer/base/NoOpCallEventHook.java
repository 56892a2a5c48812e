package com.elvalio.itelmobiledialer.base;

import com.solnetro.base.apputil.module_contractor.callEvent.AbsCallEventHook;
import com.solnetro.base.apputil.module_contractor.callEvent.CallEventData;
import com.solnetro.base.apputil.module_contractor.callEvent.CallEventListener;
import com.solnetro.base.apputil.module_contractor.callEvent.CallEventType;

/**
 * The hook handed out when no call module implementation could be loaded: with no call module
 * there are no call events, so listeners are not kept and nothing is dispatched.
 */
public final class NoOpCallEventHook extends AbsCallEventHook {
    @Override
    public void addListener(CallEventListener callEventListener) {
    }

    @Override
    public void dispatchEvent(CallEventType callEventType, CallEventData callEventData) {
    }

    @Override
    public void removeListener(CallEventListener callEventListener) {
    }
}
