package session;

/**
 * The support-chat visitor's session: the ids that packets carry (localId sends, peerId receives),
 * the visitor's token (the name given on the pre-chat form), the log-in secret, the extras and
 * device token that the embedding app hands over, and the visitor's state (h).
 */
public final class SessionInfo {
    public Object peerId;
    public Object token;
    public Object secret;
    public Object localId;
    public Object visitorId;
    public Object extras;
    public Object deviceToken;
    public Object h;
}
