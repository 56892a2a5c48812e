package com.elvalio.itelmobiledialer.imbackend.wsdto;

import java.io.Serializable;

/**
 * The message a delete request is about: its call id, its time (epoch milliseconds), its group
 * (null for a one-to-one message) and its sender and receiver.
 */
public class WsDeleteMessageBody implements Serializable {
    private String message_cid;
    private long timestamp;
    private Long groupId;
    private String from;
    private String toUser;

    public void setMessage_cid(String message_cid) {
        this.message_cid = message_cid;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setGroupId(Long groupId) {
        this.groupId = groupId;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public void setToUser(String toUser) {
        this.toUser = toUser;
    }
}
