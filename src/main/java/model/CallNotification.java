package model;

/** A line of the chat area that came from the agent or the call, under the server's message id. */
public class CallNotification extends entities.ChatMessage {

    public CallNotification(int type, String content, String messageId, long time) {
        super(type, content, time);
        if (messageId != null) {
            id = messageId;
        }
    }

    public CallNotification(int type, String content, long time) {
        super(type, content, time);
    }
}
