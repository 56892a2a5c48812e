/*
 * Captures the arguments of one future message so the send can run later on an executor. run
 * passes them unchanged, and in the same order, to the single sender the task was made for.
 */
package dj;

/** Hands one future message to one FutureMessageSender, on the database executor. */
public final class FutureMessageTask implements Runnable {
    private final FutureMessageSender sender;
    private final String receiver;
    private final String message;
    private final String callId;
    private final long futureTimeStamp;
    private final boolean isGroup;
    private final String filePath;
    private final short sendOriginalTimeStampFlag;
    private final long burnTimerMillis;
    private final int e2e;

    public FutureMessageTask(FutureMessageSender sender, String receiver, String message, String callId,
                             long futureTimeStamp, boolean isGroup, String filePath,
                             short sendOriginalTimeStampFlag, long burnTimerMillis, int e2e) {
        this.sender = sender;
        this.receiver = receiver;
        this.message = message;
        this.callId = callId;
        this.futureTimeStamp = futureTimeStamp;
        this.isGroup = isGroup;
        this.filePath = filePath;
        this.sendOriginalTimeStampFlag = sendOriginalTimeStampFlag;
        this.burnTimerMillis = burnTimerMillis;
        this.e2e = e2e;
    }

    @Override
    public void run() {
        // Nothing is checked here, so a null sender throws on the executor thread.
        sender.pushSendInFutureMessage(receiver, message, callId, futureTimeStamp, isGroup, filePath,
                sendOriginalTimeStampFlag, burnTimerMillis, e2e);
    }
}
