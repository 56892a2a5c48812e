package messages;

/** A change of the chat session (an IQ with "session"); status "closed" ends it. */
public class SessionMessage {
    public Session session;

    public static class Session {
        public String sessionId;
        public String status;
    }
}
