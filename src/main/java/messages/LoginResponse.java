package messages;

/**
 * The server's answer to the log-in (type 16): the visitor's id, the id that the visitor's
 * messages go to, and the support account's features and queue figures.
 */
public class LoginResponse {
    public String visitorId;
    public String peerId;
    public String accountId;
    public boolean voiceEnabled;
    public boolean videoEnabled;
    public boolean screenSharingEnabled;
    public int avgQueueTime;
    public int packageId;
    public String qMsg;
}
