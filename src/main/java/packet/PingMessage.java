package packet;

/** Keep-alive (type 100); the server answers each with a ping acknowledgement (263). */
public class PingMessage extends Message {
    public String peerId;
    public long time;

    public void setPeerId(String peerId) {
        this.peerId = peerId;
    }

    /** Stamps the packet with the time it is sent. */
    public void finish() {
        time = System.currentTimeMillis();
    }
}
