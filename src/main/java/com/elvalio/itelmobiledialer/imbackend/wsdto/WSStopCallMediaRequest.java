package com.elvalio.itelmobiledialer.imbackend.wsdto;

/** Asks the server to stop the media of a call: the remote user, the call id and its from-tag. */
public class WSStopCallMediaRequest extends WSBaseRequest {
    private String toUser;
    private String callId;
    private String fromTag;

    public String getToUser() {
        return toUser;
    }

    public void setToUser(String toUser) {
        this.toUser = toUser;
    }

    public String getCallId() {
        return callId;
    }

    public void setCallId(String callId) {
        this.callId = callId;
    }

    public String getFromTag() {
        return fromTag;
    }

    public void setFromTag(String fromTag) {
        this.fromTag = fromTag;
    }
}
