package app.messagelog;

/**
 * One message as it is written to the message log by MessageRepo.createMessageLog: who sent it to
 * whom, its text and type, and its read, delivery and transfer state.
 */
public class FileMessageParams {
    public String fromNumber;
    public String toNumber;
    public String senderNumber;
    public String applicationName;
    public String messageText;
    public int messageType;
    public String emoji;
    public String emojiText;
    public long timestamp;
    public long duration;
    public int readStatus;
    public int deliveryStatus;
    public int progress;
    public String status;
    public boolean isOutgoing;
    public String filePath;
    public int attachmentCount;
    public String secureData;
    public String previewUrl;
    /** Fields of a message rebuilt from the IM history: its ids, times, text and flags. */
    public String callId;
    public String content;
    public String mimeType;
    public String contact;
    public String groupId;
    public boolean groupMessage;
    public long time;
    public long originalTime;
    public long futureTime;
    public int multiCast;
    public int readyForView;
    public int encrypted;
    public short forgetTimeout;
    public boolean carbonCopy;
    public String fileInfo;
    public String originalCallId;
    public String quotedCallId;
    public String messageOriginator;
    public String quoteData;
    public String multipartMessage;
    public int unread;
    public int editCount;
    /** The user whose message this one quotes; set while it is sent. */
    public String quoteUser;
    /** The chat's number (empty for a group), its seen state and its IM type, as a file message is logged. */
    public String number;
    public int seenStatus;
    public int imType;
    /** Where the file of this message is on the device, for the log. */
    public String location;
}
