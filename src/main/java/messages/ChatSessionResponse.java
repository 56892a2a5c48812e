package messages;

/**
 * The server's answer to a chat request (an IQ with "chatSession"): the visitor's status
 * ("initiate", "queue" or "idle" when declined) and the queue position.
 */
public class ChatSessionResponse {
    public Session chatSession;

    public static class Session {
        public String sessionId;
        public String status;
        public int queueNo;
        public int waitingTime;
    }
}
