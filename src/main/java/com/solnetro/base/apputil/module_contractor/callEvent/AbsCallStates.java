package com.solnetro.base.apputil.module_contractor.callEvent;

/**
 * The contract for the call module's call state: the loaded call module sets callStates to its
 * implementation, and screens read the state of the running call through it. It stays null while
 * no call module keeps call state.
 */
public abstract class AbsCallStates {
    public static AbsCallStates callStates;

    /** Whether a call is running now. */
    public abstract boolean getHasActiveCall();
}
