package oj;

/**
 * An outgoing file message before it is stored: the message row's values that the file upload
 * path fills (OutgoingMessageManager.uploadFileBag) and FileSendTask stores.
 */
public final class FileM11y {
    /** The JSON description of the file (JsonMessageBuilder.getE2EFileMessage). */
    public String content;
    /** The receiver of a one-to-one message; empty for a group message. */
    public String callerId;
    /** The group of a group message; empty for a one-to-one message. */
    public String groupId;
    public boolean isGroup;
    public long createdTimestamp;
    public long deliveredTimestamp;
    public int deliveryStatus;
    public int isEdited;
    public long duration;
    public String originalForwardId;
    public String originalSeqId;
    public int isQuotedMessage;
    public String quoteFromCallerId;
    public String quotedText;
    public int isE2E;
    public long burnTimeInMillis;
    public long fileSize;
    public String filePath;
    public int messageType;
}
