package com.elvalio.itelmobiledialer.imbackend.wsdto;

import com.elvalio.itelmobiledialer.imbackend.wsdto.models.WSSingleMessage;

/** A group message received over the IM web socket: as a one-to-one message, plus the group id. */
public class WSReceivedGroupMessage {
    private String messageId;
    private String toUser;
    private long groupId;
    private long timeStamp;
    private int editCount;
    private WSSingleMessage message;

    public String getMessageId() {
        return messageId;
    }

    public String getToUser() {
        return toUser;
    }

    public long getGroupId() {
        return groupId;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    public int getEditCount() {
        return editCount;
    }

    public WSSingleMessage getMessage() {
        return message;
    }
}
