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

    /** The dialer's status text of a call (such as "Calling…"), for the call's screen. */
    public abstract void updateCallStatus(String callId, String status);

    /** Whether the running call is a group (conference) call; a module that keeps group calls says so. */
    public boolean isGroupCall() {
        return false;
    }

    /** The running call's status and duration as the call status bar shows them; a module that keeps them says so. */
    public String getGetCallStatusAndDurationText() {
        return "";
    }

    /** The call has ended: this state no longer stands for a running call. */
    public void destroyCallStateNow() {
        if (callStates == this) {
            callStates = null;
        }
    }
}
