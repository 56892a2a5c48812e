/*
 * Holds one ICE candidate's values, fixed by the constructor, for SignalingBody's candidate;
 * receivers read them back through the getters.
 */
package signaling;

/** An ICE candidate as it travels. */
public class IceCandidateData {
    private String sdpMid;
    private int sdpMLineIndex;
    /**
     * The candidate's SDP line, which getCandidateSdp returns.
     */
    private String candidate;

    public IceCandidateData(String sdpMid, int sdpMLineIndex, String candidate) {
        this.sdpMid = sdpMid;
        this.sdpMLineIndex = sdpMLineIndex;
        this.candidate = candidate;
    }

    public String getSdpMid() {
        return sdpMid;
    }

    public int getSdpMLineIndex() {
        return sdpMLineIndex;
    }

    public String getCandidateSdp() {
        return candidate;
    }
}
