package messages;

/** A chat handed to another agent (an IQ with "chatTransfer"). */
public class ChatTransfer {
    public Agent chatTransfer;

    public static class Agent {
        public String agentId;
        public String agentName;
        public String designation;
    }
}
