package com.elvalio.itelmobiledialer.imbackend.wsdto;

/** An event of the IM server that a group was created: who created it, its id, when, and the group. */
public class WSGroupCreationMessage {
    private String fromUser;
    private long groupId;
    private long timeStamp;
    private WSE2EGroupCreationBody body;

    public String getFromUser() {
        return fromUser;
    }

    public long getGroupId() {
        return groupId;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    public WSE2EGroupCreationBody getBody() {
        return body;
    }
}
