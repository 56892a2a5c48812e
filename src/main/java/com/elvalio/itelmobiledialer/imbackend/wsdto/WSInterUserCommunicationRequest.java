package com.elvalio.itelmobiledialer.imbackend.wsdto;

/**
 * A message from this user to other users over the server, such as a video status during a call. Sent over the IM web socket by TaskDispatcher; its
 * fields come with the code that makes it, which no file of the app holds yet.
 */
public class WSInterUserCommunicationRequest extends WSBaseRequest {
    private final String type = "INTER_USER_COMMUNICATION";
    private final String fromUser;
    private final String[] toUsers;
    /** What is told, e.g. "videoOptionDisable". */
    private final String messageType;
    private final String value;

    public WSInterUserCommunicationRequest(String fromUser, String[] toUsers, String messageType, String value) {
        this.fromUser = fromUser;
        this.toUsers = toUsers;
        this.messageType = messageType;
        this.value = value;
    }

    public String getFromUser() {
        return fromUser;
    }

    public String[] getToUsers() {
        return toUsers;
    }

    public String getMessageType() {
        return messageType;
    }

    public String getValue() {
        return value;
    }
}
