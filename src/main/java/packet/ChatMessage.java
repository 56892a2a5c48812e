package packet;

import outgoing.VisitorSentMessage;

/**
 * A chat message as it travels: the visitor's (content, type 18 text or 117 file) and the agent's
 * (its text comes as "body", read into message). Kept unchanged for the chat area: it is also the
 * message that UIManager hands to the chat screen.
 */
public class ChatMessage extends VisitorSentMessage {
    public String recipientId;
    public String senderId;
    public int mode;
    public int flag;
    public String sender;
    public String recipient;
    public String timestamp;
    @com.google.gson.annotations.SerializedName("body")
    public Object message;

    public void setSender(String sender) {
        this.sender = sender;
    }

    public void setRecipient(String recipient) {
        this.recipient = recipient;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public String getMessageId() {
        return messageId;
    }

    @Override
    public String toString() {
        return "ChatMessage{type=" + type + ", messageId=" + messageId + ", sender=" + sender + ", content=" + content + ", body=" + message + "}";
    }
}
