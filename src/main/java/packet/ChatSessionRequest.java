package packet;

/** A visitor's request for a chat (type 21), carried inside a ChatSessionRequestPacket. */
public class ChatSessionRequest extends Message {
    public int mode;
    public String sessionId;
    public String token;
    public String visitorName;
    public String channel;
    public String agentId;

    public void setToken(String token) {
        this.token = token;
    }
}
