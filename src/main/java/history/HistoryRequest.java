/*
 * Holds the six identifiers of one chat history request as final fields, each set once by the
 * constructor; toString lists every field by name in constructor order.
 */
package history;

/** A request for the visitor's earlier chat history. */
public class HistoryRequest {
    public final String accountId;
    public final String agentId;
    public final String visitorId;
    public final String peerId;
    public final String from;
    public final String token;

    public HistoryRequest(String accountId, String agentId, String visitorId, String peerId, String from, String token) {
        this.accountId = accountId;
        this.agentId = agentId;
        this.visitorId = visitorId;
        this.peerId = peerId;
        this.from = from;
        this.token = token;
    }

    @Override
    public String toString() {
        return "HistoryRequest{accountId=" + accountId + ", agentId=" + agentId + ", visitorId=" + visitorId
                + ", peerId=" + peerId + ", from=" + from + ", token=" + token + "}";
    }
}
