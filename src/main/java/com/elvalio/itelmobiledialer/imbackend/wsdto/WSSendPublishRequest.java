package com.elvalio.itelmobiledialer.imbackend.wsdto;

/**
 * A publish sent over the IM web socket: a subject (what is published, e.g. presence or an
 * end-to-end key update), the user it is addressed to (null for the server) and its content.
 */
public class WSSendPublishRequest extends WSBaseRequest {
    private String subject;
    private String toUser;
    private String content;

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getToUser() {
        return toUser;
    }

    public void setToUser(String toUser) {
        this.toUser = toUser;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
