package com.elvalio.itelmobiledialer.imbackend.wsdto;

import com.elvalio.itelmobiledialer.imbackend.wsdto.models.WSSingleMessage;

/**
 * An end-to-end encrypted message received over the IM web socket: the sender, the group (-1 for
 * a one-to-one message) and the message, whose content is the cipher text.
 */
public class WSE2EReceivedMessage {
    private String fromUser;
    private long groupId = -1L;
    private WSSingleMessage message;

    public String getFromUser() {
        return fromUser;
    }

    public long getGroupId() {
        return groupId;
    }

    public WSSingleMessage getMessage() {
        return message;
    }
}
