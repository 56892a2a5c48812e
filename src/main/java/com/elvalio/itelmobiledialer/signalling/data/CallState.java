package com.elvalio.itelmobiledialer.signalling.data;

/**
 * Where the signalling stands with calls: starting up, ready with no call, a call coming in, or a
 * call answered (200 OK).
 */
public enum CallState {
    INITIATING,
    READY,
    INCOMING,
    _200_OK;

    /** Whether a call is in progress: any state but starting up and ready. */
    public static boolean isCallRunning(CallState state) {
        return state != INITIATING && state != READY;
    }
}
