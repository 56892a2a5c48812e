package com.elvalio.itelmobiledialer.imbackend.wsdto;

/**
 * Asks the IM server to delete one message: subject "deleteMessage" deletes it for the user only,
 * "deleteMessageForAll" for everyone in the chat. The body says which message.
 */
public class WsDeleteMessageRequest extends WSBaseRequest {
    private String subject;
    private WsDeleteMessageBody body;

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public void setBody(WsDeleteMessageBody body) {
        this.body = body;
    }
}
