package packet;

/**
 * The fields that every support-chat packet carries on the wire: the protocol version, the
 * support account, the sender and addressee ids, and the packet type that the server dispatches on.
 */
public class Message {
    public int version;
    public String accountId;
    public String from;
    public String to;
    public int type;
}
