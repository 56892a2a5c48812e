package com.elvalio.itelmobiledialer.imbackend.wsdto;

/**
 * Asks the server for message history: of a group (groupId, -1 for none) or of a user (toUser,
 * "-1" for all chats), between timeStamp and toTimeStamp, optionally within a session.
 */
public class WSHistoryFetchRequest extends WSBaseRequest {
    private long groupId = -1L;
    private String toUser;
    private long timeStamp;
    private long toTimeStamp;
    private String sessionID;

    public long getGroupId() {
        return groupId;
    }

    public void setGroupId(long groupId) {
        this.groupId = groupId;
    }

    public String getToUser() {
        return toUser;
    }

    public void setToUser(String toUser) {
        this.toUser = toUser;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }

    public long getToTimeStamp() {
        return toTimeStamp;
    }

    public void setToTimeStamp(long toTimeStamp) {
        this.toTimeStamp = toTimeStamp;
    }

    public String getSessionID() {
        return sessionID;
    }

    public void setSessionID(String sessionID) {
        this.sessionID = sessionID;
    }
}
