package entities;

import java.util.UUID;

/**
 * One line of the chat area. type: 1 the visitor's message, 2 the agent's, 4 a notice, 6 a
 * location, 7 a picture, 8 a document, 9 and 10 the agent starting and stopping typing.
 */
public class ChatMessage {
    public int type;
    public String content;
    public String text;
    public String title;
    public String sender;
    public String id = UUID.randomUUID().toString();
    public long time;

    public ChatMessage(int type, String content, String text, long time) {
        this.type = type;
        this.content = content;
        this.text = text;
        this.time = time;
    }

    public ChatMessage(int type, String content, long time) {
        this(type, content, null, time);
    }

    /** What the chat area shows for this line. */
    public String displayText() {
        return text != null && !text.isEmpty() ? text : content;
    }

    @Override
    public String toString() {
        return "ChatMessage{type=" + type + ", id=" + id + ", sender=" + sender + ", content=" + content + "}";
    }
}
