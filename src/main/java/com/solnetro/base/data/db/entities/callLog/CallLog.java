package com.solnetro.base.data.db.entities.callLog;

import com.solnetro.base.data.db.mapper.CallLogEntry;

/**
 * One row of the call log table as the app reads it back: the call id, the other party's number,
 * start time and duration (ms), the call type, the direction type (0 dialed, 1 received,
 * 2 missed) and whether it was a video call.
 */
public class CallLog {
    public String callID;
    public String number;
    public long time;
    public long duration;
    public int callType;
    public short type;
    public boolean isVideoCall;

    public static CallLog createFromCallLogEntry(CallLogEntry entry) {
        CallLog callLog = new CallLog();
        callLog.callID = entry.callID;
        callLog.number = entry.number;
        callLog.time = entry.time;
        callLog.duration = entry.duration;
        callLog.callType = entry.callType;
        callLog.type = entry.type;
        callLog.isVideoCall = entry.isVideoCall;
        return callLog;
    }
}
