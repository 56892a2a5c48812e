package transfer;

/** Told when the file transfer of a message fails (the dialer service, which marks it failed). */
public interface TransferCallback {
    void onMessageFailed(String callId);
}
