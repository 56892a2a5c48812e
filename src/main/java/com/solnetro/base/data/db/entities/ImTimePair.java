package com.solnetro.base.data.db.entities;

import java.util.Date;

/**
 * A time range of message history fetched from the server for one chat: a group (groupId), a user
 * (toUser), or all chats (group -1 and user "-1").
 */
public class ImTimePair {
    private final Date fromTime;
    private final long groupId;
    private final String toUser;
    private final Date toTime;

    public ImTimePair(long fromTime, long groupId, String toUser, long toTime) {
        this.fromTime = new Date(fromTime);
        this.groupId = groupId;
        this.toUser = toUser;
        this.toTime = new Date(toTime);
    }

    public Date getFromTime() {
        return fromTime;
    }

    public long getGroupId() {
        return groupId;
    }

    public String getToUser() {
        return toUser;
    }

    public Date getToTime() {
        return toTime;
    }
}
