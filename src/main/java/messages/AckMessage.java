package messages;

/** The server's receipt of a visitor message (type 1912). */
public class AckMessage {
    public String messageId;
}
