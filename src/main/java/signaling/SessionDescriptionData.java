/*
 * Holds an SDP's type and text for SignalingBody.sessionDescription; only the text is read back.
 */
package signaling;

/** An SDP offer or answer. */
public class SessionDescriptionData {
    private String type;
    private String sdp;

    public void setType(String type) {
        this.type = type;
    }

    public void setSdp(String sdp) {
        this.sdp = sdp;
    }

    public String getSdp() {
        return sdp;
    }
}
