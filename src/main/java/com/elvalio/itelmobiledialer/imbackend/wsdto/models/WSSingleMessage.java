package com.elvalio.itelmobiledialer.imbackend.wsdto.models;

/**
 * One message as the IM server delivers it: its id, sender, receiver, time and edit count, the
 * multicast flag (1 for a message to a broadcast list, may be absent) and the content.
 */
public class WSSingleMessage {
    private String messageId;
    private String fromUser;
    private String toUser;
    private long timeStamp;
    private int editCount;
    private Integer multicast;
    private WSMessageBody msgData;

    public String getMessageId() {
        return messageId;
    }

    public String getFromUser() {
        return fromUser;
    }

    public String getToUser() {
        return toUser;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    public int getEditCount() {
        return editCount;
    }

    public Integer getMulticast() {
        return multicast;
    }

    public WSMessageBody getMsgData() {
        return msgData;
    }
}
