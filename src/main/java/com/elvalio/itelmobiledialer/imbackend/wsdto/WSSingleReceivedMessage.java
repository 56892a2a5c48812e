package com.elvalio.itelmobiledialer.imbackend.wsdto;

import com.elvalio.itelmobiledialer.imbackend.wsdto.models.WSSingleMessage;

/** A one-to-one message received over the IM web socket: its id, receiver, time, edit count and the message. */
public class WSSingleReceivedMessage {
    private String messageId;
    private String toUser;
    private long timeStamp;
    private int editCount;
    private WSSingleMessage message;

    public String getMessageId() {
        return messageId;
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

    public WSSingleMessage getMessage() {
        return message;
    }
}
