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
}
