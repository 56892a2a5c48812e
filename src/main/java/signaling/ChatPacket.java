package signaling;

/**
 * A call-signalling packet (type 256) as both sides send it: the outer addressing and the
 * signalling body, which getMessage() gives the receiving side.
 */
public class ChatPacket {
    public int type = 256;
    public String from;
    public String to;
    public SignalingBody body;

    public void setFrom(String from) {
        this.from = from;
    }

    public void setTo(String to) {
        this.to = to;
    }

    public void setBody(SignalingBody body) {
        this.body = body;
    }

    public SignalingBody getMessage() {
        return body;
    }
}
