package messages;

/**
 * An agent's status for this visitor (an IQ with "agentStatus"): who the agent is, whether the
 * agent serves the chat ("yes"/"no") and the visitor's status ("idle", "initiate", "queue",
 * "chatting").
 */
public class AgentStatus {
    public Status agentStatus;

    public static class Status {
        public String agentId;
        public String agentName;
        public String designation;
        public String picture;
        public String status;
        public String visitorStatus;
    }
}
