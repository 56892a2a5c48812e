package outgoing;

import messages.MessagePacket;

/**
 * What the chat screen reads from a message that the visitor sent: its id, its content and the
 * text to show (a file's name, or the content itself).
 */
public class VisitorSentMessage extends MessagePacket {
    public String messageId;
    public Object content;
    /** Shown in place of the content when set; not sent. */
    public transient String text;

    public String getText() {
        return text != null ? text : (content == null ? null : content.toString());
    }
}
