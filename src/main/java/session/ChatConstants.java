package session;

/** How many messages the chat area holds. */
public final class ChatConstants {
    public static int messageCount;

    private ChatConstants() {
    }
}
