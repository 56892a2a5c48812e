package com.elvalio.itelmobiledialer.imbackend.wsdto.models;

/**
 * One message of a web socket history fetch response: its call id, text, sender and receiver, its
 * time and, for a message sent to be delivered later, the time it is to be delivered. groupID is
 * null for a one-to-one message; editCount is negative for a message never edited.
 */
public final class Message {
    private String callId;
    private String message;
    private String sender;
    private String receiver;
    private long time;
    private long sendInFutureTime;
    private Integer groupID;
    private int editCount = -1;

    public String getCallId() {
        return callId;
    }

    public String getMessage() {
        return message;
    }

    public String getSender() {
        return sender;
    }

    public String getReceiver() {
        return receiver;
    }

    public long getTime() {
        return time;
    }

    public long getSendInFutureTime() {
        return sendInFutureTime;
    }

    public Integer getGroupID() {
        return groupID;
    }

    public int getEditCount() {
        return editCount;
    }
}
