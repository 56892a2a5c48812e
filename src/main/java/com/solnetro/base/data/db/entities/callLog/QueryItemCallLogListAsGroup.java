package com.solnetro.base.data.db.entities.callLog;

import java.util.Date;
import java.util.Objects;

/**
 * One row of the call log list: the latest call of a group of calls (or a single call when calls
 * are not grouped), with the number of calls in the group and the contact name, picture and block
 * state of its number.
 */
public class QueryItemCallLogListAsGroup {
    public String callId;
    public String number;
    /** The number as the contacts and blocks tables key it. */
    public String processedNumber;
    /** Null or empty for a call that is not a group call. */
    public String groupId;
    /** The contact name of the number, or null when the number is not in the contacts. */
    public String name;
    public String profilePath;
    public Date date;
    /** Seconds. */
    public long duration;
    /** 1 a paid (out) call, 0 a call inside the app. */
    public int callType;
    /** 0 dialed, 1 incoming, 2 missed, 3 outgoing through, 5 rejected. */
    public int callLogType;
    public boolean isVideoCall;
    public boolean isBlocked;
    public String recordFilePath;
    /** The number of calls that this row stands for. */
    public int count;

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof QueryItemCallLogListAsGroup)) {
            return false;
        }
        QueryItemCallLogListAsGroup that = (QueryItemCallLogListAsGroup) o;
        return duration == that.duration && callType == that.callType && callLogType == that.callLogType
                && isVideoCall == that.isVideoCall && isBlocked == that.isBlocked && count == that.count
                && Objects.equals(callId, that.callId) && Objects.equals(number, that.number)
                && Objects.equals(groupId, that.groupId) && Objects.equals(name, that.name)
                && Objects.equals(profilePath, that.profilePath) && Objects.equals(date, that.date)
                && Objects.equals(recordFilePath, that.recordFilePath);
    }

    @Override
    public int hashCode() {
        return Objects.hash(callId, number, groupId, date, count);
    }
}
