package data;

/** What the offline form collects for an OfflineMessageRequest. */
public class OfflineMessageData {
    public String recipient;
    public String messageContent;
    public long time;
    public String extra;
    public String attachment;
    public long sendTime;
}
