package com.solnetro.base.data.db.mapper;

/**
 * One call as it is written to the call log: its call id, the number, when it started (ms) and
 * how long it lasted, the call type, the direction type (0 dialed, 1 received, 2 missed) and
 * whether it was a video call.
 */
public class CallLogEntry {
    public String callID;
    public String number;
    public long time;
    public long duration;
    public int callType;
    public short type;
    public boolean isVideoCall;
}
