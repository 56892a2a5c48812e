package com.solnetro.base.data.model;

/**
 * One message waiting in the notification queue: its text, its call id and the chat it belongs
 * to. The queue orders entries by time, oldest first.
 */
public final class MessagesToCallID implements Comparable<MessagesToCallID> {

    public String message;
    public final String callID;
    private final String userNameOrGroupID;
    public final String number;
    public final boolean isGroup;
    /** Milliseconds since the epoch, as a decimal string. */
    public final String timestamp;

    public MessagesToCallID(String message, String callID, String userNameOrGroupID, String number,
                            boolean isGroup, String timestamp) {
        this.message = message;
        this.callID = callID;
        this.userNameOrGroupID = userNameOrGroupID;
        this.number = number;
        this.isGroup = isGroup;
        this.timestamp = timestamp;
    }

    /** The group id for a group message, else the other party's number. */
    public String getUserNameOrGroupID() {
        return userNameOrGroupID;
    }

    private long time() {
        try {
            return Long.parseLong(timestamp);
        } catch (NumberFormatException | NullPointerException e) {
            return 0L;
        }
    }

    @Override
    public int compareTo(MessagesToCallID other) {
        return Long.compare(time(), other.time());
    }
}
