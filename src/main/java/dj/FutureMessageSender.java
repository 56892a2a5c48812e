package dj;

/**
 * Sends a message that the server is to deliver at a later time. The SIP provider keeps the
 * registered senders in its futureMessageSenders set; each queued future message goes to each.
 */
public interface FutureMessageSender {
    void pushSendInFutureMessage(String receiver, String msg, String callId, long futureTimeStamp,
                                 boolean isGroup, String filePath, short sendOriginalTimeStampFlag,
                                 long burnTimerMillis, int e2e);
}
