package conversation;

/** A signalling packet that the server sends (type 256). */
public class ConversationMessage extends signaling.ChatPacket {
}
