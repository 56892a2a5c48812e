package transfer;

/**
 * Follows the file transfers of messages (the dialer service): told when a message's file is in
 * place on the device.
 */
public interface TransferListener {
    void onFileTransferred(String callId, String filePath);
}
