package packet;

/** Start chat (type 22): wraps the visitor's ChatSessionRequest. */
public class ChatSessionRequestPacket extends Message {
    public ChatSessionRequest request;

    public void setRequest(ChatSessionRequest request) {
        this.request = request;
    }
}
