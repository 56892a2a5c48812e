package com.solnetro.base.apputil.module_contractor.callEvent;

/**
 * The contract for the call module's ringer: the module that rings for an incoming call sets
 * DialerService.ringer to its implementation while it rings.
 */
public abstract class AbsRinger {
    /** Stops the ringing: at once when immediately is set, otherwise after the tone in progress. */
    public abstract void stopRinging(boolean immediately);
}
