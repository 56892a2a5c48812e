package model;

/** A line of the chat area that came from the agent or the call, under the server's message id. */
public class AgentChatLine extends entities.ChatMessage {

    public AgentChatLine(int type, String content, String messageId, long time) {
        super(type, content, time);
        if (messageId != null) {
            id = messageId;
        }
    }

    public AgentChatLine(int type, String content, long time) {
        super(type, content, time);
    }
}
