package app.model;

import java.util.Date;

/**
 * Plain mutable holder; every field is public and starts as null, zero or false.
 */
public final class TimestampRecord {
    public long timeMillis;
    public String label;
    public Date createdAt;
    public Date updatedAt;
    public boolean active;
    // A range of a user's or group's history: from fromTime to toTime, in millis.
    public long fromTime;
    public long toTime;
    public String groupOrUser;
    public boolean isGroupChat;

    public TimestampRecord() {
    }

    /** Sets the range fields only; the rest still start as null, zero or false. */
    public TimestampRecord(long fromTime, long toTime, String groupOrUser, boolean isGroupChat) {
        this.fromTime = fromTime;
        this.toTime = toTime;
        this.groupOrUser = groupOrUser;
        this.isGroupChat = isGroupChat;
    }
}
