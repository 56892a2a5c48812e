package com.solnetro.base.callrtc;

import com.elvalio.itelmobiledialer.types.AudioSource;
import com.solnetro.base.apputil.module_contractor.callEvent.AbsCallStates;

/**
 * The call state of the rtc call module. An instance stands for the running call: the call module
 * sets it as AbsCallStates.callStates while the call lasts, and CallEventHook feeds it the call's
 * connection and duration events.
 */
public class CallStates extends AbsCallStates {
    private boolean connected;
    private String callDuration;
    private String callId;
    private String callStatus;

    /** Where the call's audio plays now; null until a route is chosen. */
    public AudioSource currentAudioSource;

    /** The route the user forced with the speaker button; null while the user has forced none. */
    public AudioSource forcedAudioSource;

    /** The running call's state when the call module keeps it, else null. */
    public static CallStates getCallStates() {
        return callStates instanceof CallStates ? (CallStates) callStates : null;
    }

    /** The state of call callId: the running one when it stands for that call, else a new one that does from now on. */
    public static synchronized CallStates forCall(String callId) {
        CallStates states = getCallStates();
        if (states == null || !callId.equals(states.callId)) {
            states = new CallStates();
            states.callId = callId;
            callStates = states;
        }
        return states;
    }

    /**
     * Why each call that is over ended, by Call-ID: a screen that opens after the end of its call
     * (the call state is torn down at CALL_END) still tells it.
     */
    private static final java.util.Map<String, String> endedCalls = new java.util.concurrent.ConcurrentHashMap<>();

    /** Why call callId ended, or null while it has not. */
    public static String whyEnded(String callId) {
        return endedCalls.get(callId);
    }

    /** The last status text the dialer gave the call, or null. */
    public synchronized String getCallStatus() {
        return callStatus;
    }

    /** The call is over, for the reason why. */
    public synchronized void endCall(String why) {
        callStatus = why;
        endedCalls.put(callId, why);
    }

    /** The far end has answered: the call is connected from now on. */
    public void onCallConnected() {
        connected = true;
    }

    /** The duration text of the running call, as the call module reports it. */
    public void updateCallStateDuration(String duration) {
        callDuration = duration;
    }

    /** The dialer's status text of the call, which the call screen shows until the call connects. */
    @Override
    public synchronized void updateCallStatus(String callId, String status) {
        this.callId = callId;
        this.callStatus = status;
    }

    @Override
    public boolean getHasActiveCall() {
        return true;
    }
}
