package call;

/**
 * A visitor message kept until the server has it: MessageFactory builds it again as a chat
 * message (type 18) from these fields.
 */
public class PendingVisitorMessage {
    public String senderId;
    public String message;
    public String from;
    public long eventTime;
    public String messageId;
}
