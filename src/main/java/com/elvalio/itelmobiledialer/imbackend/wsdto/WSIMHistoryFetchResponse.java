package com.elvalio.itelmobiledialer.imbackend.wsdto;

import com.elvalio.itelmobiledialer.imbackend.wsdto.models.Message;

import java.util.ArrayList;

/**
 * The answer to a web socket history fetch (WSHistoryFetchRequest): the messages of the range
 * fromTimeStamp..toTimeStamp of one chat (user toUser or group groupID; neither for all chats),
 * and the user's messages that are to be delivered later.
 */
public final class WSIMHistoryFetchResponse {
    private long fromTimeStamp;
    private long toTimeStamp;
    private Long groupID;
    private String toUser;
    private ArrayList<Message> messages = new ArrayList<>();
    private ArrayList<Message> futureMessages = new ArrayList<>();

    public long getFromTimeStamp() {
        return fromTimeStamp;
    }

    public void setFromTimeStamp(long fromTimeStamp) {
        this.fromTimeStamp = fromTimeStamp;
    }

    public long getToTimeStamp() {
        return toTimeStamp;
    }

    public Long getGroupID() {
        return groupID;
    }

    public void setGroupID(Long groupID) {
        this.groupID = groupID;
    }

    public String getToUser() {
        return toUser;
    }

    public ArrayList<Message> getMessages() {
        return messages;
    }

    public ArrayList<Message> getFutureMessages() {
        return futureMessages;
    }
}
