package com.solnetro.base.apputil.module_contractor.callEvent;

/**
 * The contract between the call module and the screens that follow call events: the call module
 * dispatches its events through the hook, and the hook passes them to the listeners that screens
 * add and remove. BaseApplication loads the implementation of the enabled call module by name.
 */
public abstract class AbsCallEventHook {
    public abstract void addListener(CallEventListener callEventListener);

    public abstract void dispatchEvent(CallEventType callEventType, CallEventData callEventData);

    public abstract void removeListener(CallEventListener callEventListener);
}
