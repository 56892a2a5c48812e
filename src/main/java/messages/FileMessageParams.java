package messages;

/**
 * One chat message entry as the dialer service makes it before it is stored and notified: the
 * other party's number and display name, the chat it belongs to, its type, direction, status and
 * the keys it is sorted and deduplicated by.
 */
public class FileMessageParams {
    public String number;
    public String displayName;
    public String chatId = "";
    public int chatType;
    public int messageType;
    public long timestamp;
    /** 1 for a message received, 0 for one sent. */
    public int direction;
    /** 1 unread, 0 read (when its chat is open). */
    public int status;
    public String uniqueKey;
    public long sortKey;
    public String extra;
    /** The message's call id, text and kind, and its group (isGroup) and sender's name, for its notification. */
    public String callId;
    public String content;
    public String mimeType;
    public boolean isGroup;
    public String groupId;
    public String senderName;
    /** Orders the pending notifications (app.notification.PendingNotification): the lower first. */
    public int priority;

    @Override
    public String toString() {
        return "FileMessageParams{number=" + number + ", displayName=" + displayName + ", chatId=" + chatId
                + ", chatType=" + chatType + ", messageType=" + messageType + ", timestamp=" + timestamp
                + ", direction=" + direction + ", status=" + status + ", uniqueKey=" + uniqueKey
                + ", sortKey=" + sortKey + ", extra=" + extra + "}";
    }
}
