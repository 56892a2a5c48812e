package signaling;

import com.google.gson.annotations.SerializedName;

/**
 * The signalling body. One wire form serves both directions, so the names that the sender sets
 * and the names that the receiver reads are the same fields: type is the status ("invite",
 * "180 ringing", "200 ok", "bye", "cancel", "candidate"...), callId the conversation id, from the
 * caller, serverId the call type, subType the content type ("sdp", "bye"), sessionDescription the
 * SDP body.
 */
public class SignalingBody {
    @SerializedName("type")
    private String status;
    private String callId;
    private String from;
    private String to;
    private String serverId;
    private String subType;
    private String accountId;
    private SessionDescriptionData sessionDescription;
    private IceCandidateData candidate;

    public void setType(String type) {
        this.status = type;
    }

    public String getStatus() {
        return status;
    }

    public void setCallId(String callId) {
        this.callId = callId;
    }

    public String getConversationId() {
        return callId;
    }

    public void setConversationId(String conversationId) {
        this.callId = conversationId;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public String getCaller() {
        return from;
    }

    public void setTo(String to) {
        this.to = to;
    }

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    public String getCallType() {
        return serverId;
    }

    public void setSubType(String subType) {
        this.subType = subType;
    }

    public String getContentType() {
        return subType;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public void setSessionDescription(SessionDescriptionData sessionDescription) {
        this.sessionDescription = sessionDescription;
    }

    public SessionDescriptionData getBody() {
        return sessionDescription;
    }

    public void setCandidate(IceCandidateData candidate) {
        this.candidate = candidate;
    }

    public IceCandidateData getCandidate() {
        return candidate;
    }
}
